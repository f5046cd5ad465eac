package com.telviren.innovation.ai.cv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native face tracker of the innovation-ai-cv library (not available here): a Robolectric
 * shadow of FaceTracking's native methods, registered in robolectric.properties. It keeps the last face box
 * (left, top, right, bottom); a new box is another user when there was none before, when it is null, or when
 * it overlaps the last one by less than 0.5 (intersection over union).
 */
@Implements(FaceTracking.class)
public class ShadowFaceTracking {

    private static int[] lastBox;

    @Implementation
    public static void initTracking() {
        lastBox = null;
    }

    @Implementation
    public static boolean updateNewUser(int[] box) {
        boolean isNew = box == null || lastBox == null || iou(lastBox, box) < 0.5f;
        lastBox = box == null ? null : box.clone();
        return isNew;
    }

    private static float iou(int[] a, int[] b) {
        int w = Math.max(0, Math.min(a[2], b[2]) - Math.max(a[0], b[0]) + 1);
        int h = Math.max(0, Math.min(a[3], b[3]) - Math.max(a[1], b[1]) + 1);
        int areaA = (a[2] - a[0] + 1) * (a[3] - a[1] + 1);
        int areaB = (b[2] - b[0] + 1) * (b[3] - b[1] + 1);
        return (float) (w * h) / (areaA + areaB - w * h);
    }

    @Resetter
    public static void reset() {
        lastBox = null;
    }
}
