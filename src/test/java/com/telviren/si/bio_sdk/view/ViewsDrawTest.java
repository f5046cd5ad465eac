/*
 * Draws custom views into bitmaps of fixed size and checks chosen pixels. It covers a frame with
 * corner brackets, a mask outside a circle, two rings, a focus circle with a settable background
 * colour, and an image clipped by a radius read from XML attributes. Clear pixels are checked as 0
 * or alpha 0, and coloured ones through assertColor.
 */
package com.telviren.si.bio_sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.telviren.idg.sdk.view.CircleBoderView;
import com.telviren.idg.sdk.view.CircleBorderBlueView;
import com.telviren.idg.sdk.view.CircleFocusView;
import com.telviren.si.bio_sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Density is 1 here, so dp values equal pixels. */
@RunWith(RobolectricTestRunner.class)
public class ViewsDrawTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AttributeSet noAttrs = Robolectric.buildAttributeSet().build();

    /**
     * Measures with EXACTLY specs and lays the view out at the origin, so it draws at exactly w by
     * h.
     */
    private static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Lets each channel differ by up to 2, so small rounding on drawn edges does not fail the
     * check; the failure message is the actual colour in hex.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.alpha(expected) - Color.alpha(actual)) < 3
                && Math.abs(Color.red(expected) - Color.red(actual)) < 3
                && Math.abs(Color.green(expected) - Color.green(actual)) < 3
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 3);
    }

    @Test
    public void citizenIdFrameHasEdgesAndCornerBrackets() {
        // 200x400: frame from (12, 60) to (188, 340), brackets 20 long and 7 wide over 2-wide edges.
        Bitmap b = draw(new CitizenIDView(context, noAttrs), 200, 400);
        // (100, 60) is on the top edge and (12, 200) on the left edge. (25, 62) and (178, 337) lie
        // past the 2-wide edges but within the 7-wide brackets, so only the brackets make them
        // white.
        assertColor(Color.WHITE, b.getPixel(100, 60));
        assertColor(Color.WHITE, b.getPixel(12, 200));
        assertColor(Color.WHITE, b.getPixel(25, 62));
        assertColor(Color.WHITE, b.getPixel(178, 337));
        // (100, 63) is below the top edge and away from the brackets; the middle of the frame is
        // clear.
        assertEquals(0, b.getPixel(100, 63));
        assertEquals(0, b.getPixel(100, 200));
    }

    @Test
    public void face2DMasksOutsideTheCircle() {
        Face2DView view = new Face2DView(context, noAttrs);
        view.setMargin(20);
        // Centre (100, 150), radius 100 - 20 = 80.
        Bitmap b = draw(view, 200, 300);
        // The centre, and (100, 80) at 70 from it, lie inside radius 80 and are clear. (100, 65)
        // is 85 away, just outside, and the corner is far outside; both are black.
        assertEquals(0, b.getPixel(100, 150));
        assertEquals(0, b.getPixel(100, 80));
        assertColor(Color.BLACK, b.getPixel(100, 65));
        assertColor(Color.BLACK, b.getPixel(5, 5));
    }

    @Test
    public void borderViewsDrawARingAtNinetyPercentOfTheHeight() {
        // 200x200: ring of radius 90, 10 wide, around (100, 100).
        Bitmap red = draw(new CircleBoderView(context), 200, 200);
        // (100, 10) is 90 above the centre, on the ring, and the centre stays transparent.
        assertColor(context.getColor(R.color.color_red_blur), red.getPixel(100, 10));
        assertEquals(0, red.getPixel(100, 100));
        Bitmap blue = draw(new CircleBorderBlueView(context), 200, 200);
        // (190, 100) is on the ring to the right, while the corner (2, 2) lies outside it.
        assertColor(context.getColor(R.color.color_blue), blue.getPixel(190, 100));
        assertEquals(0, blue.getPixel(2, 2));
    }

    @Test
    public void circleFocusIsClearInsideAndColouredOutside() {
        // 200x300: circle of radius 100 - 10 around (100, 100), the smaller side setting the size.
        CircleFocusView view = new CircleFocusView(context, noAttrs);
        Bitmap b = draw(view, 200, 300);
        // (100, 15) is 85 from the centre, inside radius 90. (100, 5) is 95 away and (100, 250)
        // lies below the circle, so both show the default background colour.
        assertEquals(0, Color.alpha(b.getPixel(100, 100)));
        assertEquals(0, Color.alpha(b.getPixel(100, 15)));
        assertColor(context.getColor(R.color.face_advance_default_background_color), b.getPixel(100, 5));
        assertColor(context.getColor(R.color.face_advance_default_background_color), b.getPixel(100, 250));
        // Setting the colour string and drawing again must change the outside to that colour,
        // while the centre stays clear.
        view.backgroundColor = "#336699";
        b = draw(view, 200, 300);
        assertColor(0xff336699, b.getPixel(100, 250));
        assertEquals(0, Color.alpha(b.getPixel(100, 100)));
    }

    @Test
    public void circleImageClipsToTheXmlRadius() {
        // img_radius is given as 20dp, which is 20 pixels at density 1.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.img_radius, "20dp").build();
        CircleImageView view = new CircleImageView(context, attrs);
        view.setImageDrawable(new ColorDrawable(Color.BLUE));
        Bitmap b = draw(view, 40, 40);
        // A 20 radius leaves (3, 3) outside the corner arc; the 4 pixel fallback would cover it.
        assertEquals(0, Color.alpha(b.getPixel(3, 3)));
        // (20, 2) is 18 from the centre of the 40x40 view, inside the clip, so it keeps the
        // drawable's blue.
        assertColor(Color.BLUE, b.getPixel(20, 20));
        assertColor(Color.BLUE, b.getPixel(20, 2));
    }
}
