package util;

import android.webkit.MimeTypeMap;

/**
 * MIME type of a file named by its url, taken from the url's extension.
 */
public final class MimeUtils {

    private MimeUtils() {
    }

    // Unknown or missing extensions give the generic binary type.
    public static String getMimeType(String url) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        return type != null ? type : "application/octet-stream";
    }
}
