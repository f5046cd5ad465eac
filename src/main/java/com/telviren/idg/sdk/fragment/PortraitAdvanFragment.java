/*
 * Runs a guided face capture: the user turns right, then left in three-angle mode, then looks
 * straight, while a circular progress bar fills in steps. A background AsyncTask repeatedly grabs
 * a camera frame, crops it to the shared crop band, detects the face, checks that the face stays
 * in place and matches the pose the current step asks for, and then sends string events to the UI
 * thread. Each event starts a one-second progress animation whose end moves to the next step, and
 * captures along the way fill the right, left and final images. The background and UI threads
 * share volatile flags, the current action and several bitmap fields. When the straight step
 * reaches 85 percent progress a final capture is requested, and the captured images are later
 * passed to a static callback from next().
 */
package com.telviren.idg.sdk.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.telviren.idg.sdk.activity.BaseActivity;
import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.model.ResponseFace;
import com.telviren.idg.sdk.utils.DialogUtils;
import com.telviren.idg.sdk.utils.FunctionUtils;
import com.telviren.idg.sdk.utils.ImageSavingUtils;
import com.telviren.idg.sdk.view.CircleFocusView;
import com.telviren.innovation.ai.cv.Core;
import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.child.OneSideActivity;
import com.telviren.si.bio_sdk.model.FaceAdvanceOption;
import com.telviren.si.bio_sdk.model.ResultData;
import com.telviren.si.bio_sdk.sdk.CameraViewCallback;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.BitmapUtils;
import com.telviren.si.bio_sdk.utils.SDKEnum;
import com.telviren.si.bio_sdk.view.CircleImageView;
import com.telviren.si.bio_sdk.view.CircleProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A face capture screen that hosts the live-check task, the guide thumbnails, the Lottie guide
 * animations and the result view, and hands the captured bitmaps to the registered callback.
 */
public class PortraitAdvanFragment extends BaseFragment {

    /**
     * Step codes for setEmoStatus and setImagePreview. Any other value, such as 0, selects the
     * straight-looking step in their default branches.
     */
    public static final int FACE_LEFT_STEP = 1;
    public static final int FACE_RIGHT_STEP = 2;

    /**
     * A rotation loaded in initViews. It stays null when there is no host activity at that moment,
     * and stopAnimation sets it to keep its last frame.
     */
    public Animation animation;
    public ImageButton mBtnSwitchCamera;
    public CircleImageView mImgCapturedCircle;
    public LinearLayout mBtnList;
    public LinearLayout mBtnRepeat;
    public RelativeLayout mBtnNext;
    public FaceAdvanceOption faceAdvanceOption;
    /**
     * Bitmaps gathered for the result list. updateCaptureImage and addPreview append to it, and
     * the task's reset() empties it, so a restart discards the earlier captures.
     */
    public final List<Bitmap> bitmapFaces = new ArrayList<>();

    public ISwitchCameraListener mSwitchListener;

    /**
     * True until the first onPause. While it is true, onResume leaves the first check to the
     * delayed start in updateViewState. onDestroy sets it back to true.
     */
    public boolean isFirstAsyncTask = true;
    /**
     * The running live-check task. runCheckLive cancels it and replaces it, so at most one is
     * referenced here at a time.
     */
    public CheckLiveFaceAsyncTask mCheckLiveFaceAsyncTask;
    /**
     * A background thread started in initViews and stopped in onDestroyView.
     */
    private HandlerThread mViewRecorderThread;

    /**
     * Copy of the last captured frame, set by updateCaptureImage, recycled by clearBitmap, and
     * copied into the result by next().
     */
    public Bitmap mCaptureBitmap;
    /**
     * Last preview bitmap given to updatePreviewImage or accepted by CheckLivenessTask. The
     * PortraitStop listener saves it to the cache.
     */
    public Bitmap mPreviewBitmap;

    public RelativeLayout viewCameraResult;
    public LinearLayout mGuideLayout;
    public static final String TAG = "IDG_PortraitAdvan";

    public View view;
    public CircleProgressBar circleProgressBar;
    public CircleProgressBar resultCircleProgressBar;

    public CircleImageView previewRight;
    public CircleImageView previewStraight;
    public CircleImageView previewLeft;
    public RelativeLayout relativePreviewRight;
    public RelativeLayout relativePreviewStraight;
    public RelativeLayout relativePreviewLeft;
    public ImageView imagePreviewRightDone;
    public ImageView imagePreviewStraightDone;
    public ImageView imagePreviewLeftDone;
    public View viewHideRight;
    public View viewHideStraight;
    public View viewHideLeft;

    public File file;

    /**
     * PORTRAIT shows the live guide and runs the face check. PORTRAIT_STOP shows the captured
     * result and the action buttons.
     */
    public enum VIEW_STATES {
        PORTRAIT,
        PORTRAIT_STOP
    }

    public VIEW_STATES mViewState = VIEW_STATES.PORTRAIT;

    /**
     * Cropped frames collected while the straight step is active. Any invalid frame empties the
     * list.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Recycles only the capture bitmap. The field keeps its reference until updateCaptureImage
     * assigns a new one.
     */
    private void clearBitmap() {
        BitmapUtils.safeBitmapRecycled(mCaptureBitmap);
    }

    public LinearLayout mBlendedLayoutForPortrait;
    public TextView mTvShowDialogSupport;
    public ImageView imgSupportDot;
    public ImageView imgFace;
    public TextView mTvGuideTop, mTvGuideBottom;
    public LottieAnimationView lottieCenterView, animationSupportFace;

    /**
     * Samples frames on a worker thread and drives the step machine through publishProgress. The
     * events are "reset", "right", "left", "straight" and "capture", and onProgressUpdate handles
     * them on the UI thread. The volatile flags are written by both threads.
     */
    public class CheckLiveFaceAsyncTask extends AsyncTask<Void, String, Void> {

        /**
         * Progress animator for the current step. Both reset() and runCheckLive cancel it so that
         * an old animation cannot keep moving the shared progress bar.
         */
        public ValueAnimator animator;
        /**
         * Up to three recent face boxes, used to reject a face that jumps between frames. reset()
         * creates it in onPreExecute, before doInBackground reads it.
         */
        public ArrayList<int[]> bboxlist;
        /**
         * isDoneProcessing is set when the straight animation ends. isAnimating blocks new step
         * events while an animation runs. isCapturingTriggered marks the final capture request.
         * isValidPose holds the last pose check.
         */
        public volatile boolean isDoneProcessing = false, isAnimating = false, isCapturingTriggered = false, isValidPose = false;
        /**
         * The pose the current step waits for: TURN_RIGHT first, then TURN_LEFT in three-angle
         * mode, then STRAIGHT.
         */
        public Core.FACE_STATES action;

        private CheckLiveFaceAsyncTask() {
        }

        /**
         * Intersection over union of two inclusive [xmin, ymin, xmax, ymax] boxes. For example,
         * [0,0,9,9] and [5,0,14,9] overlap in 5x10=50 pixels, each box covers 100, so the result
         * is 50/(100+100-50)=0.333.
         */
        private float iou(int[] bb1, int[] bb2) {
            /*Similarity between two boxes*/
            int xmin = Math.max(bb1[0], bb2[0]);
            int ymin = Math.max(bb1[1], bb2[1]);
            int xmax = Math.min(bb1[2], bb2[2]);
            int ymax = Math.min(bb1[3], bb2[3]);
            // The +1 counts both edge pixels. Math.max(0, ...) makes boxes that do not overlap
            // give an area of 0 and a ratio of 0.
            int intersect_area = Math.max(0, xmax - xmin + 1) * Math.max(0, ymax - ymin + 1);
            int bb1_area = (bb1[2] - bb1[0] + 1) * (bb1[3] - bb1[1] + 1);
            int bb2_area = (bb2[2] - bb2[0] + 1) * (bb2[3] - bb2[1] + 1);
            return (float) intersect_area / (bb1_area + bb2_area - intersect_area);
        }

