/*
 * Settings for capturing a two-sided document: for the front, the same frame, text and camera
 * settings as the one-side screen, with preview animation on by default.
 */
package com.telviren.si.bio_sdk.model;

import com.telviren.si.bio_sdk.utils.SDKEnum;

public class TwoSideOption extends BaseOption {

    public String frameCornerColor, backgroundCameraColor, textDescription, textDescriptionColor, textHelp
            , textHelpColor, textGuideImage, textGuideImageColor;
    public int previewBackgroundImage;
    public boolean isPreviewAnimation = true, isSwitchCamera;
    /**
     * Back-side counterparts of the description, help, guide, title and button texts, so the
     * second side can show its own wording.
     */
    public String backTextDescription, backTextHelp, backTextGuideImage
            , backTitle, backDoneButtonText, backRecaptureButtonText;
    public SDKEnum.CameraType cameraType;
}
