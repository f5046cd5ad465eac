/*
 * Starts each capture screen with its option in an intent, as an app would, and checks what the
 * user sees and what the result listener receives. Setup writes a 300x400 PNG, red above and blue
 * below, and names it in the "camera.picture" system property that the camera preview shows. It
 * also grants the camera and installs a listener that keeps the last result and counts closes;
 * tearDown clears the property and the listener. The tests cover titles and colours, retakes,
 * camera switching, a timed auto-send, crop fractions against the frame on screen, the two-side
 * sequence and room for the navigation bar.
 */
package com.telviren.si.bio_sdk.activity.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.BaseActivity;
import com.telviren.si.bio_sdk.fragment.Face2DFragment;
import com.telviren.si.bio_sdk.fragment.OneSideFragment;
import com.telviren.si.bio_sdk.model.FaceBasicOption;
import com.telviren.si.bio_sdk.model.OneSideOption;
import com.telviren.si.bio_sdk.model.ResultData;
import com.telviren.si.bio_sdk.model.TwoSideOption;
import com.telviren.si.bio_sdk.sdk.CameraViewCallback;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.SDKEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;

/**
 * The capture screens, each started with its option as an app does; the camera stand-in shows a
 * picture red above and blue below.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreensTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The last result delivered; it stays null until a screen sends one.
     */
    private ResultData result;
    private int closes;
    /**
     * The screen started most recently; click, text, ringPixel and frameRows all act on it.
     */
    private BaseActivity screen;

    @Before
    public void setUp() throws Exception {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Blue covers rows 200..399, so the colour changes at half the picture's height.
        new Canvas(picture).drawRect(0, 200, 300, 400, blue);
        File file = folder.newFile("picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before any screen starts, so the camera opened during setup already reads this
        // picture.
        System.setProperty("camera.picture", file.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BaseActivity.setOnPictureTakenListener(new CameraViewCallback() {
            @Override
            public void onSuccess(ResultData resultData) {
                result = resultData;
            }

            @Override
            public void onClose() {
                closes++;
            }
        });
    }

    @After
    public void tearDown() {
        System.clearProperty("camera.picture");
        ActivityProperties.cameraViewCallback = null;
    }

    private <T extends BaseActivity> T start(Class<T> type, String key, Serializable option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, option);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Replaced on every start, so after a second start the helpers read the newer screen.
        screen = activity;
        return activity;
    }

    /**
     * Clicks a second later than anything before, past the screens' double-click guard.
     */
    private void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        screen.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView text(int id) {
        return screen.findViewById(id);
    }

    @Test
    public void faceBasicCapturesRetakesAndReturnsThePicture() {
        FaceBasicOption option = new FaceBasicOption();
        option.title = "Selfie";
        option.titleColor = "#FF00FF00";
        option.textGuide = "Look here";
        Face2DActivity activity = start(Face2DActivity.class, "KEY_FACE_BASIC_OPTION", option);
        Face2DFragment ui = activity.face2DFragment;
        assertEquals("Selfie", text(R.id.tvGuideTop).getText().toString());
        // The "#AARRGGBB" string becomes the colour 0xFF00FF00.
        assertEquals(0xFF00FF00, text(R.id.tvGuideTop).getCurrentTextColor());
        assertEquals("Look here", text(R.id.tvHelp).getText().toString());
        // With no camera type set, the device opened has id "0"; the front type in a later test
        // opens "1".
        assertEquals("0", activity.camera2Fragment.cameraDevice.getId());
        assertEquals(Color.RED, activity.camera2Fragment.getPreviewBitmap().getPixel(5, 5));

        // Pressing continue before any picture is taken delivers nothing and keeps the screen
        // open.
        click(R.id.text);
        assertNull(result);
        assertFalse(activity.isFinishing());

        click(R.id.iv_take);
        assertEquals(View.VISIBLE, ui.viewCameraResult.getVisibility());
        // The result view shows the very bitmap the fragment keeps, not a copy.
        assertSame(ui.photoBitmap, ((BitmapDrawable) ui.imageResult.getDrawable()).getBitmap());
        // Retake hides the result view and shows the camera again.
        click(R.id.textRepeat);
        assertEquals(View.VISIBLE, ui.cameraLayout.getVisibility());
        assertEquals(View.GONE, ui.viewCameraResult.getVisibility());

        click(R.id.iv_take);
        click(R.id.text);
        Bitmap face = result.getBitmapFace();
        assertSame(ui.photoBitmap, face);
        // A bottom-left pixel that is blue shows the returned picture keeps its lower half.
        assertEquals(Color.BLUE, face.getPixel(5, face.getHeight() - 5));
        assertTrue(activity.isFinishing());
    }

    /**
     * The screen's pixel at the top of the face circle, in the middle of the border around it.
     */
    private int ringPixel() {
        View decor = screen.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screenshot));
        View circle = screen.findViewById(R.id.focus_view);
        int[] at = new int[2];
        circle.getLocationInWindow(at);
        // x is the circle's horizontal centre; y is half the dp_10 dimension below the circle's
        // top edge.
        return screenshot.getPixel(at[0] + circle.getWidth() / 2, at[1] + (int) screen.getResources().getDimension(R.dimen.dp_10) / 2);
    }

    @Test
    public void faceBasicRingTakesTheCircleBorderColour() {
        start(Face2DActivity.class, "KEY_FACE_BASIC_OPTION", new FaceBasicOption());
        // With no border colour in the option, the ring draws 0xFF1E88E5.
        assertEquals(0xFF1E88E5, ringPixel());
        FaceBasicOption option = new FaceBasicOption();
        option.circleBorderColor = "#FFFF0000";
        start(Face2DActivity.class, "KEY_FACE_BASIC_OPTION", option);
        assertEquals(Color.RED, ringPixel());
    }

    @Test
    public void faceBasicStartsOnTheFrontCameraSwitchesAndCloses() {
        FaceBasicOption option = new FaceBasicOption();
        option.cameraType = SDKEnum.CameraType.FRONT;
        option.isSwitchCamera = true;
        Face2DActivity activity = start(Face2DActivity.class, "KEY_FACE_BASIC_OPTION", option);
        assertEquals("1", activity.camera2Fragment.cameraDevice.getId());
        click(R.id.btnSwitchCamera);
        // The switch button moves from the front camera "1" to "0".
        assertEquals("0", activity.camera2Fragment.cameraDevice.getId());

        click(R.id.imageForceExit);
        // Exit reports one close and finishes without a result.
        assertEquals(1, closes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faceBasicSendsTheResultAfterTheCountdown() {
        FaceBasicOption option = new FaceBasicOption();
        option.autoNext = true;
        // With a 3 s delay, 2 s after the shot gives no result and 4 s gives the result, so the
        // send falls between them.
        option.autoNextDelayTime = 3;
        Face2DActivity activity = start(Face2DActivity.class, "KEY_FACE_BASIC_OPTION", option);
        click(R.id.iv_take);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(activity.face2DFragment.photoBitmap, result.getBitmapFace());
        assertTrue(activity.isFinishing());
    }

    /**
     * The document frame's top and bottom, in rows of the camera preview (and so of its picture).
     */
    private int[] frameRows() {
        View preview = screen.camera2Fragment.textureView;
        View frame = screen.findViewById(R.id.linear_corner);
        int[] previewAt = new int[2];
        int[] frameAt = new int[2];
        preview.getLocationInWindow(previewAt);
        frame.getLocationInWindow(frameAt);
        // Subtracting the window positions gives the frame's top as an offset from the preview's
        // top row.
        int top = frameAt[1] - previewAt[1];
        return new int[]{top, top + frame.getHeight()};
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void oneSideReturnsTheDocumentInTheFrameShown() {
        OneSideActivity activity = start(OneSideActivity.class, "KEY_ONE_SIDE_OPTION", new OneSideOption());
        OneSideFragment ui = activity.oneSideFragment;
        int[] frame = frameRows();
        click(R.id.iv_take);
        Bitmap thumbnail = ((BitmapDrawable) ui.imgCaptured.getDrawable()).getBitmap();
        // The thumbnail's top-left corner is transparent.
        assertEquals(0, Color.alpha(thumbnail.getPixel(0, 0)));
        click(R.id.text);

        Bitmap photo = result.getBitmapOneSide();
        assertSame(ui.photoBitmap, photo);
        int height = photo.getHeight();
        // The top fraction times the photo height gives the frame's top row, and the bottom
        // fraction gives the rows below the frame, each within 2 px.
        assertEquals(frame[0], result.getTopCropParam() * height, 2);
        assertEquals(height - frame[1], result.getBottomCropParam() * height, 2);
        // The picture turns from red to blue at half its height, inside the frame.
        Bitmap crop = result.getCropBitmap(photo);
        // The crop starts at row frame[0], so picture row height/2 becomes crop row height/2 -
        // frame[0]; 4 rows above it are red and 4 rows below are blue.
        assertEquals(Color.RED, crop.getPixel(5, height / 2 - frame[0] - 4));
        assertEquals(Color.BLUE, crop.getPixel(5, height / 2 - frame[0] + 4));
        // The crop and the thumbnail have the same height, within 2 px.
        assertEquals(thumbnail.getHeight(), crop.getHeight(), 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneSideRetakesAndCloses() {
        OneSideActivity activity = start(OneSideActivity.class, "KEY_ONE_SIDE_OPTION", new OneSideOption());
        click(R.id.iv_take);
        click(R.id.btnRepeat);
        assertEquals(View.VISIBLE, activity.oneSideFragment.cameraLayout.getVisibility());
        assertEquals(View.GONE, activity.oneSideFragment.viewCameraResult.getVisibility());
        // Retake also clears the thumbnail.
        assertNull(activity.oneSideFragment.imgCaptured.getDrawable());

        click(R.id.imageForceExit);
        assertEquals(1, closes);
        assertNull(result);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void twoSideTakesTheFrontThenTheBack() {
        TwoSideOption option = new TwoSideOption();
        option.backTitle = "Back side";
        option.backTextGuideImage = "BACK";
        TwoSideActivity activity = start(TwoSideActivity.class, "KEY_TWO_SIDE_OPTION", option);
        int[] frame = frameRows();
        click(R.id.iv_take);
        click(R.id.text);
        // After the front side, continue sends nothing and instead shows the back title, the back
        // guide and the camera.
        assertNull(result);
        assertEquals("Back side", text(R.id.tvGuideTop).getText().toString());
        assertEquals("BACK", text(R.id.tvGuildImage).getText().toString());
        assertEquals(View.VISIBLE, activity.twoSideFragment.cameraLayout.getVisibility());

        click(R.id.iv_take);
        click(R.id.text);
        assertNotNull(result.getBitmapFront());
        assertNotNull(result.getBitmapBack());
        // The top fraction matches the frame on the back picture; the bottom fraction equals the
        // fragment's bottomCrop field exactly.
        assertEquals(frame[0], result.getTopCropParam() * result.getBitmapBack().getHeight(), 2);
        assertEquals(activity.twoSideFragment.bottomCrop, result.getBottomCropParam(), 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnOptionTheScreenStillMakesRoomForTheNavigationBar() {
        // The first insets pass, before the first frame, tells of a 48 px navigation bar.
        ShadowChoreographer.setPaused(true);
        try {
            // A null option still starts the screen.
            OneSideActivity activity = start(OneSideActivity.class, "KEY_ONE_SIDE_OPTION", null);
            // Stable insets of 24 px at the top and 48 px at the bottom reach the window before
            // its first frame.
            activity.getWindow().getDecorView().dispatchApplyWindowInsets(
                    new WindowInsets.Builder().setStableInsets(Insets.of(0, 24, 0, 48)).build());
            OneSideFragment ui = activity.oneSideFragment;
            // The bottom action row gets a 48 px bottom margin and the understand row 48 px of
            // bottom padding, both from the bottom inset.
            assertEquals(48, ((RelativeLayout.LayoutParams) ui.linearBottomAction.getLayoutParams()).bottomMargin);
            assertEquals(48, ui.linearUnderstand.getPaddingBottom());
        } finally {
            // Unpaused in finally, so a failed assertion does not leave later tests with a paused
            // choreographer.
            ShadowChoreographer.setPaused(false);
        }
    }

    @Test
    public void face3DOpensOnTheBaseLayout() {
        Face3DActivity activity = start(Face3DActivity.class, "KEY_FACE_BASIC_OPTION", new FaceBasicOption());
        assertNotNull(activity.findViewById(R.id.cameraContainer));
        assertNotNull(activity.findViewById(R.id.uiContainer));
        // The 3D face screen has both containers but adds no fragments.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }
}
