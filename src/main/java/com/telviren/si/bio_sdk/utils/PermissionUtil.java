/*
 * Checks, requests and reads the result of the camera permission for an activity. Both checks need
 * every entry of PERMISSIONS granted. requestPermissions tags the request with
 * REQUEST_CODE_PERMISSION, and checkOnRequestPermissionsResult accepts only that code, so the two
 * must share the constant.
 */
package com.telviren.si.bio_sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static final int REQUEST_CODE_PERMISSION = 1001;
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    public static boolean hasPermission(Activity activity) {
        for (String permission : PERMISSIONS) {
            // Returns false at the first permission not yet granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE_PERMISSION);
    }

    public static boolean checkOnRequestPermissionsResult(Context context, int requestCode, int[] grantResults) {
        // A different request code, or an empty result array, counts as not granted, so an
        // interrupted request never reads as success.
        if (requestCode != REQUEST_CODE_PERMISSION || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells the user to allow the camera in the app's settings, which the caller then opens.
     */
    public static void showRequestPermissionSetting(Context context) {
        Toast.makeText(context, "Vui lòng cho phép ứng dụng truy cập máy ảnh trong phần Cài đặt", Toast.LENGTH_LONG).show();
    }
}
