package com.telviren.idg.sdk.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;

import java.io.File;

/**
 * Stand-in for the camera's preview picture (a device these machines lack): Robolectric's
 * TextureView, registered in robolectric.properties. Once the view has a size it has a surface
 * (isAvailable, getSurfaceTexture) and tells its SurfaceTextureListener so. Every frame
 * (getBitmap, and the view's drawing) is the picture in the file named by the system property
 * camera.picture, read anew each time and scaled to the view's size; no property or no file: no
 * frame (null).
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
        String path = System.getProperty("camera.picture");
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null || width <= 0 || height <= 0) {
            return picture;
        }
        return Bitmap.createScaledBitmap(picture, width, height, true);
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
