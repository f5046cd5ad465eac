package com.telviren.idg.sdk.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.telviren.idg.sdk.activity.BaseActivity;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.idg.sdk.view.AutoFitTextureView;
import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.child.OneSideActivity;

import java.io.IOException;

/**
 * The camera preview on android.hardware.Camera, for devices below API 21. A capture takes the
 * picture shown in the preview.
 */
public class Camera1Fragment extends BaseFragment implements TextureView.SurfaceTextureListener {

    public static final String TAG = "IDG_Camera1Fragment";

    public AutoFitTextureView textureView;
    public Camera camera;
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    public OneSideActivity.DocumentCaptureCallback captureCallback;

    public static Camera1Fragment newInstance() {
        Bundle args = new Bundle();
        Camera1Fragment fragment = new Camera1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hands a picture taken from the preview to the callback: first the fractions of its height
     * above and below the frame, then the picture and the picture cut to the frame. The frame of a
     * document is the one the screen shows over the preview (R.id.linear_corner): the rows of the
     * picture, taken at the preview's size, that lie behind it; the frame of a face is the centred
     * square. With no callback the picture goes to the liveness screen.
     */
    static void deliverPicture(Activity activity, OneSideActivity.DocumentCaptureCallback callback, View preview, Bitmap picture, boolean isFace) {
        if (picture == null) {
            return;
        }
        if (callback == null) {
            PortraitAdvanFragment portraitAdvanFragment = ((VnptPortraitActivity) activity).portraitAdvanFragment;
            portraitAdvanFragment.updateCaptureImage(picture);
            portraitAdvanFragment.updatePreviewImage(picture);
            return;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int frameHeight = Math.min(width, height);
        int top = (height - frameHeight) / 2;
        if (!isFace) {
            View frame = activity.findViewById(R.id.linear_corner);
            int[] frameLocation = new int[2];
            int[] previewLocation = new int[2];
            frame.getLocationInWindow(frameLocation);
            preview.getLocationInWindow(previewLocation);
            int frameTop = frameLocation[1] - previewLocation[1];
            top = Math.max(0, Math.min(height, frameTop));
            frameHeight = Math.min(height, frameTop + frame.getHeight()) - top;
        }
        int frameWidth = isFace ? frameHeight : width;
        int bottom = height - top - frameHeight;
        callback.cropParam((float) top / height, (float) bottom / height);
        callback.captureDone(picture, Bitmap.createBitmap(picture, (width - frameWidth) / 2, top, frameWidth, frameHeight));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textureView = new AutoFitTextureView(getActivity());
        textureView.setSurfaceTextureListener(this);
        return textureView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textureView.isAvailable()) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    public void setCaptureCallback(OneSideActivity.DocumentCaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    /**
     * Takes the current preview frame; without an open camera there is none and nothing happens.
     */
    public void capturePicture(boolean isFace) {
        if (camera == null) {
            return;
        }
        deliverPicture(getActivity(), captureCallback, textureView, getPreviewBitmap(), isFace);
    }

    /**
     * Back to front and back again; before the camera is open only the facing changes.
     */
    @Override
    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (camera != null) {
            closeCamera();
            openCamera();
        }
    }

    public Bitmap getPreviewBitmap() {
        return textureView == null ? null : textureView.getBitmap();
    }

    /**
     * Stops the preview.
     */
    public void setNullTextureView() {
        closeCamera();
    }

    public void openCamera() {
        if (camera != null || getActivity() == null || !textureView.isAvailable()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing != cameraFacing) {
                continue;
            }
            try {
                camera = Camera.open(i);
                // The screens are portrait: turn the sensor's picture upright.
                boolean front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                camera.setDisplayOrientation(front ? (360 - info.orientation) % 360 : info.orientation);
                Camera.Size size = camera.getParameters().getPreviewSize();
                if (info.orientation % 180 == 90) {
                    textureView.setAspectRatio(size.height, size.width);
                } else {
                    textureView.setAspectRatio(size.width, size.height);
                }
                camera.setPreviewTexture(textureView.getSurfaceTexture());
                camera.startPreview();
                int width = textureView.getWidth();
                int height = textureView.getHeight();
                BaseActivity.mCropParameters = new int[]{width, height, 0, height};
            } catch (IOException | RuntimeException e) {
                FunctionUtils.handleException(TAG, e);
                closeCamera();
            }
            return;
        }
    }

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (isResumed()) {
            openCamera();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        closeCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
