/*
 * Base for the SDK's capture fragments, adding helpers on top of NewBaseFragment that reach into
 * the hosting BaseActivity: wiring its back arrow, picking which camera fragment to use, and
 * showing a blocking progress dialog. It also filters repeated taps and sets the window to full
 * brightness, saving the system brightness in screenBrightness so reduceScreenBrightness can later
 * return the window to that level. increaseScreenBrightness has to run before
 * reduceScreenBrightness, or the restore uses the initial 0. next() only resets the auto-advance,
 * and subclasses call it before their own step.
 */
package com.telviren.si.bio_sdk.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.BaseActivity;

public class BaseFragment extends NewBaseFragment {

    /**
     * Holds only the latest dialog from showAlertDialog, so an earlier one still open can no
     * longer be reached by closeAlertDialog.
     */
    public AlertDialog mAlertDialog;
    /**
     * Time of the last accepted tap, from SystemClock.elapsedRealtime(); starting at 0 lets the
     * first tap through.
     */
    public long mLastClickTime = 0;

    /**
     * System brightness on the 0–255 scale, read by increaseScreenBrightness; 0 until that runs.
     */
    public int screenBrightness = 0;
    public Button btnBack;

    /**
     * Returns null when the fragment is detached or its host is not a BaseActivity.
     */
    public BaseActivity getBaseActivity(){
        if (getActivity() instanceof BaseActivity){
            return (BaseActivity)getActivity();
        }
        return null;
    }

    /**
     * Looks up the back arrow in the activity's layout rather than the fragment's, so it needs an
     * attached BaseActivity; a tap finishes that activity. The button ends up hidden, and
     * showBtnBack makes it visible.
     */
    public void setActionBtnBack(){
        final BaseActivity baseActivity = getBaseActivity();
        btnBack = baseActivity.findViewById(R.id.btnLeftArrowSDK);
        showBtnBack();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                baseActivity.finish();
            }
        });

        hideBtnBack();

    }

    /**
     * btnBack must already have been set by setActionBtnBack.
     */
    public void showBtnBack(){
        btnBack.setVisibility(View.VISIBLE);
    }

    public void hideBtnBack(){
        btnBack.setVisibility(View.GONE);
    }


    /**
     * Returns 0 when the fragment is detached or the setting is missing.
     */
    private int getScreenBrightness() {
        try {
            if (getActivity() != null) {
                return Settings.System.getInt(this.getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * title is a string resource id. Builds a row with an indeterminate spinner and the text in a
     * non-cancelable dialog, so the back key does not remove it and only closeAlertDialog does.
     */
    public void showAlertDialog(int title, Context context) {

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(30, 30, 30, 30);
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setPadding(0, 0, 30, 0);
        progressBar.setLayoutParams(params);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        TextView tvText = new TextView(context);
        tvText.setText(getResources().getString(title));

        tvText.setLayoutParams(params);

        layout.addView(progressBar);
        layout.addView(tvText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.setView(layout);

        mAlertDialog = builder.create();
        mAlertDialog.show();
        // Copies the shown dialog's window attributes so that only width and height change,
        // letting the window shrink to fit the spinner and text.
        if (mAlertDialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(mAlertDialog.getWindow().getAttributes());
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mAlertDialog.getWindow().setAttributes(layoutParams);
        }
    }

    public void closeAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * A tap within 1000 ms of the last accepted one counts as a repeat and leaves the timestamp
     * unchanged. Example: with a tap accepted at 5000 ms, a tap at 5600 gives 600 < 1000 and
     * returns true; a tap at 6200 gives 1200, returns false and stores 6200.
     */
    public final boolean isDoubleClick() {
        try {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return true;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Lollipop and later use the activity's camera2Fragment, while older releases use
     * camera1Fragment.
     */
    public void switchCamera() {
        if (FunctionUtils.isGreaterOrEqualLollipop()) {
            getBaseActivity().camera2Fragment.switchCamera();
        } else {
            getBaseActivity().camera1Fragment.switchCamera();
        }
    }

    /**
     * Only resets the auto-advance; subclasses call super.next() before their own work.
     */
    @Override
    public synchronized void next() {
        resetAutoNext();
    }

    public final void reduceScreenBrightness() {
        // reduce screen brightness
        if (getActivity() != null) {
            WindowManager.LayoutParams layoutParams = this.getActivity().getWindow().getAttributes();
            // Window brightness takes a 0–1 fraction, so the 0–255 value is scaled down: 128 gives
            // 128/255 ≈ 0.502.
            layoutParams.screenBrightness = this.screenBrightness / 255f;
            this.getActivity().getWindow().setAttributes(layoutParams);
        }
    }

    public final void increaseScreenBrightness() {
        // full brightness for the face; the system's brightness is kept for reduceScreenBrightness
        if (getActivity() != null) {
            // Saved here so reduceScreenBrightness can later set the window back to this system
            // level.
            this.screenBrightness = getScreenBrightness();
            WindowManager.LayoutParams layoutParams = this.getActivity().getWindow().getAttributes();
            // 1f is full brightness for this window only; the system setting itself is not
            // changed.
            layoutParams.screenBrightness = 1f;
            this.getActivity().getWindow().setAttributes(layoutParams);
        }
    }

}
