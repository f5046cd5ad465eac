/*
 * Holds camera sizing values as mutable statics shared across the program; the class only declares
 * them, so each starts null or zero until some caller assigns it.
 */
package com.telviren.idg.sdk.utils;

import android.util.Size;

public class CameraConstants {
    public final static boolean isShowCameraInfo = false;
    public  static Size[] choiceList;
    public static Size largest;
    public static int maxPreviewWidth;
    public static int maxPreviewHeight;
    public static Size previewSize;
    public static int rotatedPreviewWidth;
    public static int rotatedPreviewHeight;
}
