package com.telviren.innovation.ai.cv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Test pictures the face detector stand-in (ShadowFaceDetection) reads as a pose: a 480x640 grey picture with a
 * light-skin oval (box 130..350 x 180..460) and a black nose dot. "RIGHT", "LEFT", "STRAIGHT" place the dot in the
 * right third, the left third or the middle of the oval; "NONE" has no face; "EDGE" has the face cut by the left edge.
 */
public class FacePictures {

    public static Bitmap draw(String pose) {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        if (!pose.equals("NONE")) {
            float cx = pose.equals("EDGE") ? 40 : 240;
            float nose = pose.equals("RIGHT") ? 66 : pose.equals("LEFT") ? -66 : 0;
            face(canvas, cx, 320, 110, 140, nose);
        }
        return bitmap;
    }

    public static void face(Canvas canvas, float cx, float cy, float halfWidth, float halfHeight, float nose) {
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 200, 160));
        canvas.drawOval(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight, paint);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(cx + nose, cy, halfWidth / 8, paint);
    }

    public static File write(File dir, String pose) throws IOException {
        File file = new File(dir, "face-" + pose + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            draw(pose).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
