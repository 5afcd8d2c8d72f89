/*
 * Preference whose row is drawn from R.layout.icon_preference; the two-argument constructor passes
 * a default style of 0 to the three-argument one, which sets that layout.
 */
package com.wellerio.common.preference;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.wellerio.earth.theme.galaxy.series.lwp.R;

public class IconPreference extends Preference {

	public IconPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public IconPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutResource(R.layout.icon_preference);
	}

}
