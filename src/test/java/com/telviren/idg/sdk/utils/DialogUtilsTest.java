/*
 * Shows each DialogUtils dialog on a plain Robolectric activity and checks its text, button
 * colours, close behaviour and listener calls. setUp resets the static last-click time and turns
 * popups on, since both are static and would otherwise carry over between tests. calls records
 * each listener hit in order as one character, so a single string assertion checks both which
 * callbacks ran and how often.
 */
package com.telviren.idg.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telviren.si.bio_sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private AppCompatActivity activity;
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Reset to 0 so every test starts from the same double-click state; with the clock under
        // one second, an immediate click falls inside the window.
        FunctionUtils.mLastClickTime = 0;
        AppCode.Show_Popup = true;
    }

    private void showNormal() {
        DialogUtils.showDialogNormal(activity, "Title", "Message", new DialogUtils.ICallBackButtonDialog() {
            // Positive appends "+" and negative "-", so the order of the two dialogs shows in
            // calls.
            public void onPositiveButton() { calls.append("+"); }
            public void onNegativeButton() { calls.append("-"); }
        });
    }

    @Test
    public void normalDialogShowsTextAndCallsTheListener() {
        showNormal();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        // Positive is drawn in the blue colour and negative in gray.
        assertEquals(activity.getColor(R.color.color_blue),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.color_gray),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        showNormal();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // One positive click on the first dialog, then one negative on the second.
        assertEquals("+-", calls.toString());
    }

    @Test
    public void helpDialogShowsTheImageAndClosesOnlyAfterTheDoubleClickWindow() {
        DialogUtils.showDialogSupportHelpV2(activity, R.drawable.ic_giua);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView bg = dialog.findViewById(R.id.bgHelp);
        assertEquals(R.drawable.ic_giua, shadowOf(bg.getDrawable()).getCreatedFromResId());
        // The clock starts below one second, so a click at once falls in the double-click window.
        dialog.findViewById(R.id.btnClose).performClick();
        assertTrue(dialog.isShowing());
        // Two seconds moves past the double-click window, so the second click closes the dialog.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void videoDialogsCloseAndCallOnClickUnderstand() {
        DialogUtils.ICallbackButtonDialogSupport listener = new DialogUtils.ICallbackButtonDialogSupport() {
            public void onClickUnderstand() { calls.append("u"); }
        };
        DialogUtils.showDialogSupportVideo(activity, "guide", listener);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Cleared first so the assertion below shows the close button set it.
        DialogUtils.isDismissDialog = false;
        first.findViewById(R.id.btnClose).performClick();
        assertFalse(first.isShowing());
        assertTrue(DialogUtils.isDismissDialog);

        DialogUtils.showDialogSupportVideoHelp(activity, "guide", listener);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // The help variant builds a new dialog instead of reusing the first.
        assertTrue(second != first && second.isShowing());
        second.findViewById(R.id.btnClose).performClick();
        assertFalse(second.isShowing());
        // Each close calls onClickUnderstand once, so two dialogs give "uu".
        assertEquals("uu", calls.toString());

        // With popups off the plain video dialog is not shown at all.
        AppCode.Show_Popup = false;
        DialogUtils.showDialogSupportVideo(activity, "guide", listener);
        // The latest dialog is still the second one, so no new AlertDialog was made.
        assertSame(second, ShadowAlertDialog.getLatestAlertDialog());
    }
}
