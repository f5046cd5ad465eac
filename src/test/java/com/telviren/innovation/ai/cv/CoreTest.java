/*
 * Exercises the face core on drawn pictures, where an oval is a face and the place of its nose dot
 * within the oval encodes the pose. Each test loads the library before it runs and frees it
 * afterwards. The tests check several behaviours. Detection picks the largest face and reports it
 * in the bitmap's own pixel coordinates. Faces cut by the edge, or no face at all, give null. A
 * wide picture is kept whole. A box reads as left, right or straight. A new user is flagged when
 * the face moves or is absent.
 */
package com.telviren.innovation.ai.cv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.FileInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Before
    public void setUp() {
        Core.initLibrary(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Core.freeLibrary();
    }

    private Core.Box detect(String pose) throws Exception {
        // The pose is written as a PNG and decoded back, so detection runs on a freshly decoded
        // bitmap.
        try (FileInputStream in = new FileInputStream(FacePictures.write(dir.getRoot(), pose))) {
            return Core.processLiveFace(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void processLiveFaceReturnsLargestFaceInBitmapCoordinates() {
        Bitmap bitmap = FacePictures.draw("STRAIGHT");
        // A smaller face above and left of the big one, found first by a scan from the top.
        FacePictures.face(new Canvas(bitmap), 90, 100, 50, 60, 0);
        // The expected box is the big oval, 240±110 by 320±140, that is 130..350 by 180..460, with
        // 8 px tolerance.
        Core.Box box = Core.processLiveFace(bitmap);
        assertEquals(130, box.getLeft(), 8);
        assertEquals(180, box.getTop(), 8);
        assertEquals(350, box.getRight(), 8);
        assertEquals(460, box.getBottom(), 8);
    }

    @Test
    public void processLiveFaceReturnsNullForFaceAtEdgeOrNoFace() throws Exception {
        assertNull(detect("EDGE"));
        assertNull(detect("NONE"));
    }

    @Test
    public void processLiveFaceScalesAWidePictureWhole() {
        Bitmap cut = Bitmap.createBitmap(250, 200, Bitmap.Config.ARGB_8888);
        new Canvas(cut).drawColor(Color.GRAY);
        FacePictures.face(new Canvas(cut), 20, 100, 50, 60, 0);
        // Centred at x 20 with a half-width of 50, the oval would start at -30, so it is cut by
        // the left edge and gives null.
        assertNull(Core.processLiveFace(cut));

        Bitmap inside = Bitmap.createBitmap(250, 200, Bitmap.Config.ARGB_8888);
        new Canvas(inside).drawColor(Color.GRAY);
        FacePictures.face(new Canvas(inside), 70, 100, 50, 60, 0);
        // Centred at x 70, the oval spans 20..120; the box comes back within 4 px in the 250-wide
        // picture's own coordinates.
        Core.Box box = Core.processLiveFace(inside);
        assertEquals(20, box.getLeft(), 4);
        assertEquals(120, box.getRight(), 4);
    }

    @Test
    public void isValidPoseReadsEachPose() throws Exception {
        String[] poses = {"RIGHT", "LEFT", "STRAIGHT"};
        Core.FACE_STATES[] states = {Core.FACE_STATES.TURN_RIGHT, Core.FACE_STATES.TURN_LEFT, Core.FACE_STATES.STRAIGHT};
        for (int i = 0; i < poses.length; i++) {
            Core.Box box = detect(poses[i]);
            for (int j = 0; j < states.length; j++) {
                // Only the pose and state with the same index give true; for each pose the other
                // two states give false.
                assertEquals(poses[i] + " " + states[j], i == j, Core.isValidPose(box, states[j]));
            }
        }
    }

    @Test
    public void checkNewUserComparesWithLastFace() throws Exception {
        Core.Box face = detect("STRAIGHT");
        // The first face seen after loading counts as a new user.
        assertTrue(Core.checkNewUser(face));
        // Same centre and size, with only the nose dot moved, so this is not a new user.
        assertFalse(Core.checkNewUser(detect("RIGHT")));
        Bitmap moved = FacePictures.draw("NONE");
        // Same size but centre moved from (240,320) to (240,470), which counts as a new user.
        FacePictures.face(new Canvas(moved), 240, 470, 110, 140, 0);
        assertTrue(Core.checkNewUser(Core.processLiveFace(moved)));
        // No face at all also counts as a new user.
        assertTrue(Core.checkNewUser(null));
    }
}
