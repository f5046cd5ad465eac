/*
 * Blacks out the view outside a centered circle and leaves the circle's interior untouched,
 * forming a round window. The radius is half the width minus margin, recomputed from the current
 * size on every draw.
 */
package com.telviren.si.bio_sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.si.bio_sdk.R;

public class Face2DView extends View {
    public Paint mask, background;
    public float margin;

    public Face2DView(Context context) {
        super(context);
        init();
    }

    public Face2DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Face2DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Resources.getColor with a theme argument exists only from API 23, so older versions use
        // the single-argument form.
        int color = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                getResources().getColor(R.color.transparent) : getResources().getColor(R.color.transparent, null);
        mask = new Paint();
        mask.setColor(color);
        mask.setStrokeWidth(10.0f);

        color = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ?
                getResources().getColor(R.color.md_black) : getResources().getColor(R.color.md_black, null);
        background = new Paint();
        background.setColor(color);
        background.setStrokeWidth(10.0f);
        background.setStyle(Paint.Style.FILL);
    }

    public void setMargin(float margin) {
        // No redraw is requested here; the new margin appears on the next draw.
        this.margin = margin;
    }

    public int dp2px(float p) {
        float dpi = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest; e.g. 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5 px.
        return (int) (p * dpi + 0.5f);
    }

    public Path circle = new Path();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        // The cast truncates; e.g. width 300 and margin 20 give cx 150 and radius 130.
        int radius = (int) (cx - margin);

        circle.reset();
        circle.addCircle(cx, cy, radius, Path.Direction.CW);
        // Inverse fill so the path covers everything outside the circle
        circle.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawCircle(cx, cy, radius, mask);
        // With the inverse fill this paints black over the whole area outside the circle.
        canvas.drawPath(circle, background);
        // The inverse fill type also makes the clip region the outside of the circle, so drawColor
        // below fills only that area.
        canvas.clipPath(circle);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
            canvas.drawColor(Color.BLACK);
    }
}
