/*
 * Captures one photo of a document and returns it through the shared
 * ActivityProperties.cameraViewCallback. initComponent registers a Callback with the camera
 * fragment chosen by API level. That camera fragment then reports the shot through captureDone and
 * the crop bounds through cropParam. captureDone swaps the camera layout for a preview of the
 * thumbnail. next() packs the full photo and the latest crop bounds into a ResultData, passes it
 * to onSuccess and finishes the activity. The OneSideOption read from the activity intent in
 * onCreateView restyles the layout and is handed to autoNext after each capture.
 */
package com.telviren.si.bio_sdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.child.OneSideActivity;
import com.telviren.si.bio_sdk.model.OneSideOption;
import com.telviren.si.bio_sdk.model.ResultData;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.BitmapUtils;
import com.telviren.si.bio_sdk.utils.SDKEnum;

public class OneSideFragment extends BaseFragment {
    public RelativeLayout cameraLayout, viewCameraResult;
    public LottieAnimationView lottieAnimationView;
    public ImageView imgCaptured;
    /**
     * Full-size capture from the latest captureDone. It is not cleared by a retake, so it keeps
     * the earlier photo until the next capture replaces it.
     */
    public Bitmap photoBitmap;
    /**
     * Top and bottom crop bounds from the latest cropParam call. They are forwarded unchanged in
     * next(), and stay 0 if cropParam never runs.
     */
    public float topCrop;
    public float bottomCrop;
    /**
     * Read from the intent in onCreateView. It stays null when there is no activity or the cast
     * fails, and autoNext then receives null.
     */
    public OneSideOption oneSideOption;

