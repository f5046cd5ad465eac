/*
 * Carries one option object per capture mode plus the sdkType value, filled through the setters or
 * the public fields. Unlike the option classes it is not Serializable. Setting one option leaves
 * the others untouched, so any option not set stays null.
 */
package com.telviren.si.bio_sdk.model;

import com.telviren.si.bio_sdk.utils.SDKEnum;

public class IntentParams {
    public OneSideOption oneSideOption;
    public TwoSideOption twoSideOption;
    public FaceBasicOption faceBasicOption;
    public FaceAdvanceOption faceAdvanceOption;
    /**
     * Nothing here ties this value to which of the option fields are set.
     */
    public SDKEnum.Type sdkType;

    public FaceAdvanceOption getFaceAdvanceOption() {
        return faceAdvanceOption;
    }

    public FaceBasicOption getFaceBasicOption() {
        return faceBasicOption;
    }

    public OneSideOption getOneSideOption() {
        return oneSideOption;
    }

    public SDKEnum.Type getSdkType() {
        return sdkType;
    }

    public TwoSideOption getTwoSideOption() {
        return twoSideOption;
    }

    public void setFaceAdvanceOption(FaceAdvanceOption faceAdvanceOption) {
        this.faceAdvanceOption = faceAdvanceOption;
    }

    public void setFaceBasicOption(FaceBasicOption faceBasicOption) {
        this.faceBasicOption = faceBasicOption;
    }

    public void setOneSideOption(OneSideOption oneSideOption) {
        this.oneSideOption = oneSideOption;
    }

    public void setSdkType(SDKEnum.Type sdkType) {
        this.sdkType = sdkType;
    }

    public void setTwoSideOption(TwoSideOption twoSideOption) {
        this.twoSideOption = twoSideOption;
    }
}
