/*
 * Builds and shows the app's rate-this-app dialog, either on a schedule or on demand. RateUs asks
 * RateMeDialogTimer whether to show it, passing the thresholds 3 and 6, and skips the dialog once
 * the app has been rated. showRateMe shows it unconditionally. Both paths go through one builder
 * that sets colours, feedback by email, a share button and a rating listener.
 */
package com.calrovio.candy.photo.effects.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.calrovio.candy.photo.effects.R;
import com.calrovio.candy.photo.effects.activity.SaveActivity;
import com.calrovio.candy.photo.effects.customlibs.rateme.DefaultOnRatingListener;
import com.calrovio.candy.photo.effects.customlibs.rateme.OnRatingListener;
import com.calrovio.candy.photo.effects.customlibs.rateme.RateMeDialog;
import com.calrovio.candy.photo.effects.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {
	public static void RateUs(Context mContext) {
		boolean shouldShow = RateMeDialogTimer.shouldShowRateDialog(mContext, 3, 6);

		if (shouldShow) {
			boolean wasRated = RateMeDialogTimer.wasRated(mContext);

			if (!wasRated) {
				showCustomRateMeDialog(mContext);
			}
		}
	}

	public static void showRateMe(Context mContext) {
		showCustomRateMeDialog(mContext);
	}

	/**
	 * mContext must be an Activity, because the dialog is shown through its fragment manager; any
	 * other Context fails the cast.
	 */
	private static void showCustomRateMeDialog(final Context mContext) {
		final RateMeDialog dialog = new RateMeDialog.Builder(mContext.getPackageName(),
				mContext.getString(R.string.app_name))
				.setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
				.setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
				.setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
				.enableFeedbackByEmail("feedback@mail.example").showAppIcon(R.mipmap.ic_launcher).setShowShareButton(true)
				.setShowOKButtonByDefault(true).setOnRatingListener(new DefaultOnRatingListener() {
					@Override
					public void onRating(OnRatingListener.RatingAction action, float rating) {
						Log.d("Rate", action.name());
						// Actions are matched by their enum names as strings. For these four
						// outcomes SaveActivity.rate_type is set to -1 and the timer's opt-out
						// flag is written as false.
						if (Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP",
								"DISMISSED_WITH_BACK_OR_CLICK",
								"DISMISSED_WITH_CROSS").contains(action.name())) {
							SaveActivity.rate_type = -1;
							RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
						}
					}

					// The listener type requires describeContents and writeToParcel, and nothing
					// is written to the parcel.
					@Override
					public int describeContents() {
						return 0;
					}

					@Override
					public void writeToParcel(Parcel parcel, int flags) {
					}

				}).setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
				.build();

		dialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");
	}
}
