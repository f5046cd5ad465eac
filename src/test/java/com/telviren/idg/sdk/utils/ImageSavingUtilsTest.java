/*
 * Checks that the image helper writes a red 64x48 bitmap as a JPEG under a hidden ".cache" folder
 * of external storage. It reads the file back at the same size and a mostly red colour, and
 * reports the byte count of the same encoding without writing anything. It then saves a
 * timestamped copy into an "Ekyc" folder. A second test marks the card as removed and expects the
 * save path to be the data directory. Each test sets the storage state before calling the helper,
 * since the save path depends on it.
 */
package com.telviren.idg.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageSavingUtilsTest {

    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void savesJpegsToTheCacheAndEkycFolders() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap bitmap = picture();
        ImageSavingUtils.saveToCacheFile(bitmap, "face");
        File cached = new File(Environment.getExternalStorageDirectory(), ".cache/face.jpg");
        assertEquals(cached.getAbsolutePath(), ImageSavingUtils.getCacheFilename("face"));
        Bitmap back = ImageSavingUtils.getBitmapFromFile(cached.getPath());
        assertEquals(64, back.getWidth());
        assertEquals(48, back.getHeight());
        // JPEG is lossy, so the centre pixel's red channel is checked to be above 240 rather than
        // equal to 255.
        assertTrue(Color.red(back.getPixel(32, 24)) > 240);
        // getSizeBitmap gives the byte count of the same quality-100 JPEG.
        assertEquals(cached.length(), ImageSavingUtils.getSizeBitmap(bitmap));
        // The size query only measures: it writes no copy, and a file that is no picture has 0.
        assertEquals(ImageSavingUtils.getSizeBitmap(back), ImageSavingUtils.getSizeBitmapFromFile(cached.getPath()));
        // Neither the cache save nor the size queries create the Ekyc folder; it appears only
        // after saveToExternalStorage below.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Ekyc").exists());
        // A cache name that was never written measures 0.
        assertEquals(0, ImageSavingUtils.getSizeBitmapFromFile(ImageSavingUtils.getCacheFilename("none")));

        String name = ImageSavingUtils.saveToExternalStorage(bitmap, "ekyc");
        // The name is "ekyc_", eight digits, an underscore, six digits and ".jpg". It is returned
        // relative to the Ekyc folder, as the next line joins the two.
        assertTrue(name, name.matches("ekyc_\\d{8}_\\d{6}\\.jpg"));
        File saved = new File(Environment.getExternalStorageDirectory(), "Ekyc/" + name);
        assertEquals(48, ImageSavingUtils.getBitmapFromFile(saved.getPath()).getHeight());
    }

    @Test
    public void withoutAnSdCardTheDataDirectoryIsUsed() {
        // With the state MEDIA_REMOVED, getSavePath returns the data directory itself.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(Environment.getDataDirectory(), ImageSavingUtils.getSavePath());
    }
}
