/*
 * Checks how ResultData cuts a picture by its top and bottom crop fractions, how it writes those
 * fractions as text, and that it gives null when there is no picture or no rows are left.
 */
package com.telviren.si.bio_sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultDataTest {

    @Test
    public void cropCutsTheTopAndBottomFractions() {
        // Row y is coloured with blue = y, so the first kept row tells where the cut was made.
        Bitmap bitmap = Bitmap.createBitmap(4, 100, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 4; x++) {
                bitmap.setPixel(x, y, Color.rgb(0, 0, y));
            }
        }
        ResultData data = new ResultData();
        data.setTopCropParam(0.1f);
        data.setBottomCropParam(0.25f);
        // Of 100 rows, 10% (10 rows) is cut above and 25% (25 rows) below, so 100 - 10 - 25 = 65
        // rows remain. The first kept row has blue 10 and the last, row 64, has blue 10 + 64 = 74.
        Bitmap crop = data.getCropBitmap(bitmap);
        assertEquals(4, crop.getWidth());
        assertEquals(65, crop.getHeight());
        assertEquals(10, Color.blue(crop.getPixel(0, 0)));
        assertEquals(74, Color.blue(crop.getPixel(3, 64)));
        assertEquals("0.1,0.25", data.getCropParam());

        assertNull(data.getCropBitmap(null));
        // With top at 0.1, a bottom of 0.9 leaves zero rows, and a bottom of 0.95 makes the two
        // cuts overlap; both are expected to give null.
        data.setBottomCropParam(0.9f);
        assertNull(data.getCropBitmap(bitmap));
        data.setBottomCropParam(0.95f);
        assertNull(data.getCropBitmap(bitmap));
    }
}
