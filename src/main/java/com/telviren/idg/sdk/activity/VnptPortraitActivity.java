package com.telviren.idg.sdk.activity;

import androidx.fragment.app.FragmentTransaction;

import com.telviren.idg.sdk.fragment.BaseFragment;
import com.telviren.idg.sdk.fragment.Camera1Fragment;
import com.telviren.idg.sdk.fragment.Camera2Fragment;
import com.telviren.idg.sdk.fragment.PortraitAdvanFragment;
import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.innovation.ai.cv.Core;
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
        if (FunctionUtils.isGreaterOrEqualLollilop()) {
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
        // Called on every resume while the permission is held: the face check starts only once.
        if (!permissionGranted) {
            permissionGranted = true;
            portraitAdvanFragment.runCheckLive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Core.freeLibrary();
    }
}
