/*
 * Builds an alert dialog from dialog_color_picker, whose color_picker_view holds four SeekBars as
 * its first children, in alpha, red, green, blue order. Each slider starts at its byte of the
 * initial colour. Any slider move rebuilds the colour from all four sliders and repaints the new
 * panel. The caller reads getColor when a button is pressed.
 */
package com.garnotor.IslamicNames.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.garnotor.IslamicNames.R;

/**
 * Colour picker: one slider a channel (alpha, red, green, blue); old_color_panel shows the colour
 * it opened with and new_color_panel the colour picked so far.
 */
public class ColorPickerDialog extends AlertDialog implements OnSeekBarChangeListener {

	private SeekBar sliders[] = new SeekBar[4];
	private View newColorPanel;
	/**
	 * Equals initialColor until a slider moves.
	 */
	private int color;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
		setView(layout);
		layout.findViewById(R.id.old_color_panel).setBackgroundColor(initialColor);
		newColorPanel = layout.findViewById(R.id.new_color_panel);
		newColorPanel.setBackgroundColor(initialColor);
		color = initialColor;

		ViewGroup picker = (ViewGroup) layout.findViewById(R.id.color_picker_view);
		for (int i = 0; i < sliders.length; i++) {
			sliders[i] = (SeekBar) picker.getChildAt(i);
			// alpha sits in the top byte, then red, green and blue
			sliders[i].setProgress((initialColor >>> (24 - 8 * i)) & 0xFF);
			// The listener is set after setProgress, so the starting values fire no callback while
			// the later sliders are still null.
			sliders[i].setOnSeekBarChangeListener(this);
		}
	}

	public int getColor() {
		return color;
	}

	public void setAlphaSliderVisible(boolean visible) {
		// A hidden alpha slider still keeps its progress, and onProgressChanged still reads it.
		sliders[0].setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Reads all four sliders, not only the one that moved. From yellow (255, 255, 255, 0),
		// setting red to 0 gives 0xFF00FF00, which is Color.GREEN.
		color = Color.argb(sliders[0].getProgress(), sliders[1].getProgress(),
				sliders[2].getProgress(), sliders[3].getProgress());
		newColorPanel.setBackgroundColor(color);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
