/*
 * Base screen for the capture activities. onCreate sets the subclass layout, makes the window full
 * screen, then runs the subclass setup through init. initComponent runs only once PermissionUtil
 * reports the permissions granted, either from onResume or from the permission result. The
 * CameraViewCallback kept in ActivityProperties is static, so every subclass shares it, and a back
 * press reaches it after the default handling.
 */
package com.telviren.si.bio_sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.telviren.idg.sdk.fragment.Camera1Fragment;
import com.telviren.idg.sdk.fragment.Camera2Fragment;
import com.telviren.si.bio_sdk.fragment.Face2DFragment;
import com.telviren.si.bio_sdk.fragment.OneSideFragment;
import com.telviren.si.bio_sdk.fragment.TwoSideFragment;
import com.telviren.si.bio_sdk.sdk.CameraViewCallback;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.PermissionUtil;

public abstract class BaseActivity extends AppCompatActivity {

    public Camera1Fragment camera1Fragment;

    public Camera2Fragment camera2Fragment;

    public OneSideFragment oneSideFragment;

    public TwoSideFragment twoSideFragment;

    public Face2DFragment face2DFragment;

    /**
     * The listener is held in a static field rather than on an instance, so it is set before the
     * activity starts and every subclass reads the same one.
     */
    public static void setOnPictureTakenListener(CameraViewCallback cameraViewCallback) {
        ActivityProperties.cameraViewCallback = cameraViewCallback;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // If no listener was set, a back press only runs the default handling.
        CameraViewCallback cameraViewCallback = ActivityProperties.cameraViewCallback;
        if (cameraViewCallback != null) {
            cameraViewCallback.onClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init runs setup, because setup adds fragments into the
        // cameraContainer and uiContainer views it defines.
        setContentView(getLayout());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, so initComponent may run more than once in one
        // activity's life.
        if (PermissionUtil.hasPermission(this)) {
            initComponent();
        } else {
            PermissionUtil.requestPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Context applicationContext = getApplicationContext();
        // On a grant this is the second path into initComponent, alongside onResume.
        if (PermissionUtil.checkOnRequestPermissionsResult(applicationContext, requestCode,
                grantResults)) {
            initComponent();
        } else {
            // On denial, each permission the system will no longer ask about opens this app's
            // details page in Settings and finishes the activity.
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission)) {
                    PermissionUtil.showRequestPermissionSetting(applicationContext);
                    Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }
        }
    }

    public void init() {
        setup();
    }

    public abstract int getLayout();

    public abstract void setup();

    public abstract void initComponent();

}
