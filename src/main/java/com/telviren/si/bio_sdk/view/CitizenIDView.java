/*
 * Draws a card-shaped guide frame: four thin edges plus heavier L-shaped marks at each corner, all
 * in the default color. The frame is inset left and right by the distance_frame dimension and top
 * and bottom by 15% of the view height. It is recomputed from the current size on every draw, so
 * it follows any resize.
 */
package com.telviren.si.bio_sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.si.bio_sdk.R;

public class CitizenIDView extends View {
    public Paint cornerPaint, linePaint;

    public CitizenIDView(Context context) {
        super(context);
        init(context, null);
    }

    public CitizenIDView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CitizenIDView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        cornerPaint = new Paint();
        cornerPaint.setColor(getResources().getColor(R.color.color_default));
        cornerPaint.setStyle(Paint.Style.STROKE);
        // Corner marks use a stroke of 7 against 2 for the edges, so they stand out as the heavier
        // outline.
        cornerPaint.setStrokeWidth(7);
        cornerPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_default));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrameRectangular(canvas);
    }

    private void drawFrameRectangular(Canvas canvas) {
        int h = getHeight();
        // Integer math insets the frame by 15% of the height at top and bottom; e.g. height 400
        // gives inset 60, so the frame spans y 60 to 340.
        int inset = h * 3 / 20;
        // The same horizontal margin is used on both sides, so the frame is centered across the
        // width.
        float margin = getResources().getDimension(R.dimen.distance_frame);
        // Length of each arm of the corner marks.
        float corner = getResources().getDimension(R.dimen.height_corner);
        float left = margin;
        float top = inset;
        float right = getWidth() - margin;
        float bottom = h - inset;

        // Edges go first so the thicker corner strokes are painted over them; points are passed as
        // top-left, top-right, bottom-left, bottom-right.
        drawLine(canvas, left, top, right, top, left, bottom, right, bottom);
        drawCorner(canvas, corner, left, top, right, top, left, bottom, right, bottom);
    }

    private void drawLine(Canvas canvas, float x1, float y1, float x2, float y2, float x3,
                          float y3, float x4, float y4) {
        Path linePath = new Path();
        // Top edge, then bottom, left and right edges, each drawn as its own path.
        linePath.moveTo(x2, y2);
        linePath.lineTo(x1, y1);
        canvas.drawPath(linePath, linePaint);

        linePath = new Path();
        linePath.moveTo(x4, y4);
        linePath.lineTo(x3, y3);
        canvas.drawPath(linePath, linePaint);

        linePath = new Path();
        linePath.moveTo(x1, y1);
        linePath.lineTo(x3, y3);
        canvas.drawPath(linePath, linePaint);

        linePath = new Path();
        linePath.moveTo(x2, y2);
        linePath.lineTo(x4, y4);
        canvas.drawPath(linePath, linePaint);
    }

    private void drawCorner(Canvas canvas, float corner, float x1, float y1,
                            float x2, float y2, float x3, float y3, float x4, float y4) {
        Path cornerPath = new Path();
        // Each mark is an L whose two arms run from the corner inward along both edges; e.g.
        // corner 30 at top-left (40, 60) traces (70, 60), (40, 60), (40, 90).
        cornerPath.moveTo(x1 + corner, y1);
        cornerPath.lineTo(x1, y1);
        cornerPath.lineTo(x1, y1 + corner);
        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath = new Path();
        cornerPath.moveTo(x2 - corner, y2);
        cornerPath.lineTo(x2, y2);
        cornerPath.lineTo(x2, y2 + corner);
        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath = new Path();
        // Bottom corners point the vertical arm upward by subtracting corner from y.
        cornerPath.moveTo(x3, y3 - corner);
        cornerPath.lineTo(x3, y3);
        cornerPath.lineTo(x3 + corner, y3);
        canvas.drawPath(cornerPath, cornerPaint);

        cornerPath = new Path();
        cornerPath.moveTo(x4, y4 - corner);
        cornerPath.lineTo(x4, y4);
        cornerPath.lineTo(x4 - corner, y4);
        canvas.drawPath(cornerPath, cornerPaint);
    }
}
