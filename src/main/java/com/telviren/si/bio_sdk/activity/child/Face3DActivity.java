/*
 * Screen that uses the shared layout but adds no fragments and does nothing on setup or on a
 * permission grant.
 */
package com.telviren.si.bio_sdk.activity.child;

import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.BaseActivity;

public class Face3DActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_base;
    }

    @Override
    public void setup() {

    }

    @Override
    public void initComponent() {

    }
}
