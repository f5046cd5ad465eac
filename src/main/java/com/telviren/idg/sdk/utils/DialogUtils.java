/*
 * Builds and shows the module's dialogs: a two-button confirmation, an image help screen, and help
 * screens that loop a raw video. Both video dialogs store themselves in the static dialog field,
 * so the close button and dismissDialogSupportVideo reach the same instance, and both set
 * isDismissDialog when closed. The methods that post to the UI thread cast their Context to
 * Activity, so their callers must pass an Activity. Button presses are reported through the two
 * listener interfaces declared at the end.
 */
package com.telviren.idg.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.telviren.si.bio_sdk.R;

public class DialogUtils {
    /**
     * Shared by both video dialogs, so it holds only the most recently shown one; showing a second
     * overwrites the reference to the first.
     */
    public static AlertDialog dialog = null;
    /**
     * Set to true by every dismissal path in this class, and this class never sets it back to
     * false.
     */
    public static boolean isDismissDialog = false;
    public static boolean isPortraitStop = false;

    /**
     * Closes whichever video dialog was stored last and does nothing if none has been shown; the
     * field is not cleared, so repeat calls dismiss the same dialog again and set the flag again.
     */
    public static void dismissDialogSupportVideo() {
        if (dialog != null) {
            dialog.dismiss();
            isDismissDialog = true;
        }
    }

    /**
     * The listener must be non-null, because both buttons call it without a check.
     */
    public static void showDialogNormal(final Context context, String title, String message, final ICallBackButtonDialog listener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message)
                .setPositiveButton(context.getResources().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Dismissal runs before the callback, so the dialog is already closing
                        // when the listener reacts.
                        dialog.dismiss();
                        listener.onPositiveButton();
                    }
                })
                .setNegativeButton(context.getResources().getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        listener.onNegativeButton();
                    }
                });

        // This local shadows the static field, so the confirmation dialog is never stored and
        // dismissDialogSupportVideo cannot close it.
        AlertDialog dialog = builder.create();
        dialog.show();
        // The buttons are read after show(), because the dialog's views are only built when it is
        // shown; if either is missing, the colouring is skipped.
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (positiveButton != null && negativeButton != null) {
            positiveButton.setTextColor(context.getResources().getColor(R.color.color_blue));
            negativeButton.setTextColor(context.getResources().getColor(R.color.color_gray));
        }
    }

    /**
     * Posts the work to the UI thread, so it may be called from any thread, but the cast throws
     * ClassCastException if the context is not an Activity.
     */
    public static void showDialogSupportHelpV2(final Context context, final int idViewBackground) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog alertDialogSupport = new Dialog(context);
                alertDialogSupport.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Back presses and outside touches cannot close it, which leaves btnClose as the
                // only way out.
                alertDialogSupport.setCancelable(false);
                alertDialogSupport.setContentView(R.layout.dialog_support_v2);
                // The transparent window background lets the layout's own shape show, with no
                // default frame behind it.
                alertDialogSupport.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final ImageView btnClose = alertDialogSupport.findViewById(R.id.btnClose);
                btnClose.bringToFront();
                ImageView bgHelp = alertDialogSupport.findViewById(R.id.bgHelp);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    bgHelp.setImageResource(idViewBackground);
                    if (AppCode.CHANGE_THEME) {
                        // An ARGB colour with an alpha of 0x80 or more is a negative int, so it
                        // passes this check. For example, opaque blue 0xFF0000FF is -16776961 and
                        // is applied, while 0 is skipped.
                        if (AppCode.CHANGE_COLOR_HELP < 0)
                            bgHelp.setBackgroundColor(AppCode.CHANGE_COLOR_HELP);
                    }
                }
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When FunctionUtils.checkDoubleClick() returns true, the click is ignored
                        // and the dialog stays open.
                        if (FunctionUtils.checkDoubleClick()) {
                            return;
                        }
                        if (alertDialogSupport != null && alertDialogSupport.isShowing()) {
                            alertDialogSupport.dismiss();
                        }
                    }
                });
                alertDialogSupport.show();
            }
        });
    }


    /**
     * Shows nothing and never calls the listener unless AppCode.Show_Popup is true. It does not
     * post to the UI thread, so it must already be called on it.
     */
    public static void showDialogSupportVideo(final Context context, String video, final ICallbackButtonDialogSupport listener) {
        if (AppCode.Show_Popup) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dialog_support_video, null);
            builder.setView(dialogView);
            builder.setCancelable(false);
            final ImageView btnClose = dialogView.findViewById(R.id.btnClose);
            btnClose.bringToFront();
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This closes whatever the static field holds when clicked, which is this
                    // dialog only if no other video dialog was shown after it.
                    dialog.dismiss();
                    isDismissDialog = true;
                    listener.onClickUnderstand();
                }
            });
            final VideoView videoView = dialogView.findViewById(R.id.videoView);
            final FrameLayout placeholder = dialogView.findViewById(R.id.placeholder);
            Uri uriPath = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + video);
            videoView.setVideoURI(uriPath);
            videoView.setDrawingCacheEnabled(true);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The placeholder covers the video area until the player is prepared, and
                    // looping keeps the clip repeating until the dialog closes.
                    placeholder.setVisibility(View.GONE);
                    mp.setLooping(true);
                }
            });
            // VideoView records this start request and begins playback once preparation finishes.
            videoView.start();
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Unlike showDialogSupportVideo, this runs on the UI thread and ignores AppCode.Show_Popup, so
     * it always shows.
     */
    public static void showDialogSupportVideoHelp(final Context context, String video, final ICallbackButtonDialogSupport listener) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View dialogView = inflater.inflate(R.layout.dialog_support_video, null);
                builder.setView(dialogView);
                builder.setCancelable(false);
                final VideoView videoView = dialogView.findViewById(R.id.videoView);
                final FrameLayout placeholder = dialogView.findViewById(R.id.placeholder);
                Uri uriPath = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + video);
                videoView.setVideoURI(uriPath);
                videoView.setDrawingCacheEnabled(true);
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        placeholder.setVisibility(View.GONE);
                        mp.setLooping(true);
                    }
                });
                videoView.start();
                final ImageView btnClose = dialogView.findViewById(R.id.btnClose);
                btnClose.bringToFront();
                dialog = builder.create();
                dialog.show();
                // The handler is attached after show(), but clicks are delivered on this same UI
                // thread, so none can arrive before this line runs.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        isDismissDialog = true;
                        listener.onClickUnderstand();
                    }
                });
            }
        });
    }


    public interface ICallbackButtonDialogSupport {
        void onClickUnderstand();
    }


    public interface ICallBackButtonDialog {
        void onPositiveButton();

        void onNegativeButton();
    }
}
