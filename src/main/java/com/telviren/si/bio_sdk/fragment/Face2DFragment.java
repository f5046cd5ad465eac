/*
 * Takes a photo of a face through the host activity's camera fragment and returns it. onCreateView
 * inflates the layout, routes its buttons to the shared clickListener and applies the
 * FaceBasicOption taken from the activity's intent. After initComponent registers a Callback, a
 * finished capture stores the original bitmap in photoBitmap, swaps the preview for the result
 * panel and hands off to autoNext. From there the user can retake, which shows the preview again
 * at full brightness, or continue, which makes next() send the bitmap to
 * ActivityProperties.cameraViewCallback and finish the activity.
 */
package com.telviren.si.bio_sdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.idg.sdk.view.CircleFocusView;
import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.child.OneSideActivity;
import com.telviren.si.bio_sdk.model.FaceBasicOption;
import com.telviren.si.bio_sdk.model.ResultData;
import com.telviren.si.bio_sdk.sdk.CameraViewCallback;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.SDKEnum;

public class Face2DFragment extends BaseFragment {

    public ImageView imageResult;
    public FrameLayout cameraLayout;
    public RelativeLayout viewCameraResult;
    /**
     * Original frame from the latest capture; it stays null until captureDone runs, and next()
     * does nothing while it is null.
     */
    public Bitmap photoBitmap;
    /**
     * Read from the intent in onCreateView; it stays null when the extra is missing or the
     * activity is detached.
     */
    public FaceBasicOption faceBasicOption;

    public Face2DFragment() {
        // Required empty public constructor
    }

    /**
     * Creates an instance with an empty arguments Bundle; nothing here reads it back.
     */
    public static Face2DFragment getBundle() {
        Bundle args = new Bundle();
        Face2DFragment fragment = new Face2DFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_face_basic, container, false);
        cameraLayout = view.findViewById(R.id.cameraLayout);
        TextView tvHelp = view.findViewById(R.id.tvHelp);
        ImageButton btnTake = view.findViewById(R.id.iv_take);
        btnTake.setOnClickListener(clickListener);
        ImageButton btnSwitchCamera = view.findViewById(R.id.btnSwitchCamera);
        btnSwitchCamera.setOnClickListener(clickListener);
        imageResult = view.findViewById(R.id.image_result);
        viewCameraResult = view.findViewById(R.id.viewCameraResult);
        TextView repeat = view.findViewById(R.id.textRepeat);
        repeat.setOnClickListener(clickListener);

        ImageView imageForceExit = view.findViewById(R.id.imageForceExit);
        imageForceExit.setOnClickListener(clickListener);
        RelativeLayout btnNext = view.findViewById(R.id.btnNext);
        TextView txtNext = view.findViewById(R.id.text);
        // Raised above its siblings so the next button stays on top and receives taps.
        btnNext.bringToFront();

        // Initial state is preview shown and result panel hidden; captureDone and the retake paths
        // switch these two views.
        cameraLayout.setVisibility(View.VISIBLE);
        viewCameraResult.setVisibility(View.GONE);
        tvHelp.setText(R.string.txt_help_face_2d);

        txtNext.setOnClickListener(clickListener);
        // The back arrow belongs to the activity, so this needs a BaseActivity host.
        setActionBtnBack();

        // Any exception while reading or applying the option is swallowed, so the view is still
        // returned with whatever was applied before it. A malformed color string makes parseColor
        // throw, which skips every step after it.
        try {
            if (getActivity() != null) {
                faceBasicOption = (FaceBasicOption) getActivity().getIntent().getSerializableExtra("KEY_FACE_BASIC_OPTION");
                initHelpLayout(view, faceBasicOption);
                setUpCustomLayout(view, faceBasicOption);
            }
        } catch (Exception ex) {
        }

