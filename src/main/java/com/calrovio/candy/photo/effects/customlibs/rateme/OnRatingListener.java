/*
 * Contract for hearing how RateMeDialog ended: the enum names each way out, and onRating receives
 * it with the stars shown at that moment.
 */
package com.calrovio.candy.photo.effects.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the user left the rate dialog; Parcelable so that it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {
    enum RatingAction {
        HIGH_RATING_WENT_TO_GOOGLE_PLAY,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }

    void onRating(RatingAction action, float rating);
}
