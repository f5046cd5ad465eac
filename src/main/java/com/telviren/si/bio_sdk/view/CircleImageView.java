/*
 * Image view that clips its drawing to a rectangle with rounded corners, rebuilding the clip path
 * from the current size on every draw. The corner radius comes from the img_radius attribute when
 * inflated from XML, and setRadius can change it later.
 */
package com.telviren.si.bio_sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telviren.si.bio_sdk.R;

public class CircleImageView extends AppCompatImageView {
    public float radius;
    public Path path;

    public CircleImageView(Context context) {
        super(context);
        // Without attributes the radius stays 0, so the clip is a plain rectangle.
        init(null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        path = new Path();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircleImageView);
            // Falls back to 4 pixels when the attribute is absent.
            radius = a.getDimension(R.styleable.CircleImageView_img_radius, 4);
            a.recycle();
        }
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
        requestLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        RectF rect = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping before super.onDraw makes the image itself follow the rounded outline.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
