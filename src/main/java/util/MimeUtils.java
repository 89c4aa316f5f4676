package util;

import android.webkit.MimeTypeMap;

public final class MimeUtils {
    private MimeUtils() {
    }

    /**
     * The MIME type for the URL's file extension; "application/octet-stream" when unknown.
     */
    public static String getMimeType(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type != null ? type : "application/octet-stream";
    }
}
