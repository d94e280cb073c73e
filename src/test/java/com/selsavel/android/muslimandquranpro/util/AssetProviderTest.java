/*
 * Registers AssetProvider with Robolectric under its authority and queries one image URI through
 * the application's ContentResolver. The test checks that the cursor has exactly one row, whose
 * _display_name column holds the URI's last path segment.
 */
package com.selsavel.android.muslimandquranpro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetProviderTest {
    @Test
    public void sharedImageQueryGivesItsFileName() {
        String authority = "com.selsavel.android.muslimandquranpro.assetprovider";
        Robolectric.setupContentProvider(AssetProvider.class, authority);
        Uri uri = Uri.parse("content://" + authority + "/islamicGallery/ig-7.jpg");
        // The projection and selection are null, so the provider decides which columns the row
        // carries.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("ig-7.jpg", cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
        assertEquals(1, cursor.getCount());
    }
}
