/*
 * Two-sided document capture screen, built like the one-sided one but with TwoSideFragment as the
 * overlay above the camera fragment. The overlay gets initComponent once BaseActivity finds the
 * permissions granted.
 */
package com.telviren.si.bio_sdk.activity.child;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telviren.idg.sdk.fragment.BaseFragment;
import com.telviren.idg.sdk.fragment.Camera1Fragment;
import com.telviren.idg.sdk.fragment.Camera2Fragment;
import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.BaseActivity;
import com.telviren.si.bio_sdk.fragment.TwoSideFragment;

public class TwoSideActivity extends BaseActivity {

    public FragmentManager fragmentManager;

    /**
     * Holds the transaction that setup commits; after setup it is spent and cannot be committed
     * again.
     */
    public FragmentTransaction fragmentTransaction;

    @Override
    public int getLayout() {
        return R.layout.activity_base;
    }

    @Override
    public void setup() {
        twoSideFragment = TwoSideFragment.getBundle();

        fragmentManager = getSupportFragmentManager();

        fragmentTransaction = fragmentManager.beginTransaction();

        BaseFragment cameraFragment;

        // Camera2Fragment is chosen when the check passes, otherwise Camera1Fragment, and the one
        // picked goes into cameraContainer.
        if (FunctionUtils.isGreaterOrEqualLollipop()) {
            camera2Fragment = Camera2Fragment.newInstance();
            cameraFragment = camera2Fragment;
        } else {
            camera1Fragment = Camera1Fragment.newInstance();
            cameraFragment = camera1Fragment;
        }

        fragmentTransaction.add(R.id.cameraContainer, cameraFragment);

        fragmentTransaction.add(R.id.uiContainer, twoSideFragment);

        fragmentTransaction.commit();
    }

    @Override
    public void initComponent() {
        // twoSideFragment is never null here, because setup assigns it in onCreate.
        twoSideFragment.initComponent();
    }
}
