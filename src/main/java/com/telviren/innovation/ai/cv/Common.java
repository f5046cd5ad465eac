/*
 * Loads the native innovation-ai-cv library on first use and reports its version.
 */
package com.telviren.innovation.ai.cv;

public class Common {

    static {
        System.loadLibrary("innovation-ai-cv");
    }

    public native static String getLibraryVersion();
}