        /**
         * Returns true and empties the buffer when the box overlaps any buffered box by 0.5 or
         * less. Otherwise it appends the box, dropping the oldest once three are stored, and
         * returns false.
         */
        private boolean isBBoxOutOfSpace(int[] box) {
            /*Is current box out of the trace buffer of face movement?*/
            float maxIOU = 1.f;
            // Despite its name, maxIOU ends as the lowest IoU against the buffer, because it
            // starts at 1 and keeps smaller scores. With an empty buffer it stays 1, so the first
            // box is always accepted.
            for (int i = 0; i < bboxlist.size(); i++) {
                float score = iou(bboxlist.get(i), box);
                if (score < maxIOU)
                    maxIOU = score;
            }
            if (maxIOU > 0.5f) {
                // Keeps the buffer at three boxes, so a face that drifts slowly is compared only
                // with its last three positions.
                if (bboxlist.size() == 3)
                    bboxlist.remove(0);
                bboxlist.add(box);
                return false;
            }
            bboxlist.clear();
            return true;
        }

        /**
         * A face is valid only when a box exists and it stays near the recent boxes. The buffer
         * check runs last and also updates the buffer.
         */
        private boolean isValidFace(Core.Box faceBox) {
            boolean isValid = true;
            if (faceBox == null || faceBox.getBox() == null || isBBoxOutOfSpace(faceBox.getBox())) {
                isValid = false;
            }
            return isValid;
        }

        /**
         * Returns the step machine to the right-turn step. It runs on the UI thread from
         * onPreExecute and on every "reset" event, so it must not block.
         */
        private void reset() {
            bitmapFaces.clear();
            // A new list, not clear(), so that the old buffer, which the worker may still be
            // reading, is not changed under it.
            bboxlist = new ArrayList<>();
            if (animator != null) {
                animator.cancel();
            }
            isDoneProcessing = false;
            setCircleProgress(0);
            // Redraws the right-turn guide. The isStarted flags inside setEmoStatus keep this
            // repeated call from restarting the Lottie animations on each invalid frame.
            setEmoStatus(FACE_RIGHT_STEP);
            action = Core.FACE_STATES.TURN_RIGHT;
            isCapturingTriggered = false;
            isAnimating = false;
            isValidPose = false;
        }

