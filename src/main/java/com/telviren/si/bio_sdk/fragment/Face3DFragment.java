/*
 * Face fragment whose next() override does nothing, not even resetAutoNext.
 */
package com.telviren.si.bio_sdk.fragment;

public class Face3DFragment extends BaseFragment {

    public Face3DFragment() {
        // Required empty public constructor

    }

    @Override
    public void next() {
    }

}
