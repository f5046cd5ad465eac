package com.telviren.idg.sdk.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;

/**
 * Stand-in for the camera's preview picture (a device these machines lack): Robolectric's
 * TextureView, registered in robolectric.properties. Once the view has a size it has a surface
 * (isAvailable, getSurfaceTexture) and tells its SurfaceTextureListener so. As on a device, there
 * is no frame (null) before the surface is available, and every frame (getBitmap, and the view's
 * drawing) is a new mutable bitmap: while a camera device is open, the picture in the file named
 * by the system property camera.picture, read anew each time and scaled to the frame's size;
 * otherwise, or with no such file, a blank (black) frame.
 */
@Implements(TextureView.class)
public class ShadowPreviewTextureView extends ShadowTextureView {

    private SurfaceTexture surfaceTexture;

    @Implementation
    protected boolean isAvailable() {
        return surfaceTexture != null;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Implementation
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width <= 0 || height <= 0) {
            return;
        }
        TextureView.SurfaceTextureListener listener = ((TextureView) realView).getSurfaceTextureListener();
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(0);
            if (listener != null) {
                listener.onSurfaceTextureAvailable(surfaceTexture, width, height);
            }
        } else if (listener != null) {
            listener.onSurfaceTextureSizeChanged(surfaceTexture, width, height);
        }
    }

    @Implementation
    protected Bitmap getBitmap() {
        return getBitmap(realView.getWidth(), realView.getHeight());
    }

    @Implementation
    protected Bitmap getBitmap(int width, int height) {
        if (!isAvailable() || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        String path = System.getProperty("camera.picture");
        Bitmap picture = path != null && ShadowCameraDevices.isAnyCameraOpen() ? BitmapFactory.decodeFile(path) : null;
        if (picture != null) {
            new Canvas(frame).drawBitmap(picture, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return frame;
    }

    @Implementation
    @Override
    protected void draw(Canvas canvas) {
        Bitmap frame = getBitmap();
        if (frame != null) {
            canvas.drawBitmap(frame, 0, 0, null);
        }
    }
}
