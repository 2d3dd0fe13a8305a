/*
 * Shows a rate prompt as a DialogFragment built only from its arguments Bundle, so the Builder's
 * settings travel with the fragment. onCreateView styles the header, body, text, icon and the OK
 * button's pressed color from keys the Builder wrote; the OK button appears once a star is set, or
 * from the start when ok is true. Clicks route through onClick(View), the feedback question
 * through onClick(DialogInterface, int), and back or outside taps through onCancel. Each ending
 * goes through answer, which reports to the listener and dismisses.
 */
package com.calrovio.candy.photo.effects.customlibs.rateme;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * Asks for stars; four or more lead to the store page, fewer to a feedback e-mail. Every answer
 * reaches the listener and closes the dialog. What the Builder sets travels in the arguments.
 */
public class RateMeDialog extends DialogFragment implements View.OnClickListener,
        DialogInterface.OnClickListener, RatingBar.OnRatingBarChangeListener {
    /**
     * Both are set in onCreateView; the click handlers and answer read them, so they need the view
     * built.
     */
    private RatingBar ratingBar;
    private View rateButton;

    public static class Builder {
        /**
         * Keys left unset read as 0 or false: colors become transparent, and share and OK stay
         * hidden.
         */
        private final Bundle args = new Bundle();

        public Builder(String appPackageName, String appName) {
            args.putString("package", appPackageName);
            args.putString("name", appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt("header", color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt("body", color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt("text", color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString("email", email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt("icon", icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean("share", show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean("ok", show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            // Required, since answer calls onRating on whatever listener it reads from here.
            args.putParcelable("listener", listener);
            return this;
        }

        /**
         * Shown only while the OK button is pressed; other states keep the layout's background.
         */
        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt("pressed", color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Has to precede setting the dialog's content, which DialogFragment does after
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.rate_me_dialog, container, false);
        view.findViewById(R.id.header).setBackgroundColor(args.getInt("header"));
        view.findViewById(R.id.body).setBackgroundColor(args.getInt("body"));
        ((TextView) view.findViewById(R.id.prompt)).setTextColor(args.getInt("text"));
        ((TextView) view.findViewById(R.id.name)).setText(args.getString("name"));
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(args.getInt("icon"));
        ratingBar = view.findViewById(R.id.rating);
        ratingBar.setOnRatingBarChangeListener(this);

        rateButton = view.findViewById(R.id.rate);
        // The first matching state wins and the empty set matches all, so the pressed entry must
        // come first or it would never show.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt("pressed")));
        background.addState(new int[0], rateButton.getBackground());
        rateButton.setBackground(background);
        // Hidden unless ok was set; onRatingChanged reveals it at the first star.
        rateButton.setVisibility(args.getBoolean("ok") ? View.VISIBLE : View.GONE);
        View share = view.findViewById(R.id.share);
        share.setVisibility(args.getBoolean("share") ? View.VISIBLE : View.GONE);

        rateButton.setOnClickListener(this);
        share.setOnClickListener(this);
        view.findViewById(R.id.close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only ever reveals: moving the rating back to 0 leaves the button shown.
        if (rating > 0) {
            rateButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        String appPackage = getArguments().getString("package");
        if (view.getId() == R.id.close) {
            answer(RatingAction.DISMISSED_WITH_CROSS);
        } else if (view.getId() == R.id.share) {
            // rate_share is formatted with the app name and the package as its two arguments.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.rate_share, getArguments().getString("name"), appPackage));
            startActivity(Intent.createChooser(share, null));
            answer(RatingAction.SHARED_APP);
        } else if (ratingBar.getRating() >= 4) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
            // Also opts out, so shouldShowRateDialog stays false unless someone opts in again.
            RateMeDialogTimer.setRated(getActivity());
            answer(RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY);
        } else {
            // The rate dialog stays open behind this one; both buttons come back to
            // onClick(DialogInterface, int).
            new AlertDialog.Builder(getActivity()).setMessage(R.string.rate_feedback)
                    .setPositiveButton(android.R.string.yes, this)
                    .setNegativeButton(android.R.string.no, this).show();
        }
    }

    /**
     * The answer to the feedback question. Opting out comes before the listener, so that the
     * listener may opt in again.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateMeDialogTimer.setOptOut(getActivity(), true);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // With no email set, getString gives null and the link reads mailto:null.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getArguments().getString("email"))));
            answer(RatingAction.LOW_RATING_GAVE_FEEDBACK);
        } else {
            answer(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs for back or a tap outside, not for dismiss, so answer's own dismiss never reports
        // twice.
        super.onCancel(dialog);
        answer(RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void answer(RatingAction action) {
        OnRatingListener listener = getArguments().getParcelable("listener");
        // The rating is read at the moment of answering, and the listener runs before dismiss
        // removes the fragment.
        listener.onRating(action, ratingBar.getRating());
        dismiss();
    }
}
