/*
 * Draws a stroked ring whose arc follows progress out of max. setProgress clamps the value and
 * invalidates, and each onDraw recomputes the arc bounds from the view's current size.
 */
package com.telviren.si.bio_sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress ring: the arc from the top, clockwise, covers progress percent of the circle.
 */
public class CircleProgressBar extends View {

    public int progress = 0;
    public int max = 100;
    /**
     * Applied to the paint only in the constructor; onDraw reads it again for the inset.
     */
    public float strokeWidth = 12;
    public Paint paint;
    public RectF rectF = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#18D696"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        // Inset by half the stroke so the stroke, centred on the oval's edge, stays inside the
        // view bounds.
        rectF.set(half, half, getWidth() - half, getHeight() - half);
        // Starts at -90 degrees, the top; example: progress 34 of 100 sweeps 360f * 34 / 100 =
        // 122.4 degrees, kept fractional by the float math.
        canvas.drawArc(rectF, -90, 360f * progress / max, false, paint);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
