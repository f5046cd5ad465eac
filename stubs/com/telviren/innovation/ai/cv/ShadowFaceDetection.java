package com.telviren.innovation.ai.cv;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native face detector of the innovation-ai-cv library (not available here): a Robolectric
 * shadow of FaceDetection's native methods, registered in robolectric.properties. The rule it reads a picture by:
 * - the background is the colour of the picture's top-left corner; the padding FaceDetection.predict adds is
 *   transparent and counts as background too;
 * - a face is a connected patch of pixels that differ clearly from the background (|dR| + |dG| + |dB| > 96),
 *   at least MIN_FACE_RATIO of the net input wide and high; its box is the face box;
 * - the nose landmark is the darkest spot of the patch; the other landmarks sit at fixed places in the box;
 * - the pose, as the viewer sees the picture: the nose in the left third of the box is TURN_LEFT, in the right
 *   third TURN_RIGHT, else STRAIGHT.
 * So a grey picture with a filled light-skin oval and a black dot near its right edge is a face turned right.
 */
@Implements(FaceDetection.class)
public class ShadowFaceDetection {

    // Landmarks as fractions of the box: eyes, nose (replaced by the darkest spot), mouth corners, chin.
    private static final float[] LANDMARK_X = {0.3f, 0.7f, 0.5f, 0.35f, 0.65f, 0.5f};
    private static final float[] LANDMARK_Y = {0.38f, 0.38f, 0.55f, 0.75f, 0.75f, 1f};

    @Implementation
    public static boolean openModelDetect(AssetManager assetManager, long[] net_ptr) {
        net_ptr[0] = 1;
        return true;
    }

    @Implementation
    public static void closeModelDetect(long[] net_ptr) {
        net_ptr[0] = 0;
    }

    @Implementation
    public static boolean predictModelDetect(Bitmap bitmap, long[] net_ptr, float ratio, float[] rgba) {
        if (net_ptr == null || net_ptr[0] == 0) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Undo FaceDetection.getScale / getScaledBitmap: the same sums, from the size predict stored.
        float scale = (float) net_ptr[4] / w > (float) net_ptr[5] / h ? (float) net_ptr[4] / w : (float) net_ptr[5] / h;
        int offX = (w - (int) (net_ptr[4] / scale)) / 2;
        int offY = (h - (int) (net_ptr[5] / scale)) / 2;
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int bg = px[Math.max(offY, 0) * w + Math.max(offX, 0)];
        int[] queue = new int[w * h];
        boolean[] seen = new boolean[w * h];
        int tail = 0;
        int faces = 0;
        for (int start = 0; start < px.length && faces < (rgba.length - 1) / Core.NUMBER_OF_POINT; start++) {
            if (seen[start] || !isFace(px[start], bg)) {
                continue;
            }
            int head = tail;
            int first = tail;
            seen[start] = true;
            queue[tail++] = start;
            int minX = w, minY = h, maxX = 0, maxY = 0, darkest = Integer.MAX_VALUE;
            while (head < tail) {
                int p = queue[head++];
                int x = p % w, y = p / w;
                minX = Math.min(minX, x);
                maxX = Math.max(maxX, x);
                minY = Math.min(minY, y);
                maxY = Math.max(maxY, y);
                darkest = Math.min(darkest, brightness(px[p]));
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w};
                for (int q : next) {
                    if (q >= 0 && q < px.length && !seen[q] && isFace(px[q], bg)) {
                        seen[q] = true;
                        queue[tail++] = q;
                    }
                }
            }
            if (maxX - minX + 1 < ratio * w || maxY - minY + 1 < ratio * h) {
                continue;
            }
            // The darkest spot: the centre of the patch's pixels close to its darkest one.
            float sumX = 0, sumY = 0;
            int n = 0;
            for (int i = first; i < tail; i++) {
                if (brightness(px[queue[i]]) <= darkest + 60) {
                    sumX += queue[i] % w;
                    sumY += queue[i] / w;
                    n++;
                }
            }
            float left = (minX - offX) * scale, top = (minY - offY) * scale;
            float right = (maxX + 1 - offX) * scale, bottom = (maxY + 1 - offY) * scale;
            int o = 1 + faces * Core.NUMBER_OF_POINT;
            rgba[o] = left;
            rgba[o + 1] = top;
            rgba[o + 2] = right;
            rgba[o + 3] = bottom;
            for (int i = 0; i < LANDMARK_X.length; i++) {
                rgba[o + 4 + 2 * i] = left + LANDMARK_X[i] * (right - left);
                rgba[o + 5 + 2 * i] = top + LANDMARK_Y[i] * (bottom - top);
            }
            rgba[o + 8] = (sumX / n + 0.5f - offX) * scale;
            rgba[o + 9] = (sumY / n + 0.5f - offY) * scale;
            faces++;
        }
        rgba[0] = faces;
        return true;
    }

    @Implementation
    public static String getFaceAction(float[] rgba) {
        float nose = (rgba[8] - rgba[0]) / (rgba[2] - rgba[0]);
        if (nose < 1f / 3) {
            return Core.FACE_STATES.TURN_LEFT.toString();
        }
        return nose > 2f / 3 ? Core.FACE_STATES.TURN_RIGHT.toString() : Core.FACE_STATES.STRAIGHT.toString();
    }

    private static boolean isFace(int color, int bg) {
        return Color.alpha(color) >= 128 && Math.abs(Color.red(color) - Color.red(bg))
                + Math.abs(Color.green(color) - Color.green(bg)) + Math.abs(Color.blue(color) - Color.blue(bg)) > 96;
    }

    private static int brightness(int color) {
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }
}
