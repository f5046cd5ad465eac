/*
 * Captures the front and then the back of a document and returns both photos in one ResultData
 * through ActivityProperties.cameraViewCallback. Captures arrive through a Callback registered by
 * initComponent and land in the shared photoBitmap. The isFront flag decides what next() does with
 * it. On the first next(), a copy is stored as the front, the labels switch to the back side using
 * baseView, and camera mode returns. On the second next(), the back copy and the latest crop
 * bounds are stored, onSuccess is called and the activity finishes. The TwoSideOption from the
 * intent styles both sides.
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
import com.telviren.si.bio_sdk.model.ResultData;
import com.telviren.si.bio_sdk.model.TwoSideOption;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.BitmapUtils;
import com.telviren.si.bio_sdk.utils.SDKEnum;

public class TwoSideFragment extends BaseFragment {
    public RelativeLayout cameraLayout, viewCameraResult;
    public TextView tvGuideTop, tvGuildImage, txtDescription, txtNext;
    public LottieAnimationView lottieAnimationView;
    public ImageView imgCaptured;
    /**
     * Starts true and is flipped at the end of every next() that finds a photo. A call that
     * returns early leaves the step unchanged.
     */
    public boolean isFront = true;
    /**
     * Created once in the constructor and filled over both steps, so the front image survives
     * while the back is captured.
     */
    public ResultData resultData;
    public String btnBack;
    public String btnFront;

    public TwoSideOption twoSideOption;

    public static TwoSideFragment getBundle() {
        Bundle bundle = new Bundle();
        TwoSideFragment fragment = new TwoSideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDoubleClick()) return;
            // R.id values are not compile-time constants in a library module
            int id = v.getId();
            if (id == R.id.iv_take) {
                if (FunctionUtils.isGreaterOrEqualLollipop())
                    getBaseActivity().camera2Fragment.capturePicture(false);
                else
                    getBaseActivity().camera1Fragment.capturePicture(false);
            } else if (id == R.id.btnRepeat) {
                // Retake resets only the current side. isFront is untouched, so a retaken back
                // photo still completes the flow.
                resetAutoNext();
                lottieAnimationView.setProgress(0.0f);
                lottieAnimationView.playAnimation();
                imgCaptured.setImageResource(0);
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
                // Unlike OneSideFragment, the activity is finished before the host is notified of
                // the close.
                getBaseActivity().finish();
                if (ActivityProperties.cameraViewCallback != null) {
                    ActivityProperties.cameraViewCallback.onClose();
                }
            }
        }
    };

    public TwoSideFragment() {
        resultData = new ResultData();
    }

    /**
     * Must be called before capturing, or neither side's photo ever reaches photoBitmap.
     */
    public void initComponent() {
        if (FunctionUtils.isGreaterOrEqualLollipop())
            getBaseActivity().camera2Fragment.setCaptureCallback(new Callback());
        else
            getBaseActivity().camera1Fragment.setCaptureCallback(new Callback());
    }

    /**
     * The private constructor means only this fragment's initComponent creates instances.
     */
    public class Callback implements OneSideActivity.DocumentCaptureCallback {

        private Callback() {
        }

        @Override
        public void captureDone(Bitmap photo, Bitmap thumbnail) {
            // The same field serves both sides. The back capture overwrites the front photo, which
            // is why next() stores copies.
            photoBitmap = photo;
            // Only the preview thumbnail gets the rounded corners. The full photo is stored as
            // delivered.
            float radius = getResources().getDimension(com.intuit.sdp.R.dimen._12sdp);
            Bitmap newBitmap = BitmapUtils.getRoundedCornerBitmap(thumbnail, radius);
            imgCaptured.setImageBitmap(newBitmap);
            hideBtnBack();
            cameraLayout.setVisibility(View.GONE);
            viewCameraResult.setVisibility(View.VISIBLE);
            // Starts the same option-driven auto-advance for both sides. resetAutoNext cancels it
            // when the user retakes.
            autoNext(twoSideOption);
        }

        @Override
        public void cropParam(float top, float bottom) {
            // Only one pair of bounds is sent. Values from the front capture are replaced if
            // cropParam is called again for the back.
            topCrop = top;
            bottomCrop = bottom;
        }
    }

    public Bitmap photoBitmap;
    public float topCrop;
    public float bottomCrop;

    @Override
    public void next() {
        super.next();
        // With no capture yet, nothing is stored and isFront keeps its value.
        if (photoBitmap == null) {
            return;
        }

        // After the front side is taken the screen switches to capturing the back side
        if (isFront) {
            // Bitmap.copy makes a separate mutable bitmap, so the stored front is unaffected when
            // photoBitmap is replaced by the back capture.
            resultData.setBitmapFront(photoBitmap.copy(photoBitmap.getConfig(), true));
            // Default back-side captions, applied before setUpBackCustomLayout can override them.
            tvGuildImage.setText("MẶT SAU");
            txtDescription.setText("Mặt sau tài liệu");

            try {
                // Uses baseView because this runs after onCreateView has returned. A null option
                // throws here, which is printed, and the default back labels stay.
                setUpBackCustomLayout(baseView, twoSideOption);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns to camera mode for the back side, with the front already saved in
            // resultData.
            lottieAnimationView.setProgress(0.0f);
            lottieAnimationView.playAnimation();
            cameraLayout.setVisibility(View.VISIBLE);
            viewCameraResult.setVisibility(View.GONE);
        } else {
            resultData.setBitmapBack(photoBitmap.copy(photoBitmap.getConfig(), true));
            // The crop bounds are attached only when a callback is registered, right before
            // onSuccess.
            if (ActivityProperties.cameraViewCallback != null) {
                resultData.setTopCropParam(topCrop);
                resultData.setBottomCropParam(bottomCrop);
                ActivityProperties.cameraViewCallback.onSuccess(resultData);
            }
            if (getActivity() != null)
                getActivity().finish();
        }
        // After the back step this sets isFront back to true while the activity is finishing.
        isFront = !isFront;
    }

    /**
     * Root view kept from onCreateView so next() can relabel the back side.
     */
    public View baseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shares its layout with OneSideFragment. The text views used in next() are kept in fields
        // so they can be relabeled for the back side.
        View rootView = inflater.inflate(R.layout.fragment_document, container, false);
        cameraLayout = rootView.findViewById(R.id.cameraLayout);
        tvGuideTop = rootView.findViewById(R.id.tvGuideTop);
        tvGuildImage = rootView.findViewById(R.id.tvGuildImage);
        TextView tvHelp = rootView.findViewById(R.id.tvHelp);

        ImageButton btnTake = rootView.findViewById(R.id.iv_take);
        btnTake.setOnClickListener(clickListener);

        ImageButton imgSwitchCamera = rootView.findViewById(R.id.btnSwitchCamera);
        imgSwitchCamera.setOnClickListener(clickListener);


        viewCameraResult = rootView.findViewById(R.id.viewCameraResult);
        LinearLayout btnRepeat = rootView.findViewById(R.id.btnRepeat);
        btnRepeat.setOnClickListener(clickListener);

        imgCaptured = rootView.findViewById(R.id.imgCaptured);
        txtDescription = rootView.findViewById(R.id.tv_description);
        txtNext = rootView.findViewById(R.id.text);
        lottieAnimationView = rootView.findViewById(R.id.animationDocumentResult);

        cameraLayout.setVisibility(View.VISIBLE);
        viewCameraResult.setVisibility(View.GONE);
        // Default captions for the front side. setUpCustomLayout may overwrite them from the
        // option.
        tvHelp.setText(R.string.txt_help_citizen_id);
        tvGuideTop.setText("Tên tài liệu");
        txtDescription.setText("Mặt trước tài liệu");
        txtNext.setOnClickListener(clickListener);

        View imageForceExit = rootView.findViewById(R.id.imageForceExit);
        imageForceExit.setOnClickListener(clickListener);


        setActionBtnBack();

        // Any exception stops the remaining front customization and keeps the defaults. Examples
        // are a null option or a colour string that Color.parseColor rejects.
        try {
            if (getActivity() != null) {
                // The extra key must match the one the launching activity used for the
                // TwoSideOption.
                twoSideOption = (TwoSideOption) getActivity().getIntent().getSerializableExtra("KEY_TWO_SIDE_OPTION");
                initHelpLayout(rootView, twoSideOption);
                setUpCustomLayout(rootView, twoSideOption);
            }
        } catch (Exception e) {
        }

        // Assigned after setup, so baseView is set whenever onCreateView returns.
        // setUpBackCustomLayout depends on it in next().
        baseView = rootView;
        return rootView;
    }

    /**
     * Applies only the back-side texts and no colours. The colours from setUpCustomLayout stay in
     * effect for the back side.
     */
    private void setUpBackCustomLayout(View v, TwoSideOption twoSideOption) {
        if (twoSideOption.backTitle != null) {
            ((TextView) v.findViewById(R.id.tvGuideTop)).setText(twoSideOption.backTitle);
            // Set inside its own try so that a failure here does not stop the remaining back
            // labels from being applied.
            try {
                ((TextView) v.findViewById(R.id.text_result_title)).setText(twoSideOption.backTitle);
            } catch (Exception e) {

            }
        }

        if (twoSideOption.backTextGuideImage != null) {
            ((TextView) v.findViewById(R.id.tvGuildImage)).setText(twoSideOption.backTextGuideImage);
        }

        if (twoSideOption.backTextHelp != null) {
            ((TextView) v.findViewById(R.id.tvHelp)).setText(twoSideOption.backTextHelp);
        }

        if (twoSideOption.backTextDescription != null) {
            ((TextView) v.findViewById(R.id.tv_description)).setText(twoSideOption.backTextDescription);
        }

        if (twoSideOption.backRecaptureButtonText != null) {
            ((TextView) v.findViewById(R.id.textRepeat)).setText(twoSideOption.backRecaptureButtonText);
        }

        // Renames the button wired to next(). On the back side that button delivers the result.
        if (twoSideOption.backDoneButtonText != null) {
            ((TextView) v.findViewById(R.id.text)).setText(twoSideOption.backDoneButtonText);
        }
    }

    /**
     * Same front-side styling as in OneSideFragment. Each set field overrides the layout default,
     * and an unparsable colour outside the inner try blocks stops the remaining steps.
     */
    private void setUpCustomLayout(View v, TwoSideOption twoSideOption) {
        if (twoSideOption.backgroundColor != null) {
            int color = Color.parseColor(twoSideOption.backgroundColor);
            v.findViewById(R.id.viewCameraResult).setBackgroundColor(color);
        }

        if (twoSideOption.textGuideImage != null) {
            ((TextView) v.findViewById(R.id.tvGuildImage)).setText(twoSideOption.textGuideImage);
        }

        if (twoSideOption.textGuideImageColor != null) {
            ((TextView) v.findViewById(R.id.tvGuildImage)).setTextColor(Color.parseColor(twoSideOption.textGuideImageColor));
        }

        if (twoSideOption.textHelp != null) {
            ((TextView) v.findViewById(R.id.tvHelp)).setText(twoSideOption.textHelp);
        }

        if (twoSideOption.textHelpColor != null) {
            ((TextView) v.findViewById(R.id.tvHelp)).setTextColor(Color.parseColor(twoSideOption.textHelpColor));
        }

        if (twoSideOption.textDescription != null) {
            ((TextView) v.findViewById(R.id.tv_description)).setText(twoSideOption.textDescription);
        }

        if (twoSideOption.textDescriptionColor != null) {
            ((TextView) v.findViewById(R.id.tv_description)).setTextColor(Color.parseColor(twoSideOption.textDescriptionColor));
        }

        // A resource id of 0 means no preview background was given.
        if (twoSideOption.previewBackgroundImage != 0) {
            v.findViewById(R.id.relative_image_result2).setBackgroundResource(twoSideOption.previewBackgroundImage);
        }


        // A default overlay tint is always applied first. backgroundCameraColor below replaces it
        // when set.
        try {
            Drawable cameraBackground = ContextCompat.getDrawable(getActivity(), R.drawable.bg_document_capture1);
            cameraBackground.setColorFilter(Color.parseColor("#B3142730"), PorterDuff.Mode.SRC_IN);
            v.findViewById(R.id.blendedLayout).setBackground(cameraBackground);
        } catch (Exception e) {
        }

        if (twoSideOption.backgroundCameraColor != null) {

            try {
                Drawable cameraBackground = ContextCompat.getDrawable(getActivity(), R.drawable.bg_document_capture1);
                cameraBackground.setColorFilter(Color.parseColor(twoSideOption.backgroundCameraColor), PorterDuff.Mode.SRC_IN);
                v.findViewById(R.id.blendedLayout).setBackground(cameraBackground);
            } catch (Exception e) {

            }
        }

        // A bad corner colour is swallowed here and leaves the layout's own corner background.
        if (twoSideOption.frameCornerColor != null) {
            try {
                Drawable cornerBackground = ContextCompat.getDrawable(getActivity(), R.drawable.bg_document_capture3);
                cornerBackground.setColorFilter(Color.parseColor(twoSideOption.frameCornerColor), PorterDuff.Mode.SRC_IN);
                v.findViewById(R.id.linear_corner).setBackground(cornerBackground);
            } catch (Exception e) {
            }
        }


        lottieAnimationView.setVisibility(twoSideOption.isPreviewAnimation ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.btnSwitchCamera).setVisibility(twoSideOption.isSwitchCamera ? View.VISIBLE : View.GONE);
        // Switches once at setup. The same camera is then used for both sides unless the user
        // switches it.
        if (twoSideOption.cameraType == SDKEnum.CameraType.FRONT) {
            switchCamera();
        }
        // The second exit control performs the retake reset for the current side instead of
        // closing.
        v.findViewById(R.id.imageForceExit2).setOnClickListener(v1 -> {

            resetAutoNext();

            lottieAnimationView.setProgress(0.0f);
            lottieAnimationView.playAnimation();
            imgCaptured.setImageResource(0);
            cameraLayout.setVisibility(View.VISIBLE);
            viewCameraResult.setVisibility(View.GONE);
        });
    }
}
