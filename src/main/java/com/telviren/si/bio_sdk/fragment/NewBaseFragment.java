/*
 * Base fragment for the capture screens: it binds a shared set of views, drives a sliding help
 * sheet and styles the screen from a BaseOption. A subclass calls initHelpLayout with its inflated
 * root. That binds the fields, wires the help open and close buttons, inflates the help content
 * and then, if an activity is attached, calls setUpBaseCustom. Once the activity exists, a
 * window-insets listener resizes the spacers and bottom margins for the system bars. autoNext
 * starts a countdown that calls the subclass's next() unless resetAutoNext or onDestroy has
 * cleared canAutoNext first. initHelpLayout has to run before the insets arrive and before
 * autoNext, because both read the fields and the root view it sets.
 */
package com.telviren.si.bio_sdk.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telviren.si.bio_sdk.R;
import com.telviren.si.bio_sdk.model.BaseOption;
import com.telviren.si.bio_sdk.model.OneSideOption;
import com.telviren.si.bio_sdk.model.TwoSideOption;

import java.util.Objects;

/**
 * Subclasses provide next(), which the auto-advance countdown calls. They may override
 * setStateShowDialogSupport to react when the help sheet opens or closes.
 */
public abstract class NewBaseFragment extends Fragment {
    /**
     * Root passed to initHelpLayout; autoNext and the later lookups in setUpBaseCustom search it
     * for the timer and version views.
     */
    public View view;
    /**
     * The cutout and navigation spacers get their heights in the insets listener; each result
     * variant is given the same LayoutParams object as its partner.
     */
    public View viewCutout;
    public View viewResultCutout;
    public View viewNavigation;
    public View viewResultNavigation;
    public LinearLayout linearTradeMarkStop;
    public LinearLayout linearBottomAction;
    public LinearLayout linearUnderstand;
    /**
     * The sliding help sheet. It is shown at translationY 0 and hidden by moving it down by its
     * own height.
     */
    public RelativeLayout relativeHelp;
    /**
     * Set only in setUpBaseCustom and may be null when the layout has no version row, so the
     * insets listener checks it first.
     */
    public RelativeLayout relativeVersion;
    public View viewHelpBackground;
    public TextView textHelp;

    /**
     * autoNext sets this to true; resetAutoNext and onDestroy set it to false. The countdown reads
     * it at zero to choose between next() and cancelling.
     */
    public boolean canAutoNext = false;
    public CountDownTimer countDownTimer;

    /**
     * Once-only guard for the insets listener. It is set before any view is adjusted, so a later
     * insets pass never redoes the sizing.
     */
    public boolean isChangeLayout = false;

