package com.telviren.innovation.ai.cv;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native part of Common (the innovation-ai-cv library, which these machines cannot have):
 * a Robolectric shadow, registered in robolectric.properties. The face detector itself is ShadowFaceDetection.
 */
@Implements(Common.class)
public class ShadowCommon {

    @Implementation
    public static String getLibraryVersion() {
        return "stand-in 1.0";
    }
}
