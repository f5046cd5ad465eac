/*
 * Settings for capturing a single-sided document: camera choice and switching, frame and
 * background colors, description, help and guide texts, and a preview image, with preview
 * animation on by default.
 */
package com.telviren.si.bio_sdk.model;

import com.telviren.si.bio_sdk.utils.SDKEnum;

public class OneSideOption extends BaseOption {

    public boolean isSwitchCamera, isPreviewAnimation = true;
    public SDKEnum.CameraType cameraType;
    public String textDescriptionColor, frameCornerColor, backgroundCameraColor, textDescription;
    public String textHelp, textGuideImage, textHelpColor, textGuideImageColor;
    public int previewBackgroundImage;
}
