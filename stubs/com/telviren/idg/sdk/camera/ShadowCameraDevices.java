package com.telviren.idg.sdk.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.impl.CameraDeviceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone's cameras (a device these machines lack): Robolectric's CameraManager,
 * registered in robolectric.properties, that always lists a back camera ("0") and a front camera
 * ("1"), told apart by LENS_FACING. They list no stream sizes, so the preview takes the view's
 * size. Robolectric opens them and configures their sessions; the frames come from
 * ShadowPreviewTextureView, which shows the picture only while a camera is open.
 */
@Implements(CameraManager.class)
public class ShadowCameraDevices extends ShadowCameraManager {

    @Implementation
    @Override
    protected String[] getCameraIdList() throws CameraAccessException {
        if (super.getCameraIdList().length == 0) {
            addCamera("0", camera(CameraCharacteristics.LENS_FACING_BACK));
            addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
        }
        return super.getCameraIdList();
    }

    /**
     * Whether a camera opened here has not been closed since.
     */
    static boolean isAnyCameraOpen() {
        synchronized (createdCameras) {
            for (CameraDeviceImpl device : createdCameras) {
                if (!(Boolean) ReflectionHelpers.getField(Shadow.extract(device), "closed")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static CameraCharacteristics camera(int lensFacing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, lensFacing);
        return characteristics;
    }
}
