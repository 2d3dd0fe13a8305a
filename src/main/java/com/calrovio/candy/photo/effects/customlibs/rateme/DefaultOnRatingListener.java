/*
 * Abstract OnRatingListener adding nothing; subclasses supply onRating and the Parcelable methods.
 */
package com.calrovio.candy.photo.effects.customlibs.rateme;

public abstract class DefaultOnRatingListener implements OnRatingListener {
}
