/*
 * Drives the capture screens through the camera permission flow and the help panel. Each screen is
 * built and set up, then the main looper is idled so posted work runs before any check. Granting
 * the camera creates the capture callback, and a pause and resume then opens the camera device and
 * session. A refusal without rationale opens the app's settings page and finishes the screen. A
 * refusal with rationale leaves each of the three screens open and makes the shutter do nothing.
 * The help test checks that the panel slides out and back through its translation and background
 * alpha, and that back reports one close.
 */
package com.telviren.si.bio_sdk.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.activity.child.Face2DActivity;
import com.telviren.si.bio_sdk.activity.child.OneSideActivity;
import com.telviren.si.bio_sdk.activity.child.TwoSideActivity;
import com.telviren.si.bio_sdk.fragment.Face2DFragment;
import com.telviren.si.bio_sdk.model.FaceBasicOption;
import com.telviren.si.bio_sdk.model.OneSideOption;
import com.telviren.si.bio_sdk.model.ResultData;
import com.telviren.si.bio_sdk.model.TwoSideOption;
import com.telviren.si.bio_sdk.sdk.CameraViewCallback;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.PermissionUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PermissionAndHelpTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @After
    public void tearDown() {
        // The callback is a static shared by all tests; clearing it stops one test's listener from
        // seeing another test's results.
        ActivityProperties.cameraViewCallback = null;
    }

    private ActivityController<OneSideActivity> startOneSide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneSideActivity.class)
                .putExtra("KEY_ONE_SIDE_OPTION", new OneSideOption());
        ActivityController<OneSideActivity> controller = Robolectric.buildActivity(OneSideActivity.class, intent).setup();
        // setup runs create, start and resume; idling then runs whatever they posted to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void theScreenAsksForTheCameraAndStartsItOnceGranted() {
        ActivityController<OneSideActivity> controller = startOneSide();
        OneSideActivity screen = controller.get();
        // Setup alone has already requested exactly the camera permission.
        assertArrayEquals(CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Until an answer arrives there is neither a capture callback nor a camera device.
        assertNull(screen.camera2Fragment.captureCallback);
        assertNull(screen.camera2Fragment.cameraDevice);

        // The shadow grant comes first, so any permission check made while handling the result
        // sees the camera as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        screen.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_PERMISSION, CAMERA,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The callback exists as soon as the grant is handled; the device opens only after the
        // resume below.
        assertNotNull(screen.camera2Fragment.captureCallback);
        // The permission dialog paused the screen; back on it the preview starts.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.camera2Fragment.cameraDevice);
        assertNotNull(screen.camera2Fragment.captureSession);
    }

    @Test
    public void refusedWithoutRationaleOpensTheAppSettingsAndCloses() {
        OneSideActivity screen = startOneSide().get();
        screen.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_PERMISSION, CAMERA,
                new int[]{PackageManager.PERMISSION_DENIED});
        // getNextStartedActivity returns the intent the screen launched in response to the denial.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The data URI is "package:" followed by this app's package name.
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());
        assertNull(screen.camera2Fragment.captureCallback);
        // The screen finishes without ever creating the capture callback.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedWithRationaleStaysOpenAndCaptureDoesNothing() {
        // One-slot array, because the anonymous listener can only change the contents of an
        // effectively final variable.
        final ResultData[] results = {null};
        BaseActivity.setOnPictureTakenListener(new CameraViewCallback() {
            @Override
            public void onSuccess(ResultData resultData) {
                results[0] = resultData;
            }

            @Override
            public void onClose() {
            }
        });
        // With rationale flagged for CAMERA, a denial is treated as one the user may still
        // reconsider.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // One intent carries all three options, each under its own key; each screen gets a copy
        // with its own class set.
        Intent intent = new Intent()
                .putExtra("KEY_FACE_BASIC_OPTION", new FaceBasicOption())
                .putExtra("KEY_ONE_SIDE_OPTION", new OneSideOption())
                .putExtra("KEY_TWO_SIDE_OPTION", new TwoSideOption());
        for (Class<? extends BaseActivity> type : Arrays.asList(Face2DActivity.class, OneSideActivity.class, TwoSideActivity.class)) {
            BaseActivity screen = Robolectric.buildActivity(type, new Intent(intent).setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            screen.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_PERMISSION, CAMERA,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertFalse(screen.isFinishing());
            // Two seconds of looper time pass so that timed work posted after the denial has run
            // before the shutter press.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            screen.findViewById(R.id.iv_take).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The camera layout is still showing and the listener received no result.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.cameraLayout).getVisibility());
            assertNull(results[0]);
        }
    }

    @Test
    public void helpPanelShowsOverTheScreenUntilUnderstoodAndBackCloses() {
        // One-slot counter that the listener below increments on each close.
        final int[] closes = {0};
        BaseActivity.setOnPictureTakenListener(new CameraViewCallback() {
            @Override
            public void onSuccess(ResultData resultData) {
            }

            @Override
            public void onClose() {
                closes[0]++;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        FaceBasicOption option = new FaceBasicOption();
        // With the tutorial on and a layout given, the screen inflates that layout into the help
        // frame and shows it at once.
        option.isHasTutorial = true;
        option.helpLayout = R.layout.identification_document_tutorial;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Face2DActivity.class)
                .putExtra("KEY_FACE_BASIC_OPTION", option);
        Face2DActivity screen = Robolectric.buildActivity(Face2DActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Face2DFragment ui = screen.face2DFragment;
        // Translation 0 and full background alpha mean the panel is shown over the screen.
        assertEquals(0f, ui.relativeHelp.getTranslationY(), 0);
        assertEquals(1f, ui.viewHelpBackground.getAlpha(), 0);
        ViewGroup content = screen.findViewById(R.id.frame_content_help);
        assertEquals(1, content.getChildCount());
        // The frame holds one child whose text equals that of a fresh inflation of the same
        // layout.
        assertEquals(ShadowView.innerText(LayoutInflater.from(screen).inflate(option.helpLayout, null)),
                ShadowView.innerText(content.getChildAt(0)));

        screen.findViewById(R.id.text_help).performClick();
        // One second of looper time lets the slide animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ui.relativeHelp.getHeight() > 0);
        // Hidden means shifted down by its own height, with a transparent background.
        assertEquals(ui.relativeHelp.getHeight(), ui.relativeHelp.getTranslationY(), 0);
        assertEquals(0f, ui.viewHelpBackground.getAlpha(), 0);

        // Clicking linear_help slides the panel back into view and restores the background.
        screen.findViewById(R.id.linear_help).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, ui.relativeHelp.getTranslationY(), 0);
        assertEquals(1f, ui.viewHelpBackground.getAlpha(), 0);

        // Back reports exactly one close to the listener and finishes the screen.
        screen.onBackPressed();
        assertEquals(1, closes[0]);
        assertTrue(screen.isFinishing());
    }
}
