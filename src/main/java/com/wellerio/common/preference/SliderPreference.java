/*
 * Puts a SeekBar under the usual preference view and stores one more than its progress: with
 * android:max 20 the bar runs 0 to 19 and stores 1 to 20. onSetInitialValue loads the value,
 * onBindView pushes it to the bar, and every change is written back.
 */
package com.wellerio.common.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Preference row with a slider under its title; the value, 1 to android:max, is stored as an int
 * under its key.
 */
public class SliderPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private final int max;
    private int value = 1;

    public SliderPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read from the raw attributes in the android namespace; 100 when absent.
        max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "max", 100);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // A missing XML default falls back to the current value, 1.
        return a.getInt(index, value);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // On restore the saved int is read, with the current value as fallback; otherwise the
        // default must be an Integer.
        value = restorePersistedValue ? getPersistedInt(value) : (Integer) defaultValue;
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(super.onCreateView(parent));
        row.addView(new SeekBar(getContext()));
        return row;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Child 1 is the SeekBar that onCreateView added after the standard view.
        SeekBar slider = (SeekBar) ((ViewGroup) view).getChildAt(1);
        // The listener is detached while the stored value is set, so binding does not persist it
        // again.
        slider.setOnSeekBarChangeListener(null);
        slider.setMax(max - 1);
        slider.setProgress(value - 1);
        slider.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Written on every change, from the user or not; progress 19 stores 20.
        value = progress + 1;
        persistInt(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
