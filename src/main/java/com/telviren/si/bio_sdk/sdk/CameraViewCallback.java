package com.telviren.si.bio_sdk.sdk;

import com.telviren.si.bio_sdk.model.ResultData;

/**
 * The app's listener, handed in through BaseActivity.setOnPictureTakenListener.
 */
public interface CameraViewCallback {

    void onSuccess(ResultData resultData);

    void onClose();
}
