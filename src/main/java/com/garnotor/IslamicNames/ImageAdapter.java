/*
 * Supplies the letter gallery with one image per letter drawable, 26 in all. getItem and getItemId
 * both return the position itself, so a clicked position is directly the letter index. getView
 * reuses a recycled ImageView when the gallery passes one and only swaps its image.
 */
package com.garnotor.IslamicNames;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Gallery adapter of the letters A to Z as images; a position is the letter's index, which
 * NamesActivity takes as letterID.
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Order fixes the mapping from position to letter: index 0 shows a and index 25 shows z, as
	 * NamesTest checks.
	 */
	private int letterImages[] = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
			R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h, R.drawable.i, R.drawable.j,
			R.drawable.k, R.drawable.l, R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p,
			R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t, R.drawable.u, R.drawable.v,
			R.drawable.w, R.drawable.x, R.drawable.y, R.drawable.z };

	public ImageAdapter(Context context) {
		this.context = context;
	}

	public int getCount() {
		return letterImages.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because the gallery hands back only views that this adapter created, all
		// of them ImageViews.
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		imageView.setImageResource(letterImages[position]);
		return imageView;
	}
}
