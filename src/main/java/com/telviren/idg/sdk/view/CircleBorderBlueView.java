/*
 * Draws a blue ring centred in the view, sized from the view height alone, outlined with a 10 px
 * stroke.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.si.bio_sdk.R;

public class CircleBorderBlueView extends View {

    public Path mPath;
    public Paint mBorderPaint;

    public CircleBorderBlueView(Context context) {
        super(context);
        mPath = new Path();
        initPaints();
    }

    public CircleBorderBlueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPath = new Path();
        initPaints();
    }

    public CircleBorderBlueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPath = new Path();
        initPaints();
    }

    private void initPaints() {
        mBorderPaint = new Paint();
        mBorderPaint.setColor(getResources().getColor(R.color.color_blue));
        mBorderPaint.setStrokeWidth(10f);
        // STROKE outlines the circle rather than filling it, leaving the inside of the ring clear.
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // reset mPath
        mPath.reset();

        // A 1920 px tall canvas gives diameter 1728 and radius 864, centred at half the width and
        // half the height with integer division.
        canvas.drawCircle( canvas.getWidth()/2, canvas.getHeight()/2, (float) (canvas.getHeight()*0.90/2), mBorderPaint);
    }

}
