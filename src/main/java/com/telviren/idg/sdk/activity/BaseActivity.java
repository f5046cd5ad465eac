package com.telviren.idg.sdk.activity;

public abstract class BaseActivity extends com.telviren.si.bio_sdk.activity.BaseActivity {

    /**
     * The preview band the face is checked in: index 0 the width, 1 the height, 2 and 3 the top
     * and bottom rows. 0 at index 0 means the preview size is not known yet.
     */
    public static int[] mCropParameters = new int[4];
}
