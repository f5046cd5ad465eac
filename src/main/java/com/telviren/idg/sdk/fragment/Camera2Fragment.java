/*
 * Runs a Camera2 preview into a TextureView and hands preview pictures to the capture callback.
 * Either onResume or the surface becoming available calls openCamera. It picks the first camera of
 * lensFacing and writes the chosen preview size into CameraConstants. It then records
 * openingCameraId and opens the camera asynchronously. stateCallback accepts only the pending id,
 * stores cameraDevice and calls startPreview, whose session callback stores captureSession and
 * publishes BaseActivity.mCropParameters. closeCamera undoes all three states and is reached from
 * onPause, surface destruction and switchCamera, and every camera callback runs on the main thread
 * through cameraHandler.
 */
package com.telviren.idg.sdk.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telviren.idg.sdk.activity.BaseActivity;
import com.telviren.idg.sdk.utils.CameraConstants;
import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.idg.sdk.view.AutoFitTextureView;
import com.telviren.si.bio_sdk.activity.child.OneSideActivity;

import java.util.Collections;

/**
 * The camera preview on the Camera2 API (API 21 and up). A capture takes the picture shown in the
 * preview (the TextureView's current frame).
 */
public class Camera2Fragment extends BaseFragment {

    public static final String TAG = "IDG_Camera2Fragment";

    /**
     * Created in onCreateView; every method here that reads it, except getPreviewBitmap, assumes
     * it is non-null.
     */
    public AutoFitTextureView textureView;
    /**
     * Set only in onOpened for the pending id, and cleared by closeCamera and onDisconnected.
     */
    public CameraDevice cameraDevice;
    /**
     * Non-null only after the session is configured while the device is still open; capturePicture
     * uses it as the sign that frames exist.
     */
    public CameraCaptureSession captureSession;
    /**
     * The facing openCamera looks for; switchCamera toggles it between back and front.
     */
    public int lensFacing = CameraCharacteristics.LENS_FACING_BACK;
    public OneSideActivity.DocumentCaptureCallback captureCallback;
    /**
     * Refreshed on every preview frame below Oreo, and left untouched from Oreo on.
     */
    public Bitmap bitmapCheck;

    /**
     * The camera's callbacks run on the main thread, where the screens read the fields they set.
     */
    public final Handler cameraHandler = new Handler(Looper.getMainLooper());

    /**
     * The id of the camera being opened, null when no open is pending: an open that completes
     * after a close or a switch is no longer wanted.
     */
    public String openingCameraId;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static Camera2Fragment newInstance() {
        Bundle args = new Bundle();
        Camera2Fragment fragment = new Camera2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textureView = new AutoFitTextureView(getActivity());
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        return textureView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the surface already exists, its availability callback does not come again, so the
        // camera is opened here; otherwise the listener opens it once the surface appears.
        if (textureView.isAvailable()) {
            openCamera();
        }
    }

    @Override
    public void onPause() {
        // Releasing before super.onPause frees the camera while the screen is paused; onResume
        // reopens it.
        closeCamera();
        super.onPause();
    }

    public void setCaptureCallback(OneSideActivity.DocumentCaptureCallback captureCallback) {
        this.captureCallback = captureCallback;
    }

    /**
     * Takes the current preview frame; a document is cut to the document frame, a face to the
     * centred square. Until the preview session runs there is no frame and nothing happens.
     */
    public void capturePicture(boolean isFace) {
        if (captureSession == null) {
            return;
        }
        // With no callback set, deliverPicture casts the activity to VnptPortraitActivity and
        // feeds its portrait fragment.
        Camera1Fragment.deliverPicture(getActivity(), captureCallback, textureView, getPreviewBitmap(), isFace);
    }

    /**
     * Back to front and back again; before the camera is open only the facing changes.
     */
    @Override
    public void switchCamera() {
        lensFacing = lensFacing == CameraCharacteristics.LENS_FACING_BACK
                ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        // closeCamera clears openingCameraId, so the guard in openCamera lets the new open
        // through, and a late onOpened for the old id closes that device.
        if (cameraDevice != null || openingCameraId != null) {
            closeCamera();
            openCamera();
        }
    }

    public Bitmap getPreviewBitmap() {
        return textureView == null ? null : textureView.getBitmap();
    }

    /**
     * The last frame read on the UI thread, for devices below Oreo.
     */
    public Bitmap getBitmapCheck() {
        return bitmapCheck;
    }

    /**
     * Stops the preview.
     */
    public void setNullTextureView() {
        closeCamera();
    }

    public void openCamera() {
        // Each early return is retried later: onResume and onSurfaceTextureAvailable both call
        // this again.
        if (cameraDevice != null || openingCameraId != null || getActivity() == null || !textureView.isAvailable()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            // Takes the first id whose LENS_FACING matches; ids with no facing are skipped, and
            // with no match nothing opens and openingCameraId stays null.
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == lensFacing) {
                    // Must run before the open, because startPreview sizes the buffer from
                    // CameraConstants.previewSize.
                    choosePreviewSize(characteristics);
                    // Recorded before the call, since onOpened compares the delivered id against
                    // it.
                    openingCameraId = cameraId;
                    manager.openCamera(cameraId, stateCallback, cameraHandler);
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // Cleared so the guard above does not block the next attempt.
            openingCameraId = null;
            FunctionUtils.handleException(TAG, e);
        }
    }

    public void closeCamera() {
        // Cleared first so that an open still in flight is closed in onOpened instead of being
        // adopted; the session is closed before its device.
        openingCameraId = null;
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
    }