    /**
     * Binds the shared fields from the root and wires the help buttons. It puts the default
     * help_layout into the help frame, and setUpBaseCustom then replaces that content with content
     * chosen by the option. A failed inflation is silently ignored. Any exception from
     * customisation is printed and stops the remaining customisation steps.
     */
    public void initHelpLayout(View view, BaseOption option) {
        this.view = view;
        viewCutout = view.findViewById(R.id.view_cutout);
        viewResultCutout = view.findViewById(R.id.view_result_cutout);
        viewNavigation = view.findViewById(R.id.view_navigation);
        viewResultNavigation = view.findViewById(R.id.view_result_navigation);
        linearTradeMarkStop = view.findViewById(R.id.llTradeMarkStop);
        linearBottomAction = view.findViewById(R.id.linear_bottom_action);
        linearUnderstand = view.findViewById(R.id.linear_understand);
        relativeHelp = view.findViewById(R.id.relative_help);
        viewHelpBackground = view.findViewById(R.id.view_help_background);
        textHelp = view.findViewById(R.id.text_help);
        // The understood button slides the sheet below its own height over 500 ms, fades the
        // backdrop out and lets touches reach the content again.
        textHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeHelp.animate().translationY(relativeHelp.getHeight()).setDuration(500);
                viewHelpBackground.animate().alpha(0).setDuration(500);
                enableClick();
            }
        });
        // The help button brings the sheet back to translation 0 and blocks touches behind the
        // backdrop.
        view.findViewById(R.id.linear_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeHelp.animate().translationY(0).setDuration(500);
                viewHelpBackground.animate().alpha(1).setDuration(500);
                disableClick();
            }
        });
        try {
            LinearLayout frameContentHelp = view.findViewById(R.id.frame_content_help);
            View viewContentHelp = getLayoutInflater().inflate(R.layout.help_layout, frameContentHelp, false);
            frameContentHelp.removeAllViews();
            frameContentHelp.addView(viewContentHelp);
        } catch (Exception ignored) {
        }
        try {
            // setUpBaseCustom needs an attached activity for ContextCompat.getDrawable and for
            // resources. Color.parseColor throws IllegalArgumentException on an unparseable
            // string, which lands in the catch below.
            if (getActivity() != null) {
                setUpBaseCustom(view, option);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The backdrop consumes every touch, so views beneath it can't be tapped while the sheet is
     * open; the hook is then told the sheet is showing.
     */
    private void disableClick() {
        viewHelpBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        setStateShowDialogSupport(true);

    }

    /**
     * Returning false lets touches fall through the backdrop to the views under it.
     */
    private void enableClick() {
        viewHelpBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setStateShowDialogSupport(false);
    }

    /**
     * No-op hook, called with true when the sheet is shown and with false when it is hidden.
     */
    public void setStateShowDialogSupport(boolean isShowLoading) {

    }

    public abstract void next();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pads the layout for the system bars once, on the first insets pass
        Objects.requireNonNull(getActivity()).getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Later passes return the insets unchanged without touching any view.
                if (isChangeLayout) {
                    return insets;
                }
                try {
                    // If a field is still null, or a parent is not the expected layout type, the
                    // exception is swallowed and the flag stays set, so that sizing is not tried
                    // again.
                    isChangeLayout = true;
                    RelativeLayout.LayoutParams cutoutParams = (RelativeLayout.LayoutParams) viewCutout.getLayoutParams();
                    // The stable top inset becomes the cutout height, for example 80 px. The
                    // result cutout then receives the same params instance, so both spacers end up
                    // 80 px tall.
                    cutoutParams.height = insets.getStableInsetTop();
                    viewCutout.setLayoutParams(cutoutParams);
                    viewResultCutout.setLayoutParams(cutoutParams);
                    RelativeLayout.LayoutParams viewNavigationParams = (RelativeLayout.LayoutParams) viewNavigation.getLayoutParams();
                    viewNavigationParams.height = insets.getStableInsetBottom();
                    viewNavigation.setLayoutParams(viewNavigationParams);
                    viewResultNavigation.setLayoutParams(viewNavigationParams);
                    if (relativeVersion != null) {
                        // The version row sits in a FrameLayout, so its params are cast to that
                        // type and not to RelativeLayout.
                        FrameLayout.LayoutParams versionParams = (FrameLayout.LayoutParams) relativeVersion.getLayoutParams();
                        versionParams.bottomMargin = insets.getStableInsetBottom();
                        relativeVersion.setLayoutParams(versionParams);
                    }
                    RelativeLayout.LayoutParams tradeMarkParams = (RelativeLayout.LayoutParams) linearTradeMarkStop.getLayoutParams();
                    // This margin is added to the existing one, while the other margins below are
                    // replaced. For example, a 16 px margin with a 48 px bottom inset gives 64 px.
                    tradeMarkParams.bottomMargin += insets.getStableInsetBottom();
                    linearTradeMarkStop.setLayoutParams(tradeMarkParams);
                    RelativeLayout.LayoutParams bottomActionParams = (RelativeLayout.LayoutParams) linearBottomAction.getLayoutParams();
                    bottomActionParams.bottomMargin = insets.getStableInsetBottom();
                    linearBottomAction.setLayoutParams(bottomActionParams);
                    // The understand row takes the inset as bottom padding and not as a margin.
                    linearUnderstand.setPadding(0, 0, 0, insets.getStableInsetBottom());
                    linearUnderstand.invalidate();
                }
                catch (Exception ignored) {

                }
                return insets;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag means any final tick that still arrives resets the timer instead of
        // calling next().
        canAutoNext = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (getActivity() != null) {
            // Removes the anonymous listener, which holds a reference to this fragment.
            getActivity().getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }
    }

    /**
     * Sets canAutoNext even when the option is null. With autoNext enabled and a delay of 5, the
     * timer view shows 5 and a 5000 ms countdown ticks about once a second, each tick updating the
     * displayed seconds.
     */
    public synchronized void autoNext(BaseOption option) {
        canAutoNext = true;
        if (option == null) return;
        if (option.autoNext) {
            TextView timer = view.findViewById(R.id.text_timer);
            timer.setText(String.valueOf(option.autoNextDelayTime));
            countDownTimer = new CountDownTimer(option.autoNextDelayTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The cast applies before the division and the division truncates, so 4999 ms
                    // shows 4 and anything under 1000 ms shows 0, which triggers go().
                    int remain = (int) millisUntilFinished / 1000;

                    timer.setText(String.valueOf(remain));
                    if (remain == 0) go();
                }

                // Calls next() only while auto-advance is still allowed; otherwise it clears the
                // flag and cancels this timer.
                void go() {
                    if (canAutoNext) next();
                    else resetAutoNext();
                }

                @Override
                public void onFinish() {
                    go();
                }
            }.start();
        }
    }

    /**
     * Stops auto-advance. A countdown that is still running will also cancel itself through go()
     * when it reaches zero.
     */
    public synchronized void resetAutoNext() {
        canAutoNext = false;
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Each option field is applied only when set, meaning non-null for strings and non-zero for
     * resource ids. Lookups guarded by a null check are views that only some layouts contain; the
     * unguarded ones are cast and used directly.
     */
    public void setUpBaseCustom(View view, BaseOption option) {
        if (option.backDrawable != 0) {
            ((ImageView) view.findViewById(R.id.imageForceExit)).setImageResource(option.backDrawable);
            ImageView imageForceExit2 = view.findViewById(R.id.imageForceExit2);
            if (imageForceExit2 != null) {
                imageForceExit2.setImageResource(option.backDrawable);
            }
        }
        if (option.title != null) {
            ((TextView) view.findViewById(R.id.tvGuideTop)).setText(option.title);
            TextView textTitle = view.findViewById(R.id.text_result_title);
            if (textTitle != null) {
                textTitle.setText(option.title);
            }
        }
        if (option.titleColor != null) {
            int color = Color.parseColor(option.titleColor);
            ((TextView) view.findViewById(R.id.tvGuideTop)).setTextColor(color);
            TextView textTitle = view.findViewById(R.id.text_result_title);
            if (textTitle != null) {
                textTitle.setTextColor(color);
            }
        }
        if (option.textGuideButtonString != null) {
            ((TextView) view.findViewById(R.id.tvShowDialogSupport)).setText(option.textGuideButtonString);
        }
        if (option.textGuideButtonColor != null) {
            ((TextView) view.findViewById(R.id.tvShowDialogSupport)).setTextColor(Color.parseColor(option.textGuideButtonColor));
        }
        if (option.iconGuideButtonDrawable != 0) {
            ((ImageView) view.findViewById(R.id.image_chevron_right)).setImageResource(option.iconGuideButtonDrawable);
        }
        if (option.textGuideBackgroundColor != null) {
            Drawable background = ContextCompat.getDrawable(getActivity(), R.drawable.background_button_help);
            // SRC_IN keeps the drawable's shape and alpha but replaces its colour with the
            // configured one.
            background.setColorFilter(new PorterDuffColorFilter(Color.parseColor(option.textGuideBackgroundColor), PorterDuff.Mode.SRC_IN));
            view.findViewById(R.id.linear_help).setBackground(background);
        }
        if (option.helpViewBackgroundColor != null) {
            LinearLayout frameContentHelp = view.findViewById(R.id.frame_content_help);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.background_border_left_right);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(option.helpViewBackgroundColor), PorterDuff.Mode.SRC_IN));
            frameContentHelp.setBackground(drawable);
            // The same colour fills the understand row as a plain colour, so it matches the tinted
            // help frame.
            view.findViewById(R.id.linear_understand).setBackgroundColor(Color.parseColor(option.helpViewBackgroundColor));
        }
        if (option.understoodButtonBackgroundColor != null) {
            TextView textHelp = view.findViewById(R.id.text_help);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.background_button_understood);
            drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(option.understoodButtonBackgroundColor), PorterDuff.Mode.SRC_IN));
            textHelp.setBackground(drawable);
            // setBackground can replace the view's padding with the drawable's own, so the 10 dp
            // vertical padding is set afterwards.
            textHelp.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_10), 0, getResources().getDimensionPixelOffset(R.dimen.dp_10));
        }

        if (option.understoodTextString != null) {
            ((TextView) view.findViewById(R.id.text_help)).setText(option.understoodTextString);
        }
        if (option.understoodTextColor != null) {
            ((TextView) view.findViewById(R.id.text_help)).setTextColor(Color.parseColor(option.understoodTextColor));
        }

        try {
            LinearLayout frameContentHelp;
            View viewHelp;
            // A custom helpLayout takes priority. Without one, OneSideOption and TwoSideOption get
            // the document tutorial and every other option gets the face help content.
            if (option.helpLayout != 0) {
                frameContentHelp = view.findViewById(R.id.frame_content_help);
                viewHelp = getLayoutInflater().inflate(option.helpLayout, frameContentHelp, false);
            } else {
                frameContentHelp = view.findViewById(R.id.frame_content_help);
                boolean isDefaultHelpDocumentLayout = isDefaultHelpDocumentLayout(option);
                viewHelp = getLayoutInflater().inflate(isDefaultHelpDocumentLayout ? R.layout.identification_document_tutorial : R.layout.face_advance_content_help, frameContentHelp, false);
            }
            // Clears the help_layout content that initHelpLayout put in the frame before adding
            // the chosen help view.
            frameContentHelp.removeAllViews();
            frameContentHelp.addView(viewHelp);
        } catch (Exception ignored) {
        }
        if (option.captureImage != 0) {
            try {
                view.findViewById(R.id.iv_take).setBackgroundResource(option.captureImage);
            } catch (Exception e) {
            }
        }

        if (option.recaptureButtonText != null) {
            ((TextView) view.findViewById(R.id.textRepeat)).setText(option.recaptureButtonText);
        }

        if (option.recaptureButtonColor != null) {
            ((TextView) view.findViewById(R.id.textRepeat)).setTextColor(Color.parseColor(option.recaptureButtonColor));
        }

        if (option.recaptureButtonBackgroundColor != null) {
            TextView textRepeat = view.findViewById(R.id.textRepeat);
            // Tints the button's current background in place instead of loading a new drawable, so
            // its shape stays as in the layout.
            Drawable background = textRepeat.getBackground();
            background.setColorFilter(new PorterDuffColorFilter(Color.parseColor(option.recaptureButtonBackgroundColor), PorterDuff.Mode.SRC_IN));
            textRepeat.setBackground(background);
        }
        if (option.doneButtonText != null) {
            ((TextView) view.findViewById(R.id.text)).setText(option.doneButtonText);
        }
        if (option.doneButtonColor != null) {
            int doneButtonColor = Color.parseColor(option.doneButtonColor);
            TextView textDone = view.findViewById(R.id.text);
            // doneButtonColor also colours the countdown text and the timer view, so the timer
            // matches the done button.
            View viewTimer = view.findViewById(R.id.view_timer);
            ((TextView) view.findViewById(R.id.text_timer)).setTextColor(doneButtonColor);
            textDone.setTextColor(doneButtonColor);
            viewTimer.setBackgroundColor(doneButtonColor);
        }
        if (option.doneButtonBackgroundColor != null) {
            RelativeLayout btnNext = view.findViewById(R.id.btnNext);
            Drawable background = btnNext.getBackground();
            background.setColorFilter(new PorterDuffColorFilter(Color.parseColor(option.doneButtonBackgroundColor), PorterDuff.Mode.SRC_IN));
            btnNext.setBackground(background);
        }
        view.findViewById(R.id.llTradeMark).setVisibility(option.isShowTradeMark ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.llTradeMarkStop).setVisibility(option.isShowTradeMark ? View.VISIBLE : View.GONE);
        // With a tutorial, the sheet starts open and touches behind it are blocked. Without one,
        // it is hidden off-screen and touches pass through.
        if (option.isHasTutorial) {
            relativeHelp.setVisibility(View.VISIBLE);
            viewHelpBackground.setVisibility(View.VISIBLE);
            disableClick();
        } else {
            relativeHelp.setVisibility(View.INVISIBLE);
            enableClick();
            // Posted so that getHeight returns the laid-out height instead of 0. The sheet is
            // moved down instantly and only made VISIBLE once the move ends, so it never flashes
            // on screen.
            relativeHelp.post(new Runnable() {
                @Override
                public void run() {
                    relativeHelp.animate().translationY(relativeHelp.getHeight()).setDuration(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            relativeHelp.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
            // The backdrop stays VISIBLE but fully transparent, and the pass-through touch
            // listener keeps it from blocking the content.
            viewHelpBackground.animate().alpha(0).setDuration(0);
        }
        // The timer views are only shown here; autoNext starts the countdown that fills them in.
        if (option.autoNext) {
            this.view.findViewById(R.id.text_timer).setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.view_timer).setVisibility(View.VISIBLE);
        }
        // Assigned here, so the insets listener only adjusts the version row after customisation
        // has run.
        relativeVersion = this.view.findViewById(R.id.relative_version);
        if (relativeVersion != null) {
            relativeVersion.setVisibility(option.isShowVersion ? View.VISIBLE : View.GONE);
            // The fixed version text is formatted into the version_name string resource and
            // written to the row's first child.
            String versionName = "1.1";
            ((TextView) relativeVersion.getChildAt(0)).setText(getString(R.string.version_name, versionName));
        }

        // showPreviewTitle controls both the second exit image and the result title together.
        view.findViewById(R.id.imageForceExit2).setVisibility(option.showPreviewTitle ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.text_result_title).setVisibility(option.showPreviewTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * True only for the one-sided and two-sided document options, which choose the document
     * tutorial as their default help content.
     */
    private boolean isDefaultHelpDocumentLayout(BaseOption option) {
        return option instanceof OneSideOption || option instanceof TwoSideOption;
    }
}
