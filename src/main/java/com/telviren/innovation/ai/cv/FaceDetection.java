/*
 * Prepares a bitmap for the native detector by shrinking it into a centred 128x128 image with
 * transparent padding, and declares the native model calls. predict derives one scale from the
 * larger side ratio, records the source size in net_ptr, then passes the padded bitmap to
 * predictModelDetect.
 */
package com.telviren.innovation.ai.cv;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

public class FaceDetection {

    public native static boolean openModelDetect(AssetManager assetManager, long[] net_ptr);
    public native static void closeModelDetect(long[] net_ptr);
    public native static boolean predictModelDetect(Bitmap bitmap, long[] net_ptr, float ratio, float[] rgba);
    public native static String getFaceAction(float[] rgba);

    public static boolean predict(Bitmap bitmap, long[] net_ptr, float ratio, float[] rgba) {
        int predictImageSize = 128;
        float scale = getScale(bitmap, predictImageSize, predictImageSize);
        // The source size is stored before scaling, beside the model data in net_ptr.
        net_ptr[4] = bitmap.getWidth();
        net_ptr[5] = bitmap.getHeight();
        Bitmap paddedBitmap = getScaledBitmap(bitmap, predictImageSize, predictImageSize, scale);
        return predictModelDetect(paddedBitmap, net_ptr, ratio, rgba);
    }

    public static float getScale(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Picks the larger shrink factor so both sides fit: 640x480 against 128 gives max(5, 3.75)
        // = 5.
        float scale = (float) width / targetWidth > (float) height / targetHeight ? (float) width / targetWidth : (float) height / targetHeight;
        return scale;
    }

    public static Bitmap getScaledBitmap(Bitmap bitmap, int targetWidth, int targetHeight, float scale) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int scaledWidth = (int) (width / scale);
        int scaledHeight = (int) (height / scale);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);

        // Pixels left uncovered stay transparent; 640x480 scaled by 5 becomes 128x96, drawn from y
        // 16 to 112.
        Bitmap scaleCenterBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaleCenterBitmap);
        canvas.drawBitmap(scaledBitmap, null, new RectF((targetWidth - scaledWidth) / 2, (targetHeight - scaledHeight) / 2, (targetWidth + scaledWidth) / 2, (targetHeight + scaledHeight) / 2), null);
        // Once drawn into the padded bitmap, the intermediate scaled copy is no longer needed.
        scaledBitmap.recycle();
        return scaleCenterBitmap;
    }

}
