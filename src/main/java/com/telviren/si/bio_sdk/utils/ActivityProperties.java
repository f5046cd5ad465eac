/*
 * Holds one process-wide static CameraViewCallback; the portrait test sets it before each run.
 */
package com.telviren.si.bio_sdk.utils;

import com.telviren.si.bio_sdk.sdk.CameraViewCallback;

public class ActivityProperties {
    public static CameraViewCallback cameraViewCallback;
}
