/*
 * Preference row with a custom layout that shows a colour swatch. setColor saves the colour and
 * calls notifyChanged, which makes the list rebind the row; onBindView then paints the swatch
 * background with that colour.
 */
package com.garnotor.IslamicNames.view;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garnotor.IslamicNames.R;

public class CustomPreference extends Preference {

	/**
	 * Swatch colour, black until setColor is called.
	 */
	int color = Color.BLACK;

	public CustomPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The layout should hold the swatch view with id lLayoutBgColor; onBindView skips painting
		// if that view is missing.
		setLayoutResource(R.layout.custom_preference);
	}

	public CustomPreference(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);

		LinearLayout layoutColorView = (LinearLayout) view.findViewById(R.id.lLayoutBgColor);
		// A layout without the swatch view is bound normally, with no colour applied.
		if (layoutColorView != null) {
			layoutColorView.setBackgroundColor(color);
			layoutColorView.refreshDrawableState();
			layoutColorView.requestLayout();
			layoutColorView.invalidate();
		}

	}

	public void setColor(int color) {
		this.color = color;
		notifyChanged();
	}
}