        /**
         * Loops until it is cancelled, or until the final capture has been requested and the
         * straight animation has finished. Each pass reads one frame, checks it and publishes at
         * most one step event. Passes are skipped while a capture is pending, while the help
         * dialog is shown, or when no frame or crop size is available.
         */
        @Override
        public Void doInBackground(Void... voids) {
            // Both flags must be true to leave the loop. Because of this, a capture requested
            // before the straight animation ends keeps the loop running until isDoneProcessing is
            // set.
            while ((!isDoneProcessing || !isCapturingTriggered) && !isCancelled()) {
                // Skips sampling while the final capture is pending or the help dialog is open.
                // The state is left untouched, so the step resumes once the dialog closes.
                if (isCapturingTriggered || isShowingDialogSupport) {
                    continue;
                }
                // Cleared first so that a frame from an earlier pass is never processed again when
                // the read below yields nothing.
                preview = null;
                // Cancelling when the activity is gone makes isCancelled() true, and the loop then
                // exits at the next check.
                if (getCurrentActivity() == null) {
                    this.cancel(true);
                } else {
                    // Lollipop and later read from the camera2 fragment, using getPreviewBitmap on
                    // Oreo and later and getBitmapCheck otherwise. Older versions use camera1.
                    if (FunctionUtils.isGreaterOrEqualLollipop()) {
                        if (getCurrentActivity() != null && getCurrentActivity().camera2Fragment != null) {
                            if (FunctionUtils.isGreaterOrEqualOreo()) {
                                preview = getCurrentActivity().camera2Fragment.getPreviewBitmap();
                            } else {
                                preview = getCurrentActivity().camera2Fragment.getBitmapCheck();
                            }
                        }
                    } else {
                        // The camera1 preview is read on the UI thread. The latch makes this
                        // worker wait until that Runnable has stored preview or given up.
                        final CountDownLatch frameRead = new CountDownLatch(1);
                        getCurrentActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentActivity() != null && getCurrentActivity().camera1Fragment != null) {
                                    preview = getCurrentActivity().camera1Fragment.getPreviewBitmap();
                                }
                                // Counts down even when the fragment is missing, so the worker is
                                // never left waiting on a frame that will not arrive.
                                frameRead.countDown();
                            }
                        });
                        try {
                            // cancel(true) interrupts this wait. The exception is swallowed, and
                            // the following isCancelled() checks then end the loop.
                            frameRead.await();
                        } catch (InterruptedException e) {
                            // cancel(true) interrupts the wait; the loop ends
                        }
                    }
                }

                // On the camera2 path a missing frame ends the whole task rather than retrying.
                // The camera1 path only skips the pass.
                if (FunctionUtils.isGreaterOrEqualLollipop() && (preview == null)) {
                    this.cancel(true);
                }

                // Index 0 is the crop width. A value of 0 means the crop band has not been set
                // yet, so the frame is skipped.
                if (BaseActivity.mCropParameters[0] == 0 || isCancelled() || preview == null) {
                    continue;
                }

                // Clamps the crop width to the frame width. For example, a 720-pixel-wide frame
                // with a stored width of 1080 makes index 0 equal to 720, so createBitmap stays
                // inside the frame.
                if (preview != null && (preview.getWidth() < BaseActivity.mCropParameters[0] || BaseActivity.mCropParameters[0] <= 0)) {
                    BaseActivity.mCropParameters[0] = preview.getWidth();
                }

                // Index 2 is the top of the band and index 3 its bottom. The bottom is clamped to
                // the frame height, or set to it when it is not below the top, so the height
                // (index 3 minus index 2) stays positive.
                if (preview != null && (preview.getHeight() < BaseActivity.mCropParameters[3] || BaseActivity.mCropParameters[3] <= BaseActivity.mCropParameters[2])) {
                    BaseActivity.mCropParameters[3] = preview.getHeight();
                }

                // Crops rows from index 2 to index 3 across the full width. With [720, _, 200,
                // 1000] the result is 720x600... more precisely, 720 wide and 800 high, starting
                // at y=200.
                Bitmap croppedPreview = Bitmap.createBitmap(preview, 0, BaseActivity.mCropParameters[2], BaseActivity.mCropParameters[0], BaseActivity.mCropParameters[3] - BaseActivity.mCropParameters[2]);

                Core.Box faceBox = Core.processLiveFace(croppedPreview);
                // The detector works on its own crop, which is recycled right away. The full
                // preview is still needed later for the straight-step copy.
                BitmapUtils.safeBitmapRecycled(croppedPreview);

                // An invalid face, or a frame arriving after the straight step has ended, restarts
                // the whole sequence from the right turn on the UI thread.
                if (!isValidFace(faceBox) || this.isDoneProcessing) {
                    bitmaps.clear();
                    publishProgress("reset");
                    continue;
                }

                // Frames in the wrong pose are ignored without a reset, so the user can take time
                // to turn.
                isValidPose = Core.isValidPose(faceBox, action);
                if (!isValidPose) {
                    continue;
                }

                // The final capture fires once, during the straight step, when the bar reaches 85.
                // The straight animation runs from 67 or 50 to 100, so this happens partway
                // through it. The check comes before the isAnimating check, so it still fires
                // while that animation runs.
                if (!isCapturingTriggered && action == Core.FACE_STATES.STRAIGHT && circleProgressBar.getProgress() >= 85) {
                    isCapturingTriggered = true;
                    publishProgress("capture");
                }

                // At most one step animation runs at a time. Frames that arrive during it only
                // serve the capture check above.
                if (isAnimating) {
                    continue;
                }

                // The event names the step just completed. Two-angle mode never has TURN_LEFT as
                // its action, so its second step goes straight to the final branch.
                if (action == Core.FACE_STATES.TURN_RIGHT) {
                    publishProgress("right");
                } else if (isThreeAngles() && action == Core.FACE_STATES.TURN_LEFT) {
                    publishProgress("left");
                } else {
                    // Stores a cropped copy of the frame that started the straight animation.
                    bitmaps.add(Bitmap.createBitmap(preview, 0, BaseActivity.mCropParameters[2], BaseActivity.mCropParameters[0], BaseActivity.mCropParameters[3] - BaseActivity.mCropParameters[2]));
                    publishProgress("straight");
                }

                // Set on the worker before the UI thread starts the animator, so the next pass
                // cannot publish a second event for the same step. onAnimationEnd or
                // onAnimationCancel clears it.
                isAnimating = true;
            }
            return null;
        }

        /**
         * Resets the state on the UI thread before doInBackground starts, which also creates the
         * box buffer.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            reset();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        /**
         * Turns worker events into UI work. "reset" restarts the steps, a step event animates the
         * bar and captures an angle image where one applies, and "capture" requests the final
         * image with no callback.
         */
        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Events queued before a cancel are dropped, so an old task cannot move the shared
            // views.
            if (isCancelled()) {
                return;
            }
            if (values[0].equals("reset")) {
                reset();
                return;
            }

            // Progress ranges per step: three-angle mode uses right 0→34, left 34→67 and straight
            // 67→100, while two-angle mode uses right 0→50 and straight 50→100.
            if (values[0].equals("right") || (isThreeAngles() && values[0].equals("left")) || values[0].equals("straight")) {
                int fromValue;
                int toValue;
                int emo = 0;
                Core.FACE_STATES nextAction = Core.FACE_STATES.STRAIGHT;
                // The right step sets the next guide to left in three-angle mode, or to code 0,
                // the straight guide, in two-angle mode. It captures the right image through a
                // RIGHT callback.
                if (values[0].equals("right")) {
                    fromValue = 0;
                    // The split points 34 and 67 divide the bar into roughly equal thirds, and 50
                    // divides it into halves.
                    toValue = isThreeAngles() ? 34 : 50;
                    emo = isThreeAngles() ? FACE_LEFT_STEP : 0;
                    nextAction = isThreeAngles() ? Core.FACE_STATES.TURN_LEFT : Core.FACE_STATES.STRAIGHT;
                    // The callback is set before takeImage so that the capture result is stored as
                    // the right-side image.
                    setCaptureCallback(new Callback(Callback.RIGHT));
                    takeImage();
                } else if (isThreeAngles() && values[0].equals("left")) {
                    fromValue = 34;
                    toValue = 67;
                    setCaptureCallback(new Callback(Callback.LEFT));
                    takeImage();
                } else {
                    // The straight step only animates to 100. Its capture is the separate
                    // "capture" event.
                    fromValue = isThreeAngles() ? 67 : 50;
                    toValue = 100;
                }

                // Each step event creates a new animator, which replaces the field so that reset()
                // and runCheckLive can cancel the current one.
                animator = ValueAnimator.ofInt(fromValue, toValue);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // circle draw / process
                        int value = (Integer) animation.getAnimatedValue();
                        setCircleProgress(value);
                    }
                });
                // Copies into effectively final locals so the anonymous listener can read them.
                int finalEmo = emo;
                Core.FACE_STATES finalNextAction = nextAction;
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    // The action moves forward only when the animation ends normally. The straight
                    // step instead marks processing done, which lets the loop exit once a capture
                    // has been requested.
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // values is captured from this call, so the listener still sees the event
                        // that started the animation.
                        if (values[0].equals("straight")) {
                            isDoneProcessing = true;
                            if (isCheckLivenessOnline()) {
                                new CheckLivenessTask(file, mPreviewBitmap).execute();
                            }
                        } else {
                            // Updates the guide UI and then switches the pose the worker waits
                            // for. The worker reads action on the next pass.
                            setEmoStatus(finalEmo);
                            action = finalNextAction;
                        }
                        isAnimating = false;
                    }

                    // A cancelled animation, from reset or runCheckLive, does not advance the
                    // step. It only unblocks new step events.
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                // Each step takes 1000 ms, during which the worker publishes no further step
                // events.
                animator.setDuration(1000);
                animator.start();
            } else if (values[0].equals("capture") && getCurrentActivity() != null) { // capture
                setCaptureCallback(null);
                takeImage();
            }
        }
    }

    /**
     * Saves the given bitmap to a file on a worker thread. On the UI thread it closes the dialog,
     * then shows the result when a response reports liveness and otherwise goes back to capture.
     */
    public class CheckLivenessTask extends AsyncTask<Void, Void, ResponseFace> {

        public File fileFace;
        public Bitmap bitmap;

        public CheckLivenessTask(File fileFace, Bitmap bitmap) {
            this.bitmap = bitmap;
            this.fileFace = fileFace;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Writes the bitmap through BitmapUtils into a file named from "test", replacing fileFace.
         * A failure is only printed, and the method returns null.
         */
        @Override
        public ResponseFace doInBackground(Void... params) {
            try {
                fileFace = BitmapUtils.saveBitmapIntoFile(getCurrentActivity().getBaseContext(), bitmap, "test");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * A missing response, one that does not report liveness, or any exception while updating
         * the views all call reCapture.
         */
        @Override
        public void onPostExecute(ResponseFace result) {
            try {
                closeAlertDialog();

                // Only a response that reports liveness switches to the result view and keeps the
                // bitmap as the preview.
                if (result != null && result.isLiveness()) {
                    updateViewState(VIEW_STATES.PORTRAIT_STOP);
                    ((ImageView) view.findViewById(R.id.image_test)).setImageBitmap(bitmap);
                    mImgCapturedCircle.setImageBitmap(bitmap);
                    mImgCapturedCircle.setVisibility(View.GONE);
                    mPreviewBitmap = bitmap;
                } else {
                    reCapture();
                }
            } catch (Exception ex) {
                reCapture();
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads faceAdvanceOption, which setUpCustomLayout assigns, so it must not be called before
     * that.
     */
    private boolean isThreeAngles() {
        return faceAdvanceOption.faceAdvanceType == SDKEnum.FaceAdvanceType.THREE_ANGLES;
    }

    /**
     * Appends a cropped copy of the current camera frame to bitmapFaces. On the camera1 path the
     * add is posted to the UI thread and happens later, not before this method returns.
     */
    private void addPreview() {
        if (getCurrentActivity() == null) {
            return;
        }

        // Uses the same crop band as the live check, from row index 2 to row index 3 across width
        // index 0.
        if (FunctionUtils.isGreaterOrEqualLollipop()) {

            if (getCurrentActivity() != null && getCurrentActivity().camera2Fragment != null) {
                bitmapFaces.add(Bitmap.createBitmap(getCurrentActivity().camera2Fragment.getPreviewBitmap(), 0, BaseActivity.mCropParameters[2], BaseActivity.mCropParameters[0], BaseActivity.mCropParameters[3] - BaseActivity.mCropParameters[2]));
            }
        } else {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getCurrentActivity() != null && getCurrentActivity().camera1Fragment != null) {
                        bitmapFaces.add(Bitmap.createBitmap(getCurrentActivity().camera1Fragment.getPreviewBitmap(), 0, BaseActivity.mCropParameters[2], BaseActivity.mCropParameters[0], BaseActivity.mCropParameters[3] - BaseActivity.mCropParameters[2]));
                    }
                }
            });
        }
    }

    /**
     * Posts the bar update to the UI thread, because it is called from both the UI thread and the
     * animator. It does nothing once the fragment has no activity.
     */
    private void setCircleProgress(int progress) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (circleProgressBar != null) {
                    circleProgressBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * Switches the guide text, thumbnails, dot, face icon and Lottie animations to a step on the
     * UI thread. FACE_LEFT_STEP and FACE_RIGHT_STEP select the turns, and any other value selects
     * looking straight.
     */
    private void setEmoStatus(Integer emo) {
        if (getCurrentActivity() == null) {
            return;
        }

        // Callers such as reset() and the animator end on the UI thread, but this still posts, so
        // the change happens after the current callback returns.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setImagePreview(emo);
                // For each step, the default text is replaced when the option supplies one, and a
                // custom Lottie JSON replaces the built-in animation before it is recoloured and
                // played.
                if (emo == FACE_LEFT_STEP) {
                    mTvGuideBottom.setText("T\u1ed1t l\u1eafm, gi\u1edd th\u00ec quay m\u1eb7t t\u1eeb t\u1eeb sang tr\u00e1i (2/3)");
                    // A custom left-step text from the option replaces the default text set just
                    // above.
                    if (faceAdvanceOption.textGuideLeftString != null) {
                        mTvGuideBottom.setText(faceAdvanceOption.textGuideLeftString);
                    }

                    // The isStarted flags let a repeated call for the same step skip reloading the
                    // animations, so they keep playing smoothly instead of restarting.
                    if (!isStartedLeft) {
                        animationSupportFace.cancelAnimation();
                        animationSupportFace.setAnimation(R.raw.ekyc_arrow_left);
                        setLottieAnimationRaw(animationSupportFace, faceAdvanceOption.arrowGuideLeftRaw);
                        setLottieColor(animationSupportFace, faceAdvanceOption.arrowGuideColor);
                        animationSupportFace.playAnimation();

                        lottieCenterView.cancelAnimation();
                        lottieCenterView.setAnimation(R.raw.ekyc_scan_left);
                        setLottieAnimationRaw(lottieCenterView, faceAdvanceOption.waveGuideLeftRaw);
                        setLottieColor(lottieCenterView, faceAdvanceOption.waveGuideColor);
                        lottieCenterView.playAnimation();
                    }
                    // The dot and face icon are set on every call, even when the animations are
                    // not reloaded.
                    imgSupportDot.setBackground(getResources().getDrawable(R.drawable.ic_dot_left));
                    imgFace.setImageResource(R.drawable.ic_trai);
                    // Exactly one flag is true after each branch, so the next call for a different
                    // step reloads its animations.
                    isStartedLeft = true;
                    isStartedRight = false;
                    isStartedStraight = false;
                } else if (emo == FACE_RIGHT_STEP) {
                    mTvGuideBottom.setText(isThreeAngles()
                            ? "B\u1ea1n h\u00e3y quay m\u1eb7t t\u1eeb t\u1eeb sang ph\u1ea3i nh\u00e9 (1/3)"
                            : "B\u1ea1n h\u00e3y quay m\u1eb7t t\u1eeb t\u1eeb sang ph\u1ea3i nh\u00e9 (1/2)");
                    if (faceAdvanceOption.textGuideRightString != null) {
                        mTvGuideBottom.setText(faceAdvanceOption.textGuideRightString);
                    }

                    // Same logic as the left branch, applied to the right-turn animations.
                    if (!isStartedRight) {
                        animationSupportFace.cancelAnimation();
                        animationSupportFace.setAnimation(R.raw.ekyc_arrow_right);
                        setLottieAnimationRaw(animationSupportFace, faceAdvanceOption.arrowGuideRightRaw);
                        setLottieColor(animationSupportFace, faceAdvanceOption.arrowGuideColor);
                        animationSupportFace.playAnimation();

                        lottieCenterView.cancelAnimation();
                        lottieCenterView.setAnimation(R.raw.ekyc_scan_right);
                        setLottieAnimationRaw(lottieCenterView, faceAdvanceOption.waveGuideRightRaw);
                        setLottieColor(lottieCenterView, faceAdvanceOption.waveGuideColor);
                        lottieCenterView.playAnimation();
                    }
                    imgSupportDot.setBackground(getResources().getDrawable(R.drawable.ic_dot_right));
                    imgFace.setImageResource(R.drawable.ic_phai);
                    isStartedLeft = false;
                    isStartedRight = true;
                    isStartedStraight = false;
                } else {
                    // Reached for any value other than the two step codes, which includes the 0
                    // passed after the right or left step.
                    mTvGuideBottom.setText(isThreeAngles() ? "nh\u00ecn th\u1eb3ng (3/3)" : "nh\u00ecn th\u1eb3ng (2/2)");
                    if (faceAdvanceOption.textGuideStraightString != null) {
                        mTvGuideBottom.setText(faceAdvanceOption.textGuideStraightString);
                    }

                    // Same logic as the left branch, applied to the straight-looking animations.
                    if (!isStartedStraight) {
                        animationSupportFace.cancelAnimation();
                        animationSupportFace.setAnimation(R.raw.ekyc_arrow_straight);
                        setLottieAnimationRaw(animationSupportFace, faceAdvanceOption.arrowGuideStraightRaw);
                        setLottieColor(animationSupportFace, faceAdvanceOption.arrowGuideColor);
                        animationSupportFace.playAnimation();

                        lottieCenterView.cancelAnimation();
                        lottieCenterView.setAnimation(R.raw.ekyc_scan_straight);
                        setLottieAnimationRaw(lottieCenterView, faceAdvanceOption.waveGuideStraightRaw);
                        setLottieColor(lottieCenterView, faceAdvanceOption.waveGuideColor);
                        lottieCenterView.playAnimation();
                    }
                    imgSupportDot.setBackground(getResources().getDrawable(R.drawable.ic_dot_central));
                    imgFace.setImageResource(R.drawable.ic_giua);
                    isStartedLeft = false;
                    isStartedRight = false;
                    isStartedStraight = true;
                }
            }
        });
    }

    /**
     * Marks the current step's thumbnail with the oval frame and finished steps with a white
     * circle and a done mark. The hide overlays cover steps not yet reached. It touches the views
     * directly, so it must run on the UI thread after onCreateView has assigned them.
     */
    private void setImagePreview(int step) {
        switch (step) {
            // Left step: right is done, left is current, straight is pending. Only the straight
            // overlay stays, and it is set after the switch.
            case FACE_LEFT_STEP:
                relativePreviewRight.setBackgroundResource(0);
                relativePreviewRight.getChildAt(0).setBackgroundResource(R.drawable.circle_preview_white);
                relativePreviewLeft.getChildAt(0).setBackground(null);
                relativePreviewStraight.getChildAt(0).setBackground(null);
                imagePreviewRightDone.setVisibility(View.VISIBLE);

                // The option's guide image is used when it is non-zero, otherwise the bundled one.
                relativePreviewLeft.setBackgroundResource(R.drawable.preview_oval_2);
                previewLeft.setImageResource(this.faceAdvanceOption.imageGuideLeft != 0 ? this.faceAdvanceOption.imageGuideLeft : R.drawable.preview_left);

                imagePreviewLeftDone.setVisibility(View.GONE);

                relativePreviewStraight.setBackgroundResource(0);
                previewStraight.setImageResource(this.faceAdvanceOption.imageGuideStraight != 0 ? this.faceAdvanceOption.imageGuideStraight : R.drawable.preview_straight);
                imagePreviewStraightDone.setVisibility(View.GONE);
                // Removes the right and left overlays. The straight overlay is shown after the
                // switch.
                viewHideRight.setVisibility(View.GONE);
                viewHideLeft.setVisibility(View.GONE);

                break;
            // Right step: the other thumbnails are reset to not done, and the left and straight
            // thumbnails are covered by their overlays.
            case FACE_RIGHT_STEP:
                relativePreviewRight.setBackgroundResource(R.drawable.preview_oval_2);
                relativePreviewRight.getChildAt(0).setBackground(null);
                relativePreviewLeft.getChildAt(0).setBackground(null);
                relativePreviewStraight.getChildAt(0).setBackground(null);
                previewRight.setImageResource(this.faceAdvanceOption.imageGuideRight != 0 ? this.faceAdvanceOption.imageGuideRight : R.drawable.preview_right);
                imagePreviewRightDone.setVisibility(View.GONE);

                relativePreviewLeft.setBackgroundResource(0);
                previewLeft.setImageResource(this.faceAdvanceOption.imageGuideLeft != 0 ? this.faceAdvanceOption.imageGuideLeft : R.drawable.preview_left);
                imagePreviewLeftDone.setVisibility(View.GONE);

                relativePreviewStraight.setBackgroundResource(0);
                previewStraight.setImageResource(this.faceAdvanceOption.imageGuideStraight != 0 ? this.faceAdvanceOption.imageGuideStraight : R.drawable.preview_straight);
                imagePreviewStraightDone.setVisibility(View.GONE);

                viewHideRight.setVisibility(View.GONE);
                // Covers the left thumbnail until the left step is reached.
                viewHideLeft.setVisibility(View.VISIBLE);
                break;
            // Straight step: right and left are marked done and straight is current.
            default:
                relativePreviewRight.setBackgroundResource(0);
                relativePreviewRight.getChildAt(0).setBackgroundResource(R.drawable.circle_preview_white);
                relativePreviewLeft.getChildAt(0).setBackgroundResource(R.drawable.circle_preview_white);
                relativePreviewStraight.getChildAt(0).setBackground(null);
                imagePreviewRightDone.setVisibility(View.VISIBLE);

                relativePreviewLeft.setBackgroundResource(0);
                imagePreviewLeftDone.setVisibility(View.VISIBLE);

                relativePreviewStraight.setBackgroundResource(R.drawable.preview_oval_2);
                previewStraight.setImageResource(this.faceAdvanceOption.imageGuideStraight != 0 ? this.faceAdvanceOption.imageGuideStraight : R.drawable.preview_straight);
                imagePreviewStraightDone.setVisibility(View.GONE);

                viewHideRight.setVisibility(View.GONE);
                viewHideLeft.setVisibility(View.GONE);
                viewHideStraight.setVisibility(View.GONE);
                // Returns early so the straight overlay set after the switch stays hidden for this
                // step.
                return;
        }
        // Shared by both turn steps: the straight thumbnail stays covered until the straight step.
        viewHideStraight.setVisibility(View.VISIBLE);
    }

    /**
     * reset progress, bitmap and view state before recapture
     */
    public void reCapture() {
        // Order matters: auto-next is cancelled first, then the bar and capture are reset, and
        // finally PORTRAIT restarts the check after a delay.
        resetAutoNext();
        setCircleProgress(0);
        clearBitmap();
        setEmoStatus(FACE_RIGHT_STEP);
        updateViewState(VIEW_STATES.PORTRAIT);
    }

    /**
     * Starts a new face check; the one before it, if any, is cancelled with its animation.
     */
    public void runCheckLive() {
        // Cancelling the animator as well fires onAnimationCancel on the old task, so its
        // animation stops updating the shared progress bar.
        if (mCheckLiveFaceAsyncTask != null) {
            mCheckLiveFaceAsyncTask.cancel(true);
            if (mCheckLiveFaceAsyncTask.animator != null) {
                mCheckLiveFaceAsyncTask.animator.cancel();
            }
        }
        // A new task is needed because an AsyncTask instance can be executed only once.
        mCheckLiveFaceAsyncTask = new CheckLiveFaceAsyncTask();
        mCheckLiveFaceAsyncTask.execute();
    }

    /**
     * Receives a finished capture and keeps a copy as the left or right image, chosen by id. These
     * ids are separate from the FACE_*_STEP codes.
     */
    public class Callback implements OneSideActivity.DocumentCaptureCallback {

        public static final int LEFT = 0;
        public static final int RIGHT = 1;

        public final int id;

        /**
         * id is LEFT or RIGHT. Any other value makes captureDone store nothing.
         */
        public Callback(int id) {
            this.id = id;
        }

        @Override
        public void captureDone(Bitmap bitmap, Bitmap cropped) {
            // Copies the bitmap so the stored image does not depend on the caller keeping its own.
            if (id == LEFT) {
                bitmapLeft = BitmapUtils.copyBitmap(bitmap);
            } else if (id == RIGHT) {
                bitmapRight = BitmapUtils.copyBitmap(bitmap);
            }
        }

        @Override
        public void cropParam(float x, float y) {
            // DO NOTHING
        }
    }

    /**
     * Stores the state and shows the matching views. PORTRAIT also schedules a new check, and
     * PORTRAIT_STOP starts the automatic continue. The views it uses must already be assigned.
     */
    private void updateViewState(VIEW_STATES state) {
        mViewState = state;
        switch (mViewState) {
            // Capture state: the exit button, guides and help link are shown, while the result
            // view and buttons are hidden.
            case PORTRAIT:
                // A static flag in DialogUtils, shared by every user of that class, that records
                // whether the result view is shown.
                DialogUtils.isPortraitStop = false;
                view.findViewById(R.id.imageForceExit).setVisibility(View.VISIBLE);
                mTvGuideTop.setVisibility(View.VISIBLE);

                mBlendedLayoutForPortrait.setVisibility(View.VISIBLE);

                mGuideLayout.setVisibility(View.VISIBLE);

                // faceAdvanceOption is still null when initViews calls this during onCreateView,
                // so the arrow visibility is left as it is then.
                if (faceAdvanceOption != null) {
                    animationSupportFace.setVisibility(faceAdvanceOption.showArrowGuide ? View.VISIBLE : View.INVISIBLE);
                }

                imgSupportDot.setVisibility(View.GONE);
                mBtnList.setVisibility(View.GONE);
                viewCameraResult.setVisibility(View.GONE);
                mTvShowDialogSupport.setVisibility(View.VISIBLE);

                // The cast requires the host activity to be the portrait activity type named here.
                // Without camera permission no check is started.
                if (((VnptPortraitActivity) getCurrentActivity()).permissionGranted) {

                    // Cancels a running check immediately so it stops sending events while the new
                    // one waits for the delay.
                    if (mCheckLiveFaceAsyncTask != null && mCheckLiveFaceAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
                        mCheckLiveFaceAsyncTask.cancel(true);
                    }

                    // Handler() uses the current thread's looper. The one-second delay lets
                    // onCreateView finish assigning the thumbnail views and the option, which
                    // reset() needs, before a task starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the start if the fragment was detached during the delay.
                            if (getActivity() == null) {
                                return;
                            }
                            runCheckLive();
                        }
                    }, 1000);
                }

                break;
            // Result state: guides and buttons are swapped for the result view and its action
            // buttons.
            case PORTRAIT_STOP:
                DialogUtils.isPortraitStop = true;
                mTvGuideBottom.setText("");
                mTvShowDialogSupport.setVisibility(View.GONE);
                mBtnSwitchCamera.setVisibility(View.GONE);
                animationSupportFace.setVisibility(View.GONE);
                view.findViewById(R.id.imageForceExit).setVisibility(View.GONE);
                mTvGuideTop.setVisibility(View.GONE);
                imgSupportDot.setVisibility(View.GONE);
                mBtnList.setVisibility(View.VISIBLE);
                mImgCapturedCircle.setVisibility(View.VISIBLE);
                viewCameraResult.setVisibility(View.VISIBLE);

                // autoNext receives the option, which may be null when this runs before
                // setUpCustomLayout.
                autoNext(faceAdvanceOption);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the guide and result views, starts the rotation on the scan image, enters PORTRAIT
     * and attaches the listeners. onCreateView assigns the thumbnails after this returns.
     */
    private void initViews(View view) {
        // The thread is started here and stopped in onDestroyView, so each view creation pairs
        // with one quit.
        mViewRecorderThread = new HandlerThread("bg_view_recorder");
        mViewRecorderThread.start();
        mBlendedLayoutForPortrait = view.findViewById(R.id.blendedLayoutForPortrait);
        imgFace = view.findViewById(R.id.imgFace);
        mGuideLayout = view.findViewById(R.id.guideLayout);
        mTvGuideTop = view.findViewById(R.id.tvGuideTop);
        animationSupportFace = view.findViewById(R.id.animationSupportFace);
        animationSupportFace.bringToFront();

        // The field lottieCenterView is bound to the view with id imgFaceLeft.
        lottieCenterView = view.findViewById(R.id.imgFaceLeft);
        imgSupportDot = view.findViewById(R.id.imgSupportDot);
        mTvGuideBottom = view.findViewById(R.id.tvGuideBottom);

        // A default right-step text. It is replaced when setUpCustomLayout or setEmoStatus applies
        // the option's text.
        mTvGuideBottom.setText("B\u1ea1n h\u00e3y quay m\u1eb7t t\u1eeb t\u1eeb sang ph\u1ea3i nh\u00e9 (1/3)");

        mBtnSwitchCamera = view.findViewById(R.id.btnSwitchCamera);
        mBtnList = view.findViewById(R.id.btnList);
        mTvShowDialogSupport = view.findViewById(R.id.tvShowDialogSupport);
        RelativeLayout rlBottomBackground = view.findViewById(R.id.rlBottomBackground);
        // Below Nougat the bottom background is made transparent.
        if (!FunctionUtils.isGreaterOrEqualNougat())
            rlBottomBackground.setBackgroundResource(android.R.color.transparent);

        viewCameraResult = view.findViewById(R.id.viewCameraResult);
        mBtnRepeat = view.findViewById(R.id.btnRepeat);

        mImgCapturedCircle = view.findViewById(R.id.imgCapturedCircle);
        mBtnNext = view.findViewById(R.id.btnNext);
        mBtnNext.bringToFront();

        // The rotation is loaded only when there is an activity. Its listener callbacks do
        // nothing.
        ImageView imgScanPortrait = view.findViewById(R.id.imgScanPortrait);
        if (getActivity() != null) {

            animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        imgScanPortrait.startAnimation(animation);
        // Enters capture state before the listeners are attached. Its check task starts only after
        // the one-second delay.
        updateViewState(VIEW_STATES.PORTRAIT);

        // addEvents uses the view field, which onCreateView assigns before calling initViews.
        addEvents();
    }

    /**
     * Attaches listeners: exit, restart, switch camera, next and repeat. mSwitchListener must be
     * set before the switch button is pressed.
     */
    private void addEvents() {

        // Detaches the camera texture, closes the activity, then notifies the static callback's
        // onClose.
        view.findViewById(R.id.imageForceExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCurrentActivity() != null) {
                    // Chooses the camera fragment the same way the live check does: camera2 on
                    // Lollipop and later, camera1 otherwise.
                    if (FunctionUtils.isGreaterOrEqualLollipop()) {
                        getCurrentActivity().camera2Fragment.setNullTextureView();
                    } else {
                        getCurrentActivity().camera1Fragment.setNullTextureView();
                    }
                }
                getActivity().finish();
                if (ActivityProperties.cameraViewCallback != null) {
                    ActivityProperties.cameraViewCallback.onClose();
                }
            }
        });
        // The second exit button restarts the capture instead of leaving.
        view.findViewById(R.id.imageForceExit2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reCapture();
            }
        });
        mTvShowDialogSupport.setVisibility(View.VISIBLE);

        mBtnSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks that a check has already run, so onResume will also restart one after
                // this.
                isFirstAsyncTask = false;

                // The listener switches the camera, and the check is then restarted in capture
                // state so it samples frames from the new camera.
                mSwitchListener.onSwitch();

                if (!isFirstAsyncTask && mViewState == VIEW_STATES.PORTRAIT) {
                    runCheckLive();
                }
            }
        });

        // Next builds the result and finishes the activity.
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // Repeat uses the shared listener, which guards against double clicks.
        mBtnRepeat.setOnClickListener(OnClickListenerPortraitStop);
    }

    /**
     * Ignores a click when checkDoubleClick reports one. Otherwise the view id decides the action:
     * btnNext stops the animations and caches the preview, and btnRepeat restarts the capture.
     */
    public final View.OnClickListener OnClickListenerPortraitStop = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkDoubleClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.btnNext) {
                stopAnimation();
                // Saves the preview bitmap under the name "portrait_preview".
                ImageSavingUtils.saveToCacheFile(mPreviewBitmap, "portrait_preview");
            } else if (id == R.id.btnRepeat) {
                reCapture();
            }
        }
    };

    /**
     * True while the captured result is shown.
     */
    public boolean isPreview() {
        return mViewState == VIEW_STATES.PORTRAIT_STOP;
    }

    /**
     * Stops the background thread that initViews started, before the view is released.
     */
    @Override
    public void onDestroyView() {
        mViewRecorderThread.quit();
        super.onDestroyView();
    }

    /**
     * Cancels a running check so it stops reading camera frames. It recycles the capture and
     * resets the first-run flag for a later creation.
     */
    @Override
    public void onDestroy() {
        if (mCheckLiveFaceAsyncTask != null && mCheckLiveFaceAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mCheckLiveFaceAsyncTask.cancel(true);
        }
        clearBitmap();
        isFirstAsyncTask = true;
        super.onDestroy();
    }

    /**
     * Packs copies of the final capture together with the left, right and collected bitmaps,
     * passes them to the static callback and closes the activity. cameraViewCallback must have
     * been set through setOnPictureTakenListener.
     */
    @Override
    public void next() {
        super.next();
        ResultData resultData = new ResultData();
        // Only the final capture is copied here. The left and right bitmaps are already copies,
        // and the list is passed as the live field.
        resultData.setBitmapFace(BitmapUtils.copyBitmap(mCaptureBitmap));
        resultData.setBitmapLeft(bitmapLeft);
        resultData.setBitmapRight(bitmapRight);
        resultData.setBitmapList(bitmapFaces);
        // The callback receives the result before the activity is finished.
        cameraViewCallback.onSuccess(resultData);
        getCurrentActivity().finish();
    }

    /**
     * Sets which callback stores the next capture. null means no left or right slot is filled.
     */
    public void setCaptureCallback(Callback callback) {
        if (FunctionUtils.isGreaterOrEqualLollipop()) {
            getCurrentActivity().camera2Fragment.setCaptureCallback(callback);
        } else {
            getCurrentActivity().camera1Fragment.setCaptureCallback(callback);
        }
    }

    /**
     * Asks the active camera fragment for one capture. The result reaches the callback set through
     * setCaptureCallback.
     */
    public void takeImage() {
        if (FunctionUtils.isGreaterOrEqualLollipop()) {
            getCurrentActivity().camera2Fragment.capturePicture(true);
        } else {
            getCurrentActivity().camera1Fragment.capturePicture(true);
        }
    }

    /**
     * Keeps two separate copies: one appended to the result list and one kept as the final
     * capture, so recycling mCaptureBitmap does not touch the list entry.
     */
    public void updateCaptureImage(Bitmap mBmp) {
        bitmapFaces.add(BitmapUtils.copyBitmap(mBmp));
        mCaptureBitmap = BitmapUtils.copyBitmap(mBmp);
    }

    /**
     * Posts to the UI thread. When the online check is off, it switches to the result view and
     * shows the bitmap. In every case it stores the bitmap as mPreviewBitmap.
     */
    public void updatePreviewImage(Bitmap bitmap) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The image_test view shows the bitmap at once. The circle image gets it but stays
                // hidden until PORTRAIT_STOP makes it visible again.
                if (!isCheckLivenessOnline()) {
                    updateViewState(VIEW_STATES.PORTRAIT_STOP);
                    ((ImageView) view.findViewById(R.id.image_test)).setImageBitmap(bitmap);
                    mImgCapturedCircle.setImageBitmap(bitmap);
                    mImgCapturedCircle.setVisibility(View.GONE);
                }

                mPreviewBitmap = bitmap;
            }
        });
    }

    /**
     * Returns false, so the end of the straight step never starts CheckLivenessTask and
     * updatePreviewImage goes straight to the result view.
     */
    private boolean isCheckLivenessOnline() {
        return false;
    }

    /**
     * Keeps the scan rotation at its last frame and stops the arrow Lottie animation.
     */
    public void stopAnimation() {
        if (animation != null) {
            // setFillAfter only keeps the final frame once the animation ends.
            animation.setFillAfter(true);
        }
        animationSupportFace.cancelAnimation();

    }

    /**
     * The same band crop as the live check: width from index 0 and rows from index 2 to index 3. A
     * null input returns null.
     */
    private Bitmap cropBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, BaseActivity.mCropParameters[2], BaseActivity.mCropParameters[0], BaseActivity.mCropParameters[3] - BaseActivity.mCropParameters[2]);
    }


    /**
     * Inflates the layout and lets initViews bind the guide views, then binds the thumbnails,
     * applies the option from the intent and shows the right step. The thumbnail views must be
     * assigned before setImagePreview runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ekyc_portrait_advan, container, false);

        initViews(view);

        // Assigned after initViews, which works because the check that uses them starts only after
        // the delay posted during initViews.
        previewRight = view.findViewById(R.id.image_preview_right);
        previewLeft = view.findViewById(R.id.image_preview_left);
        previewStraight = view.findViewById(R.id.image_preview_straight);
        relativePreviewLeft = view.findViewById(R.id.relative_preview_left);
        relativePreviewRight = view.findViewById(R.id.relative_preview_right);
        relativePreviewStraight = view.findViewById(R.id.relative_preview_straight);

        imagePreviewLeftDone = view.findViewById(R.id.image_preview_left_done);
        imagePreviewRightDone = view.findViewById(R.id.image_preview_right_done);
        imagePreviewStraightDone = view.findViewById(R.id.image_preview_straight_done);

        viewHideRight = this.view.findViewById(R.id.preview_hide_right);
        viewHideLeft = this.view.findViewById(R.id.preview_hide_left);
        viewHideStraight = this.view.findViewById(R.id.preview_hide_straight);
        CircleFocusView focusView = view.findViewById(R.id.focus_view);
        RelativeLayout relativeWave = view.findViewById(R.id.relative_wave);
        circleProgressBar = view.findViewById(R.id.circle_progress);
        resultCircleProgressBar = view.findViewById(R.id.circle_progress2);

        // Posted so the size matching runs after the current UI work, including this inflation,
        // has finished.
        focusView.post(new MatchFocusViewSize(this, focusView, relativeWave));

        // Any exception while reading or applying the option is swallowed, so the rest of the
        // customization is skipped and the layout defaults stay.
        try {
            if (getActivity() != null) {
                // The option is read from the host intent under the key KEY_FACE_ADVANCE_OPTION.
                FaceAdvanceOption faceAdvanceOption = (FaceAdvanceOption) getActivity().getIntent().getSerializableExtra("KEY_FACE_ADVANCE_OPTION");
                initHelpLayout(view, faceAdvanceOption);
                setUpCustomLayout(view, faceAdvanceOption);
            }
        } catch (Exception ignored) {

        }

        // Starts the thumbnails at the right-turn step, so the bar, guide and thumbnails agree
        // before the check begins.
        setImagePreview(FACE_RIGHT_STEP);

        return view;
    }

    /**
     * Stores the option, then applies its colours, images, texts, layouts and visibility flags.
     * Null strings and zero resource ids leave the defaults in place. Colour strings go through
     * Color.parseColor, which throws on a value it cannot parse, such as "blue1".
     */
    private void setUpCustomLayout(View view, FaceAdvanceOption faceAdvanceOption) {
        this.faceAdvanceOption = faceAdvanceOption;

        // A colour string such as "#FF0000" tints every Lottie layer of the arrow.
        if (faceAdvanceOption.arrowGuideColor != null) {
            LottieAnimationView lottieAnimationView = view.findViewById(R.id.animationSupportFace);
            setLottieColor(lottieAnimationView, faceAdvanceOption.arrowGuideColor);
        }
        if (faceAdvanceOption.waveGuideColor != null) {
            setLottieColor(lottieCenterView, faceAdvanceOption.waveGuideColor);
        }
        // The same progress colour is applied to both the live bar and the result bar.
        if (faceAdvanceOption.progressColor != null) {
            circleProgressBar.setColor(Color.parseColor(faceAdvanceOption.progressColor));
            resultCircleProgressBar.setColor(Color.parseColor(faceAdvanceOption.progressColor));
        }
        // One background colour is used for every background view and both focus views. Those
        // views are redrawn by invalidate().
        if (faceAdvanceOption.backgroundColor != null) {
            view.findViewById(R.id.view_background_1).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_2).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_3).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_4).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.viewCameraResult).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_6).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_7).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_8).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_9).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            view.findViewById(R.id.view_background_footer).setBackgroundColor(Color.parseColor(faceAdvanceOption.backgroundColor));
            CircleFocusView circleFocusView = view.findViewById(R.id.focus_view);
            circleFocusView.backgroundColor = faceAdvanceOption.backgroundColor;
            circleFocusView.invalidate();
            CircleFocusView circleFocusView2 = view.findViewById(R.id.focus_view2);
            circleFocusView2.backgroundColor = faceAdvanceOption.backgroundColor;
            circleFocusView2.invalidate();
        }
        // A header drawable id applies to both the live and the result headers.
        if (faceAdvanceOption.headerDrawable != 0) {
            ((ImageView) view.findViewById(R.id.image_header)).setImageResource(faceAdvanceOption.headerDrawable);
            ((ImageView) view.findViewById(R.id.image_result_header)).setImageResource(faceAdvanceOption.headerDrawable);
        }
        // A footer drawable replaces the bottom backgrounds of both the live and the result views.
        if (faceAdvanceOption.footerDrawable != 0) {
            view.findViewById(R.id.rlBottomBackground).setBackgroundResource(faceAdvanceOption.footerDrawable);
            view.findViewById(R.id.relative_result_footer).setBackgroundResource(faceAdvanceOption.footerDrawable);
        }
        // Each guide image is set only when the option supplies a non-zero id.
        if (faceAdvanceOption.imageGuideLeft != 0) {
            previewLeft.setImageResource(faceAdvanceOption.imageGuideLeft != 0 ? faceAdvanceOption.imageGuideLeft : R.drawable.preview_left);
        }
        if (faceAdvanceOption.imageGuideRight != 0) {
            previewRight.setImageResource(faceAdvanceOption.imageGuideRight != 0 ? faceAdvanceOption.imageGuideRight : R.drawable.preview_left);
        }
        if (faceAdvanceOption.imageGuideStraight != 0) {
            previewStraight.setImageResource(faceAdvanceOption.imageGuideStraight != 0 ? faceAdvanceOption.imageGuideStraight : R.drawable.preview_straight);
        }
        // Any error while tinting the oval drawable is ignored.
        if (faceAdvanceOption.borderImageGuideColor != null) {
            try {
                Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.preview_oval_2);
                Drawable wrapDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrapDrawable, Color.parseColor(faceAdvanceOption.borderImageGuideColor));
            } catch (Exception ignored) {
            }
        }
        if (faceAdvanceOption.textGuideColor != null) {
            mTvGuideBottom.setTextColor(Color.parseColor(faceAdvanceOption.textGuideColor));
        }
        // A custom right-step text replaces the initial guide text straight away.
        if (faceAdvanceOption.textGuideRightString != null) {
            mTvGuideBottom.setText(faceAdvanceOption.textGuideRightString);
        }
        if (faceAdvanceOption.descriptionBackgroundColor != null) {
            ScrollView scrollView = view.findViewById(R.id.scroll_description);
            Drawable drawable = scrollView.getBackground();
            // DST_OVER draws the colour behind the existing background content.
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(faceAdvanceOption.descriptionBackgroundColor), PorterDuff.Mode.DST_OVER));
            drawable.setAlpha(0);
            scrollView.setBackground(drawable);
        }
        // The left thumbnail is shown only in three-angle mode.
        relativePreviewLeft.setVisibility((isThreeAngles()) ? View.VISIBLE : View.GONE);
        // A custom description layout replaces every child of the description container. An
        // inflate error leaves the container empty.
        if (faceAdvanceOption.descriptionLayout != 0) {
            try {
                LinearLayout container = view.findViewById(R.id.linear_description);
                container.removeAllViews();
                View descriptionView = getLayoutInflater().inflate(faceAdvanceOption.descriptionLayout, container, false);
                container.addView(descriptionView);
            } catch (Exception ignored) {
            }
        }
        // Two-angle mode replaces the help description with a fixed two-step text.
        if (faceAdvanceOption.faceAdvanceType == SDKEnum.FaceAdvanceType.TWO_ANGLES) {
            try {
                TextView textView = view.findViewById(R.id.text_help_description);
                textView.setText("Di chuyển khuôn mặt của bạn vào khung hình và quay mặt từ từ sang phải, sau đó nhìn thẳng vào camera. \n Vui lòng đảm bảo hình chụp khuôn mặt: ");
            } catch (Exception ignored) {
            }
        }

        // The switch-camera button is always hidden once the option is applied.
        mBtnSwitchCamera.setVisibility(View.GONE);
        view.findViewById(R.id.animationSupportFace).setVisibility(faceAdvanceOption.showArrowGuide ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.imageForceExit2).setVisibility(faceAdvanceOption.showPreviewTitle ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.text_result_title).setVisibility(faceAdvanceOption.showPreviewTitle ? View.VISIBLE : View.GONE);
        lottieCenterView.setVisibility(faceAdvanceOption.showWaveGuide ? View.VISIBLE : View.GONE);
    }

    /**
     * rawName is passed as JSON content, not as a resource name, with no cache key. The animation
     * is stopped so the caller decides when to play it. A null value keeps the current animation.
     */
    private void setLottieAnimationRaw(LottieAnimationView view, String rawName) {
        if (rawName == null) {
            return;
        }

        view.setAnimationFromJson(rawName, null);
        view.cancelAnimation();
    }

    /**
     * KeyPath("**") matches every layer, and SRC_ATOP recolours all drawn content with one colour.
     * The string is parsed on each frame, so a bad value throws while drawing, not here. A null
     * value skips the call.
     */
    private void setLottieColor(LottieAnimationView view, String color) {
        if (color == null) {
            return;
        }

        view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER
                , new SimpleLottieValueCallback<ColorFilter>() {
                    @Override
                    public ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
                        return new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
                    }
                });
    }

    /**
     * Stores the callback in a static field, shared by every instance of this fragment, which
     * next() and the exit button use.
     */
    public static void setOnPictureTakenListener(CameraViewCallback callback) {
        cameraViewCallback = callback;
    }

    /**
     * Creates the fragment with an empty argument bundle. The option is read from the activity
     * intent instead.
     */
    public static PortraitAdvanFragment newInstance() {

        Bundle args = new Bundle();

        PortraitAdvanFragment fragment = new PortraitAdvanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The frame for the current pass. The worker and the camera1 UI Runnable share it, with the
     * latch ordering the write before the read.
     */
    public Bitmap preview = null;

    public void setSwitchListener(ISwitchCameraListener mSwitchListener) {
        this.mSwitchListener = mSwitchListener;
    }

    /**
     * Called with the help dialog's visibility. While it is true, the check loop skips frames.
     */
    @Override
    public void setStateShowDialogSupport(boolean isShowingDialog) {
        isShowingDialogSupport = isShowingDialog;
    }

    public boolean isShowingDialogSupport = false;
    /**
     * Record which step's Lottie animations are loaded, so setEmoStatus reloads them only when the
     * step changes.
     */
    public boolean isStartedRight = false, isStartedLeft = false, isStartedStraight = false;
    public static CameraViewCallback cameraViewCallback;
    /**
     * Copies of the right and left captures, set by Callback.captureDone and passed to the result
     * in next().
     */
    public Bitmap bitmapLeft, bitmapRight;

    /**
     * Implemented by the host to switch the camera. It is called before the check restarts.
     */
    public interface ISwitchCameraListener {
        void onSwitch();
    }

    /**
     * Restarts the check when coming back to capture state after a pause. It does not run on the
     * first resume, when updateViewState has already scheduled a check.
     */
    @Override
    public void onResume() {
        if (!isFirstAsyncTask && mViewState == VIEW_STATES.PORTRAIT) {
            runCheckLive();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // After any pause the next onResume restarts the check.
        isFirstAsyncTask = false;
        super.onPause();
    }
}
