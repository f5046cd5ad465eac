package com.telviren.idg.sdk.activity;

import androidx.fragment.app.FragmentTransaction;

import com.telviren.idg.sdk.fragment.BaseFragment;
import com.telviren.idg.sdk.fragment.Camera1Fragment;
import com.telviren.idg.sdk.fragment.Camera2Fragment;
import com.telviren.idg.sdk.fragment.PortraitAdvanFragment;
import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.innovation.ai.cv.Core;
import com.telviren.si.bio_sdk.utils.PermissionUtil;
import com.telviren.si.bio_sdk.R;

/**
 * The advanced face liveness screen, started with the extra KEY_FACE_ADVANCE_OPTION.
 */
public class VnptPortraitActivity extends BaseActivity {

    public boolean permissionGranted = false;

    public PortraitAdvanFragment portraitAdvanFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_base;
    }

    @Override
    public void setup() {
        Core.initLibrary(getApplicationContext());
        // Held already: the face check starts from the fragment's first view state, a second after
        // its views are made, when the preview gives frames.
        permissionGranted = PermissionUtil.hasPermission(this);

        portraitAdvanFragment = PortraitAdvanFragment.newInstance();
        portraitAdvanFragment.setSwitchListener(new PortraitAdvanFragment.ISwitchCameraListener() {
            @Override
            public void onSwitch() {
                portraitAdvanFragment.switchCamera();
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        BaseFragment cameraFragment;

        // Camera2 needs API 21 (Lollipop), so older devices use the Camera1 fragment.
        if (FunctionUtils.isGreaterOrEqualLollipop()) {
            camera2Fragment = Camera2Fragment.newInstance();
            cameraFragment = camera2Fragment;
        } else {
            camera1Fragment = Camera1Fragment.newInstance();
            cameraFragment = camera1Fragment;
        }

        fragmentTransaction.add(R.id.cameraContainer, cameraFragment);

        fragmentTransaction.add(R.id.uiContainer, portraitAdvanFragment);

        fragmentTransaction.commit();
    }

    @Override
    public void initComponent() {
        // Granted from the dialog: the activity was paused for it, and the fragment starts the face
        // check when it resumes.
        permissionGranted = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Core.freeLibrary();
    }
}
