package com.telviren.si.bio_sdk.utils;

public class SDKEnum {
    public enum CameraType {
        FRONT,
        BACK
    }

    public enum FaceAdvanceType {
        THREE_ANGLES,
        TWO_ANGLES
    }

    /**
     * The kind of screen an IntentParams is for.
     */
    public enum Type {
        FACE_BASIC,
        FACE_ADVANCE,
        ONE_SIDE,
        TWO_SIDE
    }
}