    /**
     * The largest output size of the view's aspect ratio that is no larger than the view; the view
     * size itself when the camera lists no sizes. Sizes are in the sensor's orientation.
     */
    private void choosePreviewSize(CameraCharacteristics characteristics) {
        Integer sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // A sensor at 90 or 270 degrees sees the portrait view sideways, so the view's sides are
        // swapped; for example, a 1080x1920 view gives a rotated size of 1920x1080.
        boolean swapped = sensorOrientation != null && (sensorOrientation == 90 || sensorOrientation == 270);
        int width = textureView.getWidth();
        int height = textureView.getHeight();
        CameraConstants.rotatedPreviewWidth = swapped ? height : width;
        CameraConstants.rotatedPreviewHeight = swapped ? width : height;
        CameraConstants.maxPreviewWidth = CameraConstants.rotatedPreviewWidth;
        CameraConstants.maxPreviewHeight = CameraConstants.rotatedPreviewHeight;

        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // With no stream map the list is null, and the view size itself becomes the preview size.
        CameraConstants.choiceList = map == null ? null : map.getOutputSizes(SurfaceTexture.class);
        CameraConstants.previewSize = new Size(CameraConstants.rotatedPreviewWidth, CameraConstants.rotatedPreviewHeight);
        CameraConstants.largest = CameraConstants.previewSize;
        if (CameraConstants.choiceList != null && CameraConstants.choiceList.length > 0) {
            Size best = null;
            CameraConstants.largest = CameraConstants.choiceList[0];
            for (Size size : CameraConstants.choiceList) {
                // Areas are compared as long so that large sizes cannot overflow int.
                if ((long) size.getWidth() * size.getHeight() > (long) CameraConstants.largest.getWidth() * CameraConstants.largest.getHeight()) {
                    CameraConstants.largest = size;
                }
                boolean fits = size.getWidth() <= CameraConstants.maxPreviewWidth && size.getHeight() <= CameraConstants.maxPreviewHeight;
                // Ratios are compared by cross-multiplying. With a rotated size of 1920x1080,
                // 1280x720 matches (1280*1080 = 720*1920 = 1382400), and 1920x1080 matches, fits
                // and is wider, so it wins; 2560x1440 does not fit.
                boolean sameRatio = (long) size.getWidth() * CameraConstants.rotatedPreviewHeight == (long) size.getHeight() * CameraConstants.rotatedPreviewWidth;
                if (fits && sameRatio && (best == null || size.getWidth() > best.getWidth())) {
                    best = size;
                }
            }
            // When no size both fits and matches the ratio, the largest-area size is used even if
            // it exceeds the view.
            CameraConstants.previewSize = best != null ? best : CameraConstants.largest;
        }
        Size size = CameraConstants.previewSize;
        // Sizes are in sensor orientation, so for a swapped sensor the view gets the portrait
        // ratio.
        if (swapped) {
            textureView.setAspectRatio(size.getHeight(), size.getWidth());
        } else {
            textureView.setAspectRatio(size.getWidth(), size.getHeight());
        }
    }

    private void startPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer must match the chosen size, otherwise the camera's frames would be scaled
            // into the texture's default size.
            texture.setDefaultBufferSize(CameraConstants.previewSize.getWidth(), CameraConstants.previewSize.getHeight());
            Surface surface = new Surface(texture);
            final CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            cameraDevice.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The camera was closed while the session was being configured, so the session
                    // is discarded and not stored.
                    if (cameraDevice == null) {
                        session.close();
                        return;
                    }
                    captureSession = session;
                    try {
                        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        // No per-frame capture callback is needed; the frames reach the
                        // TextureView directly.
                        session.setRepeatingRequest(builder.build(), null, cameraHandler);
                    } catch (CameraAccessException e) {
                        FunctionUtils.handleException(TAG, e);
                        // On failure mCropParameters keeps its previous value.
                        return;
                    }
                    // The preview frame is the view's size; the face is checked in the whole frame.
                    int width = textureView.getWidth();
                    int height = textureView.getHeight();
                    // A nonzero width marks the size as known, and the band from row 0 to height
                    // covers the whole view.
                    BaseActivity.mCropParameters = new int[]{width, height, 0, height};
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    // captureSession stays null, so capturePicture keeps doing nothing.
                    FunctionUtils.handleException(TAG, new IllegalStateException("preview session not configured"));
                }
            }, cameraHandler);
        } catch (CameraAccessException e) {
            FunctionUtils.handleException(TAG, e);
        }
    }

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            // An open that was superseded by a close or a switch is released at once.
            if (!camera.getId().equals(openingCameraId)) {
                camera.close();
                return;
            }
            // The pending mark is cleared and the device stored before startPreview, which reads
            // cameraDevice.
            openingCameraId = null;
            cameraDevice = camera;
            startPreview();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // The device is always closed; only the fields that still refer to it are cleared, so
            // a newer pending or open camera is untouched.
            camera.close();
            if (camera.getId().equals(openingCameraId)) {
                openingCameraId = null;
            }
            if (camera == cameraDevice) {
                cameraDevice = null;
            }
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            // An error is handled like a disconnect, then logged with its code.
            onDisconnected(camera);
            FunctionUtils.handleException(TAG, new IllegalStateException("camera error " + error));
        }
    };

    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            // Opening waits until the fragment is resumed; when resume comes later, onResume opens
            // instead.
            if (isResumed()) {
                openCamera();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            // The camera's output surface is going away, so the camera is closed first; returning
            // true lets the TextureView release the SurfaceTexture.
            closeCamera();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            // Only devices below Oreo read this copy; from Oreo on the check reads the preview.
            if (!FunctionUtils.isGreaterOrEqualOreo()) {
                // getBitmap copies the current view content, once per frame.
                bitmapCheck = textureView.getBitmap();
            }
        }
    };
}
