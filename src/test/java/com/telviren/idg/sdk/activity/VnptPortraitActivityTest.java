/*
 * Drives the portrait capture activity under Robolectric through its face-turn steps. Each pose
 * picture is written into a temporary folder and named in the camera.picture system property;
 * tests change the pose mid-run only through show. setUp installs one callback in both the
 * fragment and ActivityProperties and grants the camera, start builds the activity with a
 * FaceAdvanceOption, and await steps the main looper while the face check runs on its background
 * thread. tearDown resets auto-next, destroys any activity and clears the property.
 */
package com.telviren.idg.sdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telviren.idg.sdk.fragment.PortraitAdvanFragment;
import com.telviren.innovation.ai.cv.Core;
import com.telviren.innovation.ai.cv.FacePictures;
import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.model.FaceAdvanceOption;
import com.telviren.si.bio_sdk.model.ResultData;
import com.telviren.si.bio_sdk.sdk.CameraViewCallback;
import com.telviren.si.bio_sdk.utils.ActivityProperties;
import com.telviren.si.bio_sdk.utils.PermissionUtil;
import com.telviren.si.bio_sdk.utils.SDKEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class VnptPortraitActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Filled by the callback's onSuccess; stays null when the screen is closed without a result.
     */
    private ResultData result;
    private boolean closed;
    private ActivityController<VnptPortraitActivity> controller;
    private PortraitAdvanFragment fragment;
    /**
     * Read by start, so it must be set before start is called.
     */
    private boolean hasTutorial;

    @Before
    public void setUp() {
        CameraViewCallback callback = new CameraViewCallback() {
            @Override
            public void onSuccess(ResultData resultData) {
                result = resultData;
            }

            @Override
            public void onClose() {
                closed = true;
            }
        };
        PortraitAdvanFragment.setOnPictureTakenListener(callback);
        ActivityProperties.cameraViewCallback = callback;
        // Granted by default so the check can begin at once; the permission test denies it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // fragment is set together with controller in start, so it is non-null here.
            fragment.resetAutoNext();
            controller.pause().stop().destroy();
        }
        // Cleared so a later test sees only the poses it shows itself.
        System.clearProperty("camera.picture");
    }

    private void start(SDKEnum.FaceAdvanceType type, String pose) throws Exception {
        // The pose is written before the activity is built, so it is in place from the first
        // frame.
        show(pose);
        FaceAdvanceOption option = new FaceAdvanceOption();
        option.faceAdvanceType = type;
        option.isHasTutorial = hasTutorial;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VnptPortraitActivity.class);
        intent.putExtra("KEY_FACE_ADVANCE_OPTION", option);
        // setup takes the activity through create, start and resume before the fragment is read.
        controller = Robolectric.buildActivity(VnptPortraitActivity.class, intent).setup();
        fragment = controller.get().portraitAdvanFragment;
    }

    private void show(String pose) throws Exception {
        System.setProperty("camera.picture", FacePictures.write(folder.getRoot(), pose).getPath());
    }

    /**
     * Lets the face check (a background thread) and the main looper's animations run until the
     * condition holds, one main looper task at a time. As on a device, where frames come faster
     * than the ring fills, the check sees a frame while the ring is past 85: the clock waits for
     * it there.
     */
    private void await(Callable<Boolean> condition) throws Exception {
        // A 60-second wall-clock limit, since the looper's own clock only moves when tasks run.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            PortraitAdvanFragment.CheckLiveFaceAsyncTask task = fragment.mCheckLiveFaceAsyncTask;
            // True while a straight-face check has not yet fired its capture and the ring is at 85
            // or more; the looper is then held still so the background check gets its frame before
            // the ring can fill.
            boolean capturePending = task != null && task.action == Core.FACE_STATES.STRAIGHT && !task.isCapturingTriggered
                    && fragment.circleProgressBar.getProgress() >= 85;
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // A task runs only when one is scheduled, that is, when the next scheduled time is
            // above zero.
            if (!capturePending && looper.getNextScheduledTaskTime().toMillis() > 0) {
                looper.runOneTask();
            }
            // The short sleep gives the background check time between steps.
            Thread.sleep(5);
        }
    }

    private void awaitProgress(int progress) throws Exception {
        await(() -> fragment.circleProgressBar.getProgress() == progress);
    }

    private String guide() {
        return ((TextView) fragment.view.findViewById(R.id.tvGuideBottom)).getText().toString();
    }

    private void click(int id) {
        // SystemClock.sleep moves Robolectric's clock forward, so successive clicks are at least
        // 1.5 s apart; idle then runs the work the click posted.
        SystemClock.sleep(1500);
        fragment.view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The face is captured, the preview shows it and the face check has ended (a check left
     * running would hold back the next one: AsyncTask runs them one at a time).
     */
    private void awaitPreview() throws Exception {
        await(() -> fragment.isPreview() && fragment.mCheckLiveFaceAsyncTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(View.VISIBLE, fragment.viewCameraResult.getVisibility());
        assertEquals(100, fragment.circleProgressBar.getProgress());
    }

    @Test
    public void threeAnglesReturnsTheFaceAndBothTurns() throws Exception {
        start(SDKEnum.FaceAdvanceType.THREE_ANGLES, "RIGHT");
        // With three angles each step adds a third of the ring: 34 after the right turn, 67 after
        // the left, 100 at capture.
        awaitProgress(34);
        await(() -> guide().contains("(2/3)"));
        show("LEFT");
        awaitProgress(67);
        await(() -> guide().contains("(3/3)"));
        show("STRAIGHT");
        awaitPreview();

        click(R.id.btnNext);
        assertNotNull(result.getBitmapFace());
        assertNotNull(result.getBitmapRight());
        assertNotNull(result.getBitmapLeft());
        assertFalse(result.getBitmapList().isEmpty());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void twoAnglesSkipsTheLeftTurn() throws Exception {
        start(SDKEnum.FaceAdvanceType.TWO_ANGLES, "RIGHT");
        // With two angles the right turn fills half the ring, 50, and the straight face the rest.
        awaitProgress(50);
        show("STRAIGHT");
        awaitPreview();

        click(R.id.btnNext);
        assertNotNull(result.getBitmapFace());
        assertNotNull(result.getBitmapRight());
        assertNull(result.getBitmapLeft());
    }

    @Test
    public void lostFaceResetsAndRetakeStartsOver() throws Exception {
        start(SDKEnum.FaceAdvanceType.TWO_ANGLES, "RIGHT");
        awaitProgress(50);
        // A frame with no face drops the ring back to 0 and the guide back to step 1 of 2.
        show("NONE");
        awaitProgress(0);
        await(() -> guide().contains("(1/2)"));
        show("RIGHT");
        awaitProgress(50);
        // The EDGE pose resets the ring the same way.
        show("EDGE");
        awaitProgress(0);
        show("RIGHT");
        awaitProgress(50);
        show("STRAIGHT");
        awaitPreview();

        // Repeat leaves the preview and empties the ring, so the steps start over.
        click(R.id.btnRepeat);
        assertFalse(fragment.isPreview());
        assertEquals(0, fragment.circleProgressBar.getProgress());
        show("RIGHT");
        awaitProgress(50);

        // Force exit reports only onClose; result stays null.
        click(R.id.imageForceExit);
        assertTrue(closed);
        assertNull(result);
        assertTrue(controller.get().isFinishing());
    }

    /**
     * A new check has replaced the one before, which has ended, and it has come to the left turn
     * (step 2) with the screen.
     */
    private void awaitNewCheckAtStepTwo(PortraitAdvanFragment.CheckLiveFaceAsyncTask before) throws Exception {
        await(() -> guide().contains("(2/3)") && fragment.mCheckLiveFaceAsyncTask.action == Core.FACE_STATES.TURN_LEFT
                && before.getStatus() == AsyncTask.Status.FINISHED);
        assertNotSame(before, fragment.mCheckLiveFaceAsyncTask);
    }

    @Test
    public void pauseAndSwitchAtStepTwoRestartTheCheckWithTheScreen() throws Exception {
        start(SDKEnum.FaceAdvanceType.THREE_ANGLES, "RIGHT");
        await(() -> guide().contains("(2/3)"));
        PortraitAdvanFragment.CheckLiveFaceAsyncTask check = fragment.mCheckLiveFaceAsyncTask;
        // Pausing and resuming replaces the running check with a new one that resumes at the
        // current step.
        controller.pause().resume();
        awaitNewCheckAtStepTwo(check);

        check = fragment.mCheckLiveFaceAsyncTask;
        // Switching camera also replaces the check at the same step.
        click(R.id.btnSwitchCamera);
        awaitNewCheckAtStepTwo(check);
        show("LEFT");
        awaitProgress(67);
        show("STRAIGHT");
        awaitPreview();
        click(R.id.btnNext);
        assertNotNull(result.getBitmapLeft());
    }

    @Test
    public void grantedFromTheDialogOneCheckRunsAndARetakeCompletesAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        start(SDKEnum.FaceAdvanceType.TWO_ANGLES, "RIGHT");
        // With the permission denied, no check is started.
        assertNull(fragment.mCheckLiveFaceAsyncTask);
        // The permission dialog pauses the screen and resumes it after the answer.
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Simulates the granted answer arriving while the screen is paused.
        controller.get().onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_PERMISSION,
                PermissionUtil.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        awaitProgress(50);
        show("STRAIGHT");
        awaitPreview();

        click(R.id.btnRepeat);
        show("RIGHT");
        awaitProgress(50);
        show("STRAIGHT");
        awaitPreview();
        click(R.id.btnNext);
        assertNotNull(result.getBitmapRight());
    }

    @Test
    public void backWithTheHelpPanelOpenEndsTheCheckAndTheNextScreenCompletes() throws Exception {
        start(SDKEnum.FaceAdvanceType.TWO_ANGLES, "RIGHT");
        click(R.id.linear_help); // by then the check has seen the turn and queued its progress
        PortraitAdvanFragment.CheckLiveFaceAsyncTask check = fragment.mCheckLiveFaceAsyncTask;
        // Back reports onClose while the help panel is open.
        controller.get().onBackPressed();
        assertTrue(closed);
        controller.pause().stop().destroy();
        // After destroy, the check left running must still finish.
        await(() -> check.getStatus() == AsyncTask.Status.FINISHED);

        // The help panel shows at start, and back comes in the screen's first second, before the
        // check's delayed start (no drawn frame moves the clock).
        hasTutorial = true;
        ShadowChoreographer.setPaused(true);
        start(SDKEnum.FaceAdvanceType.TWO_ANGLES, "RIGHT");
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);
        // Two seconds of looper time after destroy would have reached the check's delayed start;
        // the null field shows it never started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(fragment.mCheckLiveFaceAsyncTask);

        hasTutorial = false;
        // A third screen started after the closed ones completes normally, so nothing from them
        // blocks it.
        start(SDKEnum.FaceAdvanceType.TWO_ANGLES, "RIGHT");
        awaitProgress(50);
        show("STRAIGHT");
        awaitPreview();
    }
}
