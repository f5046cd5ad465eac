/*
 * Wraps the native face detector around shared static state. initLibrary loads the native library,
 * opens the model into params and starts tracking, and freeLibrary closes it. processLiveFace runs
 * a bitmap through FaceDetection.predict, decodes up to MAX_RESULT_FACE faces from one flat float
 * array, keeps the largest and rejects it when it sits too near the bitmap edges. The tuning
 * values are static, so a setter affects every later detection.
 */
package com.telviren.innovation.ai.cv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Core {

    /**
     * Floats per face in the native output: 4 box coordinates plus 6 landmarks as x,y pairs.
     */
    public static final int NUMBER_OF_POINT = 16;

    public static final String TAG = "INNOVATION_AI_CV";

    /**
     * Filled by openModelDetect and passed to each native detection call; predict also writes the
     * source bitmap width and height into slots 4 and 5. Null after freeLibrary.
     */
    public static long[] params;
    /**
     * Taken from openModelDetect's result; while false, processLiveFace returns null and
     * freeLibrary does nothing.
     */
    public static boolean isFDEnabled; // Whether SDK Face Detection model is available or not

    /**
     * Passed as the ratio argument to the native detector on every predict call.
     */
    public static float MIN_FACE_RATIO = 0.1f;
    /**
     * Also sizes the output buffer in processLiveFace, so it caps how many faces can be read back.
     */
    public static int MAX_RESULT_FACE = 5;
    public static int FACE_MARGIN = 10;

    public enum FACE_STATES {
        INVALID("INVALID"),
        STRAIGHT("STRAIGHT"),
        TURN_LEFT("TURN_LEFT"),
        TURN_RIGHT("TURN_RIGHT");

        /**
         * Can be changed through setState; toString returns the current value, which isValidPose
         * compares with the native pose string.
         */
        public String state;

        FACE_STATES(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return this.state;
        }
    }

    /**
     * mBox holds left, top, right and bottom in that order, as the getters read it.
     */
    public static class Box {
        public float[] mBox;
        public static final int NUMBER_OF_LANDMARKS = 6;
        public PointF[] mLandmarks;

        public Box() {
            mBox = new float[4];
            mLandmarks = new PointF[NUMBER_OF_LANDMARKS];
        }

        /**
         * Flattens the box and landmarks into the 16-float layout that one face takes in the
         * native output, for getFaceAction. Needs all landmarks set, or it throws
         * NullPointerException.
         */
        private float[] getBoxValues() {
            float[] values = new float[4 + 2 * NUMBER_OF_LANDMARKS];
            for (int i = 0; i < 4; i += 1) {
                values[i] = mBox[i];
            }
            for (int i = 0; i < NUMBER_OF_LANDMARKS; i += 1) {
                values[4 + 2 * i] = mLandmarks[i].x;
                values[4 + 2 * i + 1] = mLandmarks[i].y;
            }
            return values;
        }

        public PointF[] getmLandmarks() {
            return mLandmarks;
        }

        /**
         * Expects at least 16 values, box first, then x,y per landmark; builds new PointF objects
         * each call.
         */
        private void setBoxValues(float[] values) {
            for (int i = 0; i < 4; i += 1) {
                mBox[i] = values[i];
            }
            for (int i = 0; i < NUMBER_OF_LANDMARKS; i += 1) {
                mLandmarks[i] = new PointF(values[4 + 2 * i], values[4 + 2 * i + 1]);
            }
        }

        /**
         * Casting truncates each coordinate toward zero.
         */
        public int[] getBox() {
            int[] axis = new int[4];
            axis[0] = (int) mBox[0];
            axis[1] = (int) mBox[1];
            axis[2] = (int) mBox[2];
            axis[3] = (int) mBox[3];

            return axis;
        }

        public float getLeft() {
            return mBox[0];
        }

        public float getTop() {
            return mBox[1];
        }

        public float getRight() {
            return mBox[2];
        }

        public float getBottom() {
            return mBox[3];
        }

        /**
         * Counts both edge pixels, so a box from 10 to 19 is 10 wide.
         */
        public int width() {
            return (int) (mBox[2] - mBox[0] + 1);
        }

        public int height() {
            return (int) (mBox[3] - mBox[1] + 1);
        }

        public int area() {
            return this.width() * this.height();
        }

    }

    public static class CompareSizesByArea implements Comparator<Box> {

        /**
         * Only code inside Core can create this comparator.
         */
        private CompareSizesByArea() {
        }

        @Override
        public int compare(Box lhs, Box rhs) {
            // We cast here to ensure the subtraction won't overflow
            return Long.signum((long) lhs.area() - rhs.area());
        }

    }

    public static int getMaxResultFace() {
        return MAX_RESULT_FACE;
    }

    public static void setMaxResultFace(int mMaxResultFace) {
        Core.MAX_RESULT_FACE = mMaxResultFace;
    }

    public static int getFaceMargin() {
        return FACE_MARGIN;
    }

    public static void setFaceMargin(int mFaceMargin) {
        Core.FACE_MARGIN = mFaceMargin;
    }

    public static float getMinFaceRatio() {
        return MIN_FACE_RATIO;
    }

    public static void setMinFaceRatio(float mMinFaceRatio) {
        Core.MIN_FACE_RATIO = mMinFaceRatio;
    }

    /**
     * Touching Common runs its static block, loading the native library before any native method
     * here is called. This must run before processLiveFace.
     */
    public static void initLibrary(Context context) {
        Common.getLibraryVersion();

        params = new long[14];
        // The model result alone decides whether detection is enabled; tracking is started either
        // way.
        isFDEnabled = FaceDetection.openModelDetect(context.getAssets(), params);

        FaceTracking.initTracking();

    }

    /**
     * Releases only when the model was opened, so a second call changes nothing.
     */
    public static void freeLibrary() {
        if (isFDEnabled) {
            FaceDetection.closeModelDetect(params);
            params = null;
            isFDEnabled = false;
        }
    }

    public static Box processLiveFace(Bitmap bitmap) {
        try {
            if (isFDEnabled) {
                // Slot 0 receives the face count and then 16 floats per face; with MAX_RESULT_FACE
                // at 5 the buffer holds 81 floats.
                float[] rgba = new float[MAX_RESULT_FACE * NUMBER_OF_POINT + 1];
                boolean isNetCalled = FaceDetection.predict(bitmap, params, Core.MIN_FACE_RATIO, rgba);
                if (isNetCalled) {
                    List<Box> mDetectedBox = new ArrayList<>();
                    // Clamps the native count to what fits in the buffer: 81 / 16 = 5 faces at
                    // most.
                    int nFaces = Math.min((int) rgba[0], rgba.length / NUMBER_OF_POINT);
                    for (int i = 0; i < nFaces; i += 1) {
                        float[] vals = new float[Core.NUMBER_OF_POINT];
                        Box box = new Box();
                        // Starts at 1 to skip the count slot, so face i spans rgba[16i+1] to
                        // rgba[16i+16].
                        for (int j = 1; j <= Core.NUMBER_OF_POINT; j += 1) {
                            vals[j - 1] = rgba[i * NUMBER_OF_POINT + j];
                        }
                        box.setBoxValues(vals);
                        mDetectedBox.add(box);
                    }

                    // With zero faces, Collections.max throws NoSuchElementException, which the
                    // catch below turns into null.
                    Box box = Collections.max(mDetectedBox, new CompareSizesByArea());
                    boolean isValid = Core.isValidBox(box, bitmap);
                    if (!isValid)
                        return null;
                    else
                        return box;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isValidBox(Box box, Bitmap bitmap) {
        boolean isValid = true;

        int[] list = box.getBox();
        // The box must lie strictly inside the margin on every side: with a 640x480 bitmap and
        // margin 10, left and top must exceed 10, right must be under 630 and bottom under 470.
        if (list[0] <= FACE_MARGIN || list[2] >= bitmap.getWidth() - FACE_MARGIN || list[1] <= FACE_MARGIN
                || list[3] >= bitmap.getHeight() - FACE_MARGIN)
            isValid = false;

        return isValid;
    }

    public static boolean isValidPose(Box box, FACE_STATES state) {
        // The native call classifies the pose from the flattened box and landmarks.
        String pose = FaceDetection.getFaceAction(box.getBoxValues());
        return pose.equals(state.toString());
    }

    public static boolean checkNewUser(Box box) {
        // A null box is forwarded as null, so the tracker is still updated when no face was found.
        if (box == null)
            return FaceTracking.updateNewUser(null);
        return FaceTracking.updateNewUser(box.getBox());
    }

}
