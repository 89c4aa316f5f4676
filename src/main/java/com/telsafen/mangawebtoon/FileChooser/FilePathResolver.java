package com.telsafen.mangawebtoon.FileChooser;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file behind a Uri: the path of a file: Uri, or the file a content provider reports in
 * its _data column. Null when there is none.
 */
public class FilePathResolver {
    private final ContentResolver resolver;
    /** The kind of file asked for (1 = image); every kind is read from the same column. */
    private final int mediaType;
    private Uri uri;

    private FilePathResolver(ContentResolver resolver, Uri uri, int mediaType) {
        this.resolver = resolver;
        this.uri = uri;
        this.mediaType = mediaType;
    }

    public static FilePathResolver create(ContentResolver resolver, Uri uri, int mediaType) {
        return new FilePathResolver(resolver, uri, mediaType);
    }

    public FilePathResolver setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public String resolve() {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // a provider without a _data column has no file path
        }
        return null;
    }
}
