package com.telviren.si.bio_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telviren.si.bio_sdk.model.FaceAdvanceOption;
import com.telviren.si.bio_sdk.model.FaceBasicOption;
import com.telviren.si.bio_sdk.model.OneSideOption;
import com.telviren.si.bio_sdk.model.TwoSideOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts one screen under Robolectric (the host) and writes a PNG screenshot of it, the camera
 * permission granted and the camera stand-in (com.telviren.idg.sdk.camera) showing a picture file:
 * mvn -q test -Dtest=ScreenStarter -Dscreen=com.telviren.si.bio_sdk.activity.child.Face2DActivity
 * -Dcamera.picture=/abs/path/picture.png -Dscreenshot=/tmp/shot.png
 * screen is the Activity's class name; the screen is 720 x 1280 pixels. Not a test: its name does
 * not end in Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreenStarter {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        Class<? extends Activity> screen = Class.forName(System.getProperty("screen")).asSubclass(Activity.class);
        // Each screen reads the option under its own key.
        Intent intent = new Intent(application, screen)
                .putExtra("KEY_FACE_BASIC_OPTION", new FaceBasicOption())
                .putExtra("KEY_ONE_SIDE_OPTION", new OneSideOption())
                .putExtra("KEY_TWO_SIDE_OPTION", new TwoSideOption())
                .putExtra("KEY_FACE_ADVANCE_OPTION", new FaceAdvanceOption());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen runs for three seconds first: the main looper's clock and the work on other
        // threads (the face check) move on together, ten milliseconds at a time.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        View decorView = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(decorView.getWidth(), decorView.getHeight(), Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(screenshot));
        try (OutputStream out = new FileOutputStream(System.getProperty("screenshot"))) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
