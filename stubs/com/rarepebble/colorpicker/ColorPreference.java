/*
 * Stand-in for the colour picker preference library (com.rarepebble.colorpicker), which no
 * registry here serves. Written from this project's callers only: a dialog with a swatch and red,
 * green and blue sliders. OK picks the colour shown, the optional none button picks no colour
 * (null); a picked colour the change listener accepts is shown as the summary and persisted.
 */
package com.rarepebble.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar[] channels = new SeekBar[3];
    private View swatch;
    private Integer color;
    private CharSequence noneButtonText;

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
        setSummary(color == null ? null : String.format("#%06X", color & 0xFFFFFF));
    }

    /**
     * With a text, the dialog has a third button that picks no colour.
     */
    public void setNoneButtonText(CharSequence text) {
        noneButtonText = text;
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(getContext());
        layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * getContext().getResources().getDisplayMetrics().density));
        int start = color != null ? color : Color.WHITE;
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(getContext());
            channels[i].setMax(255);
            channels[i].setProgress(start >> (16 - 8 * i) & 0xFF);
            channels[i].setOnSeekBarChangeListener(this);
            layout.addView(channels[i]);
        }
        swatch.setBackgroundColor(picked());
        return layout;
    }

    private int picked() {
        // The picked colour is always opaque, since Color.rgb sets full alpha and this stub has no
        // alpha slider, unlike the library's picker, which offers one.
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        swatch.setBackgroundColor(picked());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        if (noneButtonText != null) {
            builder.setNeutralButton(noneButtonText, this);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            choose(null);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            choose(picked());
        }
    }

    private void choose(Integer picked) {
        if (callChangeListener(picked)) {
            setColor(picked);
            if (picked != null) {
                persistInt(picked);
            }
        }
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            setColor(getPersistedInt(Color.WHITE));
        }
    }
}
