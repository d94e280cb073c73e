/*
 * Serves files packaged in the app's assets through content URIs, where the URI path without its
 * leading slash is the asset path. openAssetFile hands out a descriptor for the asset, query
 * reports its name and byte length in one row, and getType guesses a MIME type from the extension;
 * insert, update and delete change nothing.
 */
package com.selsavel.android.muslimandquranpro.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.util.Arrays;

public class AssetProvider extends ContentProvider {
    public static final String[] sDefaultProjection = new String[]{"_display_name", "_size"};

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();
        int lastIndexOf = lastPathSegment.lastIndexOf(46);
        if (lastIndexOf >= 0) {
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(lastPathSegment.substring(lastIndexOf + 1));
            if (mimeTypeFromExtension != null) {
                return mimeTypeFromExtension;
            }
        }
        return "image/*";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return false;
    }

    @Override
    public final AssetFileDescriptor openAssetFile(Uri uri, String str) {
        AssetManager assets = this.getContext().getAssets();
        String path = uri.getPath();
        // Asset paths are relative, so "/fonts/a.ttf" from the URI becomes "fonts/a.ttf" before
        // lookup.
        if (path.charAt(0) == '/') {
            path = path.substring(1);
        }
        try {
            // AssetManager.openFd throws for assets stored compressed in the package; the
            // exception is logged and null returned.
            return assets.openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        // A null projection means both default columns, name then size.
        if (strArr == null) {
            strArr = sDefaultProjection;
        }
        AssetManager assets = this.getContext().getAssets();
        String path = uri.getPath();
        if (path.charAt(0) == '/') {
            path = path.substring(1);
        }
        long j = 0;
        try {
            AssetFileDescriptor openFd = assets.openFd(path);
            // The size stays 0 when the asset cannot be opened, so the row still appears with a
            // zero length.
            j = openFd.getLength();
            openFd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Object[] objArr = new Object[strArr.length];
        int length = strArr.length;
        String[] strArr4 = new String[length];
        int i = 0;
        // Only the two known column names are kept, in the caller's order; for the projection
        // {"_size", "title"} the cursor gets the single column "_size".
        for (String str3 : strArr) {
            if ("_display_name".equals(str3)) {
                strArr4[i] = "_display_name";
                objArr[i] = uri.getLastPathSegment();
                i++;
            } else if ("_size".equals(str3)) {
                strArr4[i] = "_size";
                objArr[i] = j;
                i++;
            }
        }
        MatrixCursor matrixCursor = new MatrixCursor(Arrays.copyOf(strArr4, i), 1);
        matrixCursor.addRow(Arrays.copyOf(objArr, i));
        return matrixCursor;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return 0;
    }
}
