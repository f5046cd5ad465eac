/*
 * Paints a coloured overlay over the whole view, leaving a circular hole in the top square that
 * fits the smaller dimension. The hole is inset by the dp_10 dimension, and the overlay colour
 * comes from backgroundColor or a resource default.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.si.bio_sdk.R;

public class CircleFocusView extends View {

    public Path mPath;
    public Paint mSemiBlackPaint;
    public Paint mTransparentPaint;
    /**
     * Smaller of the canvas width and height, recomputed on every draw.
     */
    public int size; // px
    /**
     * Colour string for Color.parseColor; null selects the resource default, and an unparseable
     * value makes parseColor throw during drawing.
     */
    public String backgroundColor;

    public CircleFocusView(Context context) {
        super(context);
        mPath = new Path();
        initPaints();
    }

    public CircleFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPath = new Path();
        initPaints();
    }

    public CircleFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        initPaints();
    }

    private void initPaints() {
        mTransparentPaint = new Paint();
        mTransparentPaint.setColor(getResources().getColor(android.R.color.transparent));
        mTransparentPaint.setStrokeWidth(10f);

        mSemiBlackPaint = new Paint();
        mSemiBlackPaint.setColor(getResources().getColor(android.R.color.transparent));
        mSemiBlackPaint.setStrokeWidth(10f);
        mSemiBlackPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float borderSizePx = getResources().getDimension(R.dimen.dp_10);
        // reset mPath
        mPath.reset();

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (width <= height ) {
            size = width;
        }else
            size = height;

        // The centre is halfway across but at size/2 vertically, so a 1080x1920 canvas puts the
        // hole at (540, 540) with radius 540 minus the inset.
        mPath.addCircle(width/2, size/2, size/2 - borderSizePx, Path.Direction.CW);
        // method to set Path type
        // it reverses the drawing area
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawCircle(width/2, size/2, size/2 - borderSizePx, mTransparentPaint);
        canvas.drawPath(mPath, mSemiBlackPaint);
        // The inverse fill type makes this clip everything outside the circle, so drawColor paints
        // the overlay but leaves the hole untouched.
        canvas.clipPath(mPath);
        canvas.drawColor(backgroundColor == null ? getResources().getColor(R.color.face_advance_default_background_color) : Color.parseColor(backgroundColor));
    }
}
