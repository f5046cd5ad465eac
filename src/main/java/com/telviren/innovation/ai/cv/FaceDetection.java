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
        float predict_image_size = 128;
        float scale = getScale(bitmap, (int) predict_image_size, (int) predict_image_size);
        net_ptr[4] = bitmap.getWidth();
        net_ptr[5] = bitmap.getHeight();
        Bitmap paddedBitmap = getScaledBitmap(bitmap, (int) predict_image_size, (int) predict_image_size, scale);
        return predictModelDetect(paddedBitmap, net_ptr, ratio, rgba);
    }

    public static float getScale(Bitmap bitmap, int svm_image_width, int svm_image_height) {
        int width_bm = bitmap.getWidth();
        int height_bm = bitmap.getHeight();
        float scale = (float) width_bm / svm_image_width > (float) height_bm / svm_image_height ? (float) width_bm / svm_image_width : (float) height_bm / svm_image_height;
        return scale;
    }

    public static Bitmap getScaledBitmap(Bitmap bitmap, int svm_image_width, int svm_image_height, float scale) {
        int width_bm = bitmap.getWidth();
        int height_bm = bitmap.getHeight();
        int scale_width_bm = (int) (width_bm / scale);
        int scale_height_bm = (int) (height_bm / scale);
        Bitmap scaleBm = Bitmap.createScaledBitmap(bitmap, scale_width_bm, scale_height_bm, true);

        Bitmap scaleCenterBitmap = Bitmap.createBitmap(svm_image_width, svm_image_height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaleCenterBitmap);
        canvas.drawBitmap(scaleBm, null, new RectF((svm_image_width - scale_width_bm) / 2, (svm_image_height - scale_height_bm) / 2, (svm_image_width + scale_width_bm) / 2, (svm_image_height + scale_height_bm) / 2), null);
        scaleBm.recycle();
        return scaleCenterBitmap;
    }

}
