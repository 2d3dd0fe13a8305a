/*
 * One shared DisplayImageOptions, built with the image loader's defaults.
 */
package com.calrovio.candy.photo.effects.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder().build();
}
