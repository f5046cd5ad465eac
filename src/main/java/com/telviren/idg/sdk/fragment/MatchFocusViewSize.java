/*
 * Resizes the two progress rings and the wave layout to focusView.size when run. Each ring gets a
 * task posted to its own view, so the work runs on the UI thread after that view's pending layout.
 * Inside each task, runOnUiThread runs the body at once, since the posted task is already on the
 * UI thread. The first ring also carries the wave layout, so the wave follows the first ring's
 * timing.
 */
package com.telviren.idg.sdk.fragment;

import android.widget.RelativeLayout;

import com.telviren.idg.sdk.view.CircleFocusView;

/**
 * Sizes the progress rings to the focus circle and the wave layout to its height, once the focus
 * view has been drawn.
 */
public class MatchFocusViewSize implements Runnable {
    /**
     * It must be attached to an activity that extends this package's BaseActivity, because
     * getCurrentActivity returns null otherwise.
     */
    public final PortraitAdvanFragment fragment;
    public final CircleFocusView focusView;
    public final RelativeLayout relativeWave;

    public MatchFocusViewSize(PortraitAdvanFragment fragment, CircleFocusView focusView, RelativeLayout relativeWave) {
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
                        // The ring is made a square whose side is the focus circle's size.
                        layoutParams.width = layoutParams.height = focusView.size;
                        fragment.circleProgressBar.setLayoutParams(layoutParams);
                        fragment.circleProgressBar.invalidate();

                        RelativeLayout.LayoutParams waveParams = (RelativeLayout.LayoutParams) relativeWave.getLayoutParams();
                        // Only the wave's height follows the circle; its width keeps its layout
                        // value.
                        waveParams.height = focusView.size;
                        relativeWave.setLayoutParams(waveParams);
                        relativeWave.invalidate();
                    }
                });
            }
        });
        // Posted separately so this ring is sized after its own view's queue, independent of the
        // first.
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
