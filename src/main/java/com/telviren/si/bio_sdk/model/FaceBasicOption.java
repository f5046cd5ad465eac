/*
 * Settings for the simple face capture: camera choice and switching, header and footer images, and
 * description, guide and circle border texts and colors.
 */
package com.telviren.si.bio_sdk.model;

import com.telviren.si.bio_sdk.utils.SDKEnum;

public class FaceBasicOption extends BaseOption {

    public SDKEnum.CameraType cameraType;
    public int imageSwitchCamera, headerDrawable, footerDrawable;
    public boolean isSwitchCamera;
    public String textDescription, textDescriptionColor, circleBorderColor;
    public String textGuide, textGuideColor;
}
