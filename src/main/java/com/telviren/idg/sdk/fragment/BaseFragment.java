package com.telviren.idg.sdk.fragment;

import com.telviren.idg.sdk.activity.BaseActivity;

/**
 * The base of the camera fragments and of PortraitAdvanFragment: the shared fragment base, seen
 * from an activity of this package.
 */
public class BaseFragment extends com.telviren.si.bio_sdk.fragment.BaseFragment {

    public BaseActivity getCurrentActivity() {
        if (getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    public boolean checkDoubleClick() {
        return isDoubleClick();
    }
}
