package com.telviren.idg.sdk.fragment;

import android.widget.RelativeLayout;

import com.telviren.idg.sdk.view.CircleFocusView;

public class PortraitAdvanFragmentClosure implements Runnable {
    public final PortraitAdvanFragment fragment;
    public final CircleFocusView focusView;
    public final RelativeLayout relativeWave;

    public PortraitAdvanFragmentClosure(PortraitAdvanFragment fragment, CircleFocusView focusView, RelativeLayout relativeWave) {
        this.fragment = fragment;
        this.focusView = focusView;
        this.relativeWave = relativeWave;
    }

    @Override
    public void run() {
        fragment.circleProgressBar.post(new Runnable() {
            @Override
            public void run() {
                fragment.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.circleProgressBar.getLayoutParams();
                        layoutParams.width = layoutParams.height = focusView.size;
                        fragment.circleProgressBar.setLayoutParams(layoutParams);
                        fragment.circleProgressBar.invalidate();

                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) relativeWave.getLayoutParams();
                        layoutParams1.height = focusView.size;
                        PortraitAdvanFragmentClosure.this.relativeWave.setLayoutParams(layoutParams1);
                        relativeWave.invalidate();
                    }
                });
            }
        });
        fragment.resultCircleProgressBar.post(new Runnable() {
            @Override
            public void run() {
                fragment.getCurrentActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.resultCircleProgressBar.getLayoutParams();
                        layoutParams.width = layoutParams.height = focusView.size;
                        fragment.resultCircleProgressBar.setLayoutParams(layoutParams);
                        fragment.resultCircleProgressBar.invalidate();
                    }
                });
            }
        });
    }
}
