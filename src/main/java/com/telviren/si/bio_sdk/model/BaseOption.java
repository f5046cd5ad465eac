/*
 * Serializable settings bag shared by the capture screens' option classes: ints hold resource ids
 * for drawables and layouts, strings hold texts and colors, and field initializers give the
 * defaults, such as trademark shown and version, tutorial and preview title hidden.
 */
package com.telviren.si.bio_sdk.model;

import java.io.Serializable;

public class BaseOption implements Serializable {
    public int iconGuideButtonDrawable, backDrawable, captureImage, helpLayout;
    public boolean isShowTradeMark = true, isShowVersion = false, isHasTutorial = false, autoNext, showPreviewTitle = false;
    public String textGuideButtonString, understoodTextString, textGuideBackgroundColor, textGuideButtonColor, doneButtonColor
            , backgroundColor, doneButtonBackgroundColor
            , understoodTextColor, understoodButtonBackgroundColor, titleColor, helpViewBackgroundColor
            , title, recaptureButtonColor, recaptureButtonBackgroundColor, recaptureButtonText, doneButtonText;

    public int autoNextDelayTime;
}