    /**
     * The arguments bundle is empty. All configuration comes from the hosting activity's intent
     * instead.
     */
    public static OneSideFragment getBundle() {
        Bundle bundle = new Bundle();
        OneSideFragment fragment = new OneSideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores the tap when BaseFragment's isDoubleClick reports a repeat, so a quick
            // second tap cannot capture or finish twice.
            if (isDoubleClick()) return;
            // R.id values are not compile-time constants in a library module
            int id = v.getId();
            // Uses the same API-level check as initComponent, so the capture goes to the camera
            // fragment that holds this fragment's Callback.
            if (id == R.id.iv_take) {
                if (FunctionUtils.isGreaterOrEqualLollipop())
                    getBaseActivity().camera2Fragment.capturePicture(false);
                else
                    getBaseActivity().camera1Fragment.capturePicture(false);
            } else if (id == R.id.btnRepeat) {
                // Retake: cancels any pending auto-advance, clears the preview, restarts the
                // animation from its first frame and returns to camera mode.
                resetAutoNext();
                imgCaptured.setImageResource(0);
                lottieAnimationView.setProgress(0.0f);
                lottieAnimationView.playAnimation();
                cameraLayout.setVisibility(View.VISIBLE);
                viewCameraResult.setVisibility(View.GONE);
            } else if (id == R.id.text) {
                next();
            } else if (id == R.id.btnSwitchCamera) {
                if (FunctionUtils.isGreaterOrEqualLollipop())
                    getBaseActivity().camera2Fragment.switchCamera();
                else
                    getBaseActivity().camera1Fragment.switchCamera();
            } else if (id == R.id.imageForceExit) {
                // The host is told about the close before the activity is finished.
                if (ActivityProperties.cameraViewCallback != null) {
                    ActivityProperties.cameraViewCallback.onClose();
                }
                getBaseActivity().finish();
            }
        }
    };

    /**
     * Must run before a capture. Otherwise captureDone and cropParam never reach this fragment and
     * photoBitmap stays null.
     */
    public void initComponent() {
        if (FunctionUtils.isGreaterOrEqualLollipop())
            getBaseActivity().camera2Fragment.setCaptureCallback(new Callback());
        else
            getBaseActivity().camera1Fragment.setCaptureCallback(new Callback());
    }

    public class Callback implements OneSideActivity.DocumentCaptureCallback {

        private Callback() {
        }

        @Override
        public void captureDone(Bitmap photo, Bitmap thumbnail) {
            photoBitmap = photo;
            // The 12sdp dimension is resolved to pixels. Only the preview thumbnail gets rounded
            // corners, and photoBitmap is kept as delivered.
            float radius = getResources().getDimension(com.intuit.sdp.R.dimen._12sdp);
            Bitmap newBitmap = BitmapUtils.getRoundedCornerBitmap(thumbnail, radius);
            imgCaptured.setImageBitmap(newBitmap);
            hideBtnBack();
            cameraLayout.setVisibility(View.GONE);
            viewCameraResult.setVisibility(View.VISIBLE);
            // Starts the option-driven auto-advance that resetAutoNext cancels on retake.
            autoNext(oneSideOption);
        }

        @Override
        public void cropParam(float top, float bottom) {
            topCrop = top;
            bottomCrop = bottom;
        }
    }

    @Override
    public void next() {
        // BaseFragment's next() runs even when there is no photo. After that the method returns
        // without a result or finish.
        super.next();
        if (photoBitmap == null) {
            return;
        }

        ResultData resultData = new ResultData();
        resultData.setBitmapOneSide(photoBitmap);
        resultData.setTopCropParam(topCrop);
        resultData.setBottomCropParam(bottomCrop);

        if (ActivityProperties.cameraViewCallback != null) {
            ActivityProperties.cameraViewCallback.onSuccess(resultData);
        }
        // getActivity() is null once the fragment is detached, so the finish is skipped in that
        // case.
        if (getActivity() != null)
            getActivity().finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Uses the same document layout as TwoSideFragment. The views below are cached in fields
        // so the click handler and Callback can switch between camera and preview modes.
        View rootView = inflater.inflate(R.layout.fragment_document, container, false);
        cameraLayout = rootView.findViewById(R.id.cameraLayout);
        TextView tvGuideTop = rootView.findViewById(R.id.tvGuideTop);
        TextView tvHelp = rootView.findViewById(R.id.tvHelp);

        ImageButton btnTake = rootView.findViewById(R.id.iv_take);
        btnTake.setOnClickListener(clickListener);

        ImageButton imgSwitchCamera = rootView.findViewById(R.id.btnSwitchCamera);
        imgSwitchCamera.setOnClickListener(clickListener);

        viewCameraResult = rootView.findViewById(R.id.viewCameraResult);
        LinearLayout btnRepeat = rootView.findViewById(R.id.btnRepeat);
        btnRepeat.setOnClickListener(clickListener);

        imgCaptured = rootView.findViewById(R.id.imgCaptured);
        TextView tvDescription = rootView.findViewById(R.id.tv_description);
        TextView txtNext = rootView.findViewById(R.id.text);
        txtNext.setOnClickListener(clickListener);

        // Starts in camera mode with the preview hidden.
        cameraLayout.setVisibility(View.VISIBLE);
        viewCameraResult.setVisibility(View.GONE);
        tvHelp.setText(R.string.txt_help_citizen_id);
        // Default captions. setUpCustomLayout may overwrite the help and description texts when
        // the option supplies them.
        tvGuideTop.setText("Tên tài liệu");
        tvDescription.setText("Mặt trước tài liệu");

        View imageForceExit = rootView.findViewById(R.id.imageForceExit);
        imageForceExit.setOnClickListener(clickListener);


        setActionBtnBack();
        lottieAnimationView = rootView.findViewById(R.id.animationDocumentResult);

        // Any exception here abandons the rest of the customization and leaves the defaults above.
        // Examples are a null option, which throws in setUpCustomLayout, or a colour string that
        // Color.parseColor rejects.
        try {
            if (getActivity() != null) {
                // The extra key must match the one the launching activity used to store the
                // OneSideOption.
                oneSideOption = (OneSideOption) getActivity().getIntent().getSerializableExtra("KEY_ONE_SIDE_OPTION");
                initHelpLayout(rootView, oneSideOption);
                setUpCustomLayout(rootView, oneSideOption);
            }
        } catch (Exception e) {
        }
        return rootView;
    }

    /**
     * Applies each option field only when it is set. The colour parses outside the inner try
     * blocks throw IllegalArgumentException on a bad string, which skips every later step.
     */
    private void setUpCustomLayout(View v, OneSideOption oneSideOption) {
        if (oneSideOption.backgroundColor != null) {
            int color = Color.parseColor(oneSideOption.backgroundColor);
            v.findViewById(R.id.viewCameraResult).setBackgroundColor(color);
        }

        if (oneSideOption.textGuideImage != null) {
            ((TextView) v.findViewById(R.id.tvGuildImage)).setText(oneSideOption.textGuideImage);
        }

        if (oneSideOption.textGuideImageColor != null) {
            ((TextView) v.findViewById(R.id.tvGuildImage)).setTextColor(Color.parseColor(oneSideOption.textGuideImageColor));
        }

        if (oneSideOption.textHelp != null) {
            ((TextView) v.findViewById(R.id.tvHelp)).setText(oneSideOption.textHelp);
        }

        if (oneSideOption.textHelpColor != null) {
            ((TextView) v.findViewById(R.id.tvHelp)).setTextColor(Color.parseColor(oneSideOption.textHelpColor));
        }

        if (oneSideOption.textDescription != null) {
            ((TextView) v.findViewById(R.id.tv_description)).setText(oneSideOption.textDescription);
        }

        if (oneSideOption.textDescriptionColor != null) {
            ((TextView) v.findViewById(R.id.tv_description)).setTextColor(Color.parseColor(oneSideOption.textDescriptionColor));
        }

        // A resource id of 0 means no preview background was given.
        if (oneSideOption.previewBackgroundImage != 0) {
            v.findViewById(R.id.relative_image_result2).setBackgroundResource(oneSideOption.previewBackgroundImage);
        }

        // Applies a fixed tint to the camera overlay first, so it is tinted even without
        // backgroundCameraColor. The block below replaces it when a colour is given.
        try {
            Drawable cameraBackground = ContextCompat.getDrawable(getActivity(), R.drawable.bg_document_capture1);
            cameraBackground.setColorFilter(Color.parseColor("#B3142730"), PorterDuff.Mode.SRC_IN);
            v.findViewById(R.id.blendedLayout).setBackground(cameraBackground);
        } catch (Exception e) {
        }

        if (oneSideOption.backgroundCameraColor != null) {
            try {
                Drawable cameraBackground = ContextCompat.getDrawable(getActivity(), R.drawable.bg_document_capture1);
                cameraBackground.setColorFilter(Color.parseColor(oneSideOption.backgroundCameraColor), PorterDuff.Mode.SRC_IN);
                v.findViewById(R.id.blendedLayout).setBackground(cameraBackground);
            } catch (Exception e) {
            }
        }


        // Tints the frame-corner drawable. A bad colour is swallowed here and leaves the layout's
        // own corner background.
        if (oneSideOption.frameCornerColor != null) {
            try {
                Drawable cornerBackground = ContextCompat.getDrawable(getActivity(), R.drawable.bg_document_capture3);
                cornerBackground.setColorFilter(Color.parseColor(oneSideOption.frameCornerColor), PorterDuff.Mode.SRC_IN);
                v.findViewById(R.id.linear_corner).setBackground(cornerBackground);
            } catch (Exception e) {
            }
        }


        lottieAnimationView.setVisibility(oneSideOption.isPreviewAnimation ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.btnSwitchCamera).setVisibility(oneSideOption.isSwitchCamera ? View.VISIBLE : View.GONE);
        // Switches once at setup when FRONT is requested. For any other value the camera stays as
        // the camera fragment opened it.
        if (oneSideOption.cameraType == SDKEnum.CameraType.FRONT) {
            switchCamera();
        }

        // This second exit control performs the retake reset rather than closing the screen.
        v.findViewById(R.id.imageForceExit2).setOnClickListener(v1 -> {

            resetAutoNext();
            imgCaptured.setImageResource(0);
            lottieAnimationView.setProgress(0.0f);
            lottieAnimationView.playAnimation();
            cameraLayout.setVisibility(View.VISIBLE);
            viewCameraResult.setVisibility(View.GONE);
        });
    }
}
