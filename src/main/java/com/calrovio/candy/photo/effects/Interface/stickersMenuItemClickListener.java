/*
 * Same signature as bottomMenuItemClickListener, so MainActivity serves both with one method.
 */
package com.calrovio.candy.photo.effects.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int position);
}
