/*
 * Static bitmap helpers that keep no state: masking a bitmap to rounded corners, converting dp to
 * pixels, recycling and copying with null and recycled guards, and writing a JPEG into the cache
 * folder. The rounding and copy methods return new bitmaps and leave the input untouched.
 */
package com.telviren.si.bio_sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rectangle is drawn first as a mask; SRC_IN then keeps source pixels only
        // where the mask is opaque, so the corners outside it stay transparent in the ARGB_8888
        // output.
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static float dp2px(Context context, float dp) {
        // Example: 8 dp on a screen with density 2.0 gives 16 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void safeBitmapRecycled(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        // A null or already recycled bitmap yields null instead of failing inside copy.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // getConfig can return null, so ARGB_8888 is the fallback; the copy is mutable.
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    /**
     * Writes the bitmap as a JPEG named name.jpg in the app's cache folder.
     */
    public static File saveBitmapIntoFile(Context context, Bitmap bitmap, String name) throws IOException {
        File file = new File(context.getCacheDir(), name + ".jpg");
        // try-with-resources closes the stream even when compress throws; a file of the same name
        // is overwritten.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }
        return file;
    }
}