        return view;
    }

    /**
     * Each optional field is applied only when it is set: strings when non-null, drawable ids when
     * non-zero. The background color goes to the four background views, the result panel, the
     * footer and both focus circles; the header and footer drawables go to both the preview screen
     * and the result screen.
     */
    private void setUpCustomLayout(View view, FaceBasicOption faceBasicOption) {
        if (faceBasicOption.backgroundColor != null) {
            int backgroundColor = Color.parseColor(faceBasicOption.backgroundColor);
            view.findViewById(R.id.view_background_1).setBackgroundColor(backgroundColor);
            view.findViewById(R.id.view_background_2).setBackgroundColor(backgroundColor);
            view.findViewById(R.id.view_background_3).setBackgroundColor(backgroundColor);
            view.findViewById(R.id.view_background_4).setBackgroundColor(backgroundColor);
            view.findViewById(R.id.viewCameraResult).setBackgroundColor(backgroundColor);
            view.findViewById(R.id.view_background_footer).setBackgroundColor(backgroundColor);

            CircleFocusView circleFocusView = view.findViewById(R.id.focus_view);
            circleFocusView.backgroundColor = faceBasicOption.backgroundColor;
            // invalidate makes the focus view redraw with the newly assigned color.
            circleFocusView.invalidate();

            CircleFocusView circleFocusView2 = view.findViewById(R.id.focus_view2);
            circleFocusView2.backgroundColor = faceBasicOption.backgroundColor;
            circleFocusView2.invalidate();
        }
        if (faceBasicOption.headerDrawable != 0) {
            ImageView imageView = view.findViewById(R.id.image_header);
            imageView.setImageResource(faceBasicOption.headerDrawable);

            ImageView imageView2 = view.findViewById(R.id.image_result_header);
            imageView2.setImageResource(faceBasicOption.headerDrawable);
        }
        if (faceBasicOption.footerDrawable != 0) {
            RelativeLayout relativeLayout = view.findViewById(R.id.rlBottomBackground);
            relativeLayout.setBackgroundResource(faceBasicOption.footerDrawable);

            RelativeLayout relativeLayout2 = view.findViewById(R.id.relative_result_footer);
            relativeLayout2.setBackgroundResource(faceBasicOption.footerDrawable);
        }
        if (faceBasicOption.circleBorderColor != null) {
            // Tints the drawable returned for bg_scan_face_basic with SRC_IN, which keeps its
            // shape and replaces its colors.
            ContextCompat.getDrawable(getActivity(), R.drawable.bg_scan_face_basic)
                    .setColorFilter(new PorterDuffColorFilter(Color.parseColor(faceBasicOption.circleBorderColor), PorterDuff.Mode.SRC_IN));
        }
        // Replaces the default help text set in onCreateView.
        if (faceBasicOption.textGuide != null) {
            TextView textDescription = view.findViewById(R.id.tvHelp);
            textDescription.setText(faceBasicOption.textGuide);
        }
        if (faceBasicOption.textGuideColor != null) {
            TextView textDescription = view.findViewById(R.id.tvHelp);
            textDescription.setTextColor(Color.parseColor(faceBasicOption.textGuideColor));
        }
        if (faceBasicOption.imageSwitchCamera != 0) {
            ImageButton imageButton = view.findViewById(R.id.btnSwitchCamera);
            imageButton.setBackgroundResource(faceBasicOption.imageSwitchCamera);
        }
        if (faceBasicOption.textDescription != null) {
            TextView textDescription = view.findViewById(R.id.tv_description);
            textDescription.setText(faceBasicOption.textDescription);
        }
        if (faceBasicOption.textDescriptionColor != null) {
            TextView textDescription = view.findViewById(R.id.tv_description);
            textDescription.setTextColor(Color.parseColor(faceBasicOption.textDescriptionColor));
        }
        // The switch button's visibility follows isSwitchCamera whether or not the other fields
        // are set.
        view.findViewById(R.id.btnSwitchCamera).setVisibility(faceBasicOption.isSwitchCamera ? View.VISIBLE : View.GONE);
        // FRONT toggles the camera once through switchCamera.
        if (faceBasicOption.cameraType == SDKEnum.CameraType.FRONT) {
            switchCamera();
        }

        // Attached only when setUpCustomLayout runs; it behaves the same as the retake button.
        View imageForceExit2 = view.findViewById(R.id.imageForceExit2);
        imageForceExit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAutoNext();
                cameraLayout.setVisibility(View.VISIBLE);
                viewCameraResult.setVisibility(View.GONE);
                increaseScreenBrightness();
            }
        });
    }

    /**
     * Registers a new Callback with the camera fragment for this release; until this runs,
     * captureDone does not reach this fragment.
     */
    public void initComponent() {
        if (FunctionUtils.isGreaterOrEqualLollipop()) {
            getBaseActivity().camera2Fragment.setCaptureCallback(new Callback());
        } else {
            getBaseActivity().camera1Fragment.setCaptureCallback(new Callback());
        }
    }

    @Override
    public void next() {
        // super.next() resets the auto-advance first, so the reset happens even when no photo has
        // been taken.
        super.next();
        if (photoBitmap == null) return;

        ResultData resultData = new ResultData();
        resultData.setBitmapFace(photoBitmap);

        // The result goes to the static callback; when none is set, the activity still finishes
        // and the photo is not delivered.
        if (ActivityProperties.cameraViewCallback != null) {
            ActivityProperties.cameraViewCallback.onSuccess(resultData);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shared by the buttons wired in onCreateView. The double-click guard uses one timestamp for
     * all of them, so a tap on any button within 1000 ms of an accepted tap is ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isDoubleClick()) return;
            int id = view.getId();
            if (id == R.id.iv_take) {
                if (FunctionUtils.isGreaterOrEqualLollipop()) {
                    getBaseActivity().camera2Fragment.capturePicture(true);
                } else {
                    getBaseActivity().camera1Fragment.capturePicture(true);
                }
            } else if (id == R.id.textRepeat) {
                // Retake: resets the auto-advance, goes back to the preview and restores full
                // brightness.
                resetAutoNext();
                cameraLayout.setVisibility(View.VISIBLE);
                viewCameraResult.setVisibility(View.GONE);
                increaseScreenBrightness();
            } else if (id == R.id.text) {
                next();
            } else if (id == R.id.btnSwitchCamera) {
                switchCamera();
            } else if (id == R.id.imageForceExit) {
                // Finishes the activity first and then calls onClose, but only if a callback is
                // set.
                getBaseActivity().finish();
                CameraViewCallback cameraViewCallback = ActivityProperties.cameraViewCallback;
                if (cameraViewCallback != null) {
                    cameraViewCallback.onClose();
                }
            } else if (id == R.id.imageForceExit2) {
                getBaseActivity().finish();
            }
        }
    };

    /**
     * The constructor is private, so only this fragment's code, through initComponent, creates
     * instances.
     */
    public class Callback implements OneSideActivity.DocumentCaptureCallback {

        private Callback() {
        }

        @Override
        public void captureDone(Bitmap orgBmp, Bitmap cropBmp) {
            photoBitmap = orgBmp;
            imageResult.setImageBitmap(photoBitmap);
            hideBtnBack();
            cameraLayout.setVisibility(View.GONE);
            viewCameraResult.setVisibility(View.VISIBLE);
            autoNext(faceBasicOption);
        }

        @Override
        public void cropParam(float xCenter, float yCorner) {

        }
    }
}
