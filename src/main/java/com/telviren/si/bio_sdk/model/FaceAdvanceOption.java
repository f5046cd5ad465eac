/*
 * Settings for the multi-angle face capture, on top of BaseOption: per-direction guide images,
 * texts and raw guide resources for left, right and straight, with arrow and wave guides shown by
 * default and extra images off.
 */
package com.telviren.si.bio_sdk.model;

import com.telviren.si.bio_sdk.utils.SDKEnum;

public class FaceAdvanceOption extends BaseOption {
    public int imageGuideLeft, imageGuideRight, imageGuideStraight, descriptionLayout, headerDrawable, footerDrawable;
    public boolean showArrowGuide = true, showWaveGuide = true, takeMoreImage = false;
    public String textGuideLeftString, textGuideRightString, textGuideStraightString, textGuideColor;
    public String waveGuideLeftRaw, waveGuideRightRaw, waveGuideStraightRaw, waveGuideColor;
    public String arrowGuideLeftRaw, arrowGuideRightRaw, arrowGuideStraightRaw, arrowGuideColor;
    public String descriptionBackgroundColor, borderImageGuideColor, progressColor;
    /**
     * Stays THREE_ANGLES unless the caller sets another type.
     */
    public SDKEnum.FaceAdvanceType faceAdvanceType = SDKEnum.FaceAdvanceType.THREE_ANGLES;
}
