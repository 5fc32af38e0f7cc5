/*
 * Resolves a Uri to a local file path by trying, in turn, the file scheme, a document-provider
 * lookup and a plain content query for the _data column. The document branch turns the Uri into a
 * direct path or a provider query, and otherwise yields null so getPath can fall back to querying
 * the Uri itself. getDataColumn is the one place any query runs, and it closes its cursor on every
 * path.
 */
package com.valrivik.fourgentlemen.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked Uri into a file path.
 */
public class FileUtils {

    /**
     * file:// gives its path; content:// is looked up through the _data column, and the
     * external-storage, downloads and media document providers are resolved first. A Uri that
     * cannot be resolved gives "" rather than null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String path = getDocumentPath(context, uri);
            if (path != null) {
                return path;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String path = getDataColumn(context, uri, null, null);
            if (path != null) {
                return path;
            }
        }
        return "";
    }

    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // primary:DCIM/a.mp4
            String[] split = docId.split(":");
            // For "primary:DCIM/a.mp4" the split gives ["primary", "DCIM/a.mp4"], so the path is
            // the external storage directory plus "/DCIM/a.mp4"; other volumes fall through to
            // null.
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // raw:/storage/emulated/0/Download/a.mp4 or a plain download id
            if (docId.startsWith("raw:")) {
                // Drops the four-character "raw:" prefix, leaving the absolute path.
                return docId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // video:123
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri = null;
            // Only the image, video and audio prefixes map to a media table; any other prefix
            // leaves contentUri null and the method returns null.
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri != null) {
                // For "video:123" this queries the video table for the row whose _ID is "123",
                // passed as an argument rather than joined into the selection.
                return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read; an empty result or a missing column gives null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // Providers without a _data column throw here.
            e.printStackTrace();
        } finally {
            // Closing in finally frees the cursor on the early return and after an exception
            // alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
