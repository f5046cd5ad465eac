/*
 * Output of a capture: bitmaps for each document side, the face and each angle, an optional list
 * of further bitmaps, and top and bottom crop fractions that getCropBitmap applies to whatever
 * bitmap is passed in.
 */
package com.telviren.si.bio_sdk.model;

import android.graphics.Bitmap;

import java.util.List;

public class ResultData {
    public float topCropParam, bottomCropParam;
    public Bitmap bitmapFront, bitmapBack, bitmapOneSide, bitmapFace, bitmapLeft, bitmapRight;
    public List<Bitmap> bitmapList;

    public Bitmap getBitmapBack() {
        return bitmapBack;
    }

    public Bitmap getBitmapFace() {
        return bitmapFace;
    }

    public Bitmap getBitmapFront() {
        return bitmapFront;
    }

    public Bitmap getBitmapLeft() {
        return bitmapLeft;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public Bitmap getBitmapOneSide() {
        return bitmapOneSide;
    }

    public Bitmap getBitmapRight() {
        return bitmapRight;
    }

    public float getBottomCropParam() {
        return bottomCropParam;
    }

    /**
     * Crops rows only and keeps the full width; the int cast truncates each cut to whole pixels.
     */
    public Bitmap getCropBitmap(Bitmap bitmap) {
        try {
            int imageH = bitmap.getHeight();
            int topCutSize = (int) (imageH * topCropParam);
            int bottomCutSize = (int) (imageH * bottomCropParam);
            // Example: height 1000, top 0.1 and bottom 0.2 give cuts of 100 and 200, so rows 100
            // to 799 are kept, a height of 700.
            return Bitmap.createBitmap(bitmap, 0, topCutSize, bitmap.getWidth(), imageH - topCutSize - bottomCutSize);
        } catch (Exception e) {
            // A null bitmap, or fractions whose cuts leave no rows or run past the image, raise an
            // exception above, so the caller gets null instead.
            return null;
        }
    }

    /**
     * Each float in its default string form, joined by a comma, for example 0.1,0.2.
     */
    public String getCropParam() {
        return topCropParam + "," + bottomCropParam;
    }

    public float getTopCropParam() {
        return topCropParam;
    }

    public void setBitmapBack(Bitmap bitmapBack) {
        this.bitmapBack = bitmapBack;
    }

    public void setBitmapFace(Bitmap bitmapFace) {
        this.bitmapFace = bitmapFace;
    }

    public void setBitmapFront(Bitmap bitmapFront) {
        this.bitmapFront = bitmapFront;
    }

    public void setBitmapLeft(Bitmap bitmapLeft) {
        this.bitmapLeft = bitmapLeft;
    }

    public void setBitmapList(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public void setBitmapOneSide(Bitmap bitmapOneSide) {
        this.bitmapOneSide = bitmapOneSide;
    }

    public void setBitmapRight(Bitmap bitmapRight) {
        this.bitmapRight = bitmapRight;
    }

    public void setBottomCropParam(float bottomCropParam) {
        this.bottomCropParam = bottomCropParam;
    }

    public void setTopCropParam(float topCropParam) {
        this.topCropParam = topCropParam;
    }
}
