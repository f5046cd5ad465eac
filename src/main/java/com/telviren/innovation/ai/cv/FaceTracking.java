/*
 * Native tracking calls; Core runs initTracking in initLibrary and updateNewUser in checkNewUser.
 */
package com.telviren.innovation.ai.cv;

public class FaceTracking {

    public native static void initTracking();
    public native static boolean updateNewUser(int[] rgba);

}
