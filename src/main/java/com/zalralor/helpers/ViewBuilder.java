/*
 * Applies the app's text sizes, colors and row shading to views, and wires their adapters and
 * listeners. Screens call it instead of styling views themselves.
 */
package com.zalralor.helpers;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.zalralor.coverflow.CoverFlow;
import com.zalralor.views.MoroButton;

/**
 * Gives the views their text, listeners and the app's look.
 */
public final class ViewBuilder {
	/**
	 * Opaque ARGB colors for the window, the two row shades and subtitles.
	 */
	private static final int WINDOW = 0xFF1C1C1C, ROW = 0xFF262626, ROW_ALT = 0xFF2E2E2E, SUBTITLE = 0xFFBBBBBB;

	public static void windowBackground(View view) {
		view.setBackgroundColor(WINDOW);
	}

	private static void text(TextView view, String text, float size, int color) {
		view.setText(text);
		// Sizes are in sp, so text follows the user's font scale.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
		view.setTextColor(color);
	}

	public static void titleText(TextView view, String text) {
		text(view, text, 16, Color.WHITE);
	}

	public static void titleTextLarge(TextView view, String text) {
		text(view, text, 22, Color.WHITE);
	}

	public static void subTitleText(TextView view, String text) {
		text(view, text, 14, SUBTITLE);
	}

	public static void headerSubTitleText(TextView view, String text) {
		text(view, text, 12, SUBTITLE);
	}

	public static void coverFlowTitleText(TextView view) {
		// The text starts empty and is filled in later.
		text(view, "", 18, Color.WHITE);
	}

	public static void checkBox(CheckBox checkBox) {
		// A focusable checkbox inside a list row would take the row's clicks, so it is made
		// unfocusable.
		checkBox.setFocusable(false);
	}

	public static void button(MoroButton button, String text, final Runnable action) {
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button click runs the runnable on the UI thread.
				action.run();
			}
		});
	}

	public static ListView listView(ListView listView, ListAdapter adapter, AdapterView.OnItemClickListener listener, boolean hasBackground) {
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		// A transparent list lets the screen's background image show. Otherwise the window color
		// is used.
		listView.setBackgroundColor(hasBackground ? Color.TRANSPARENT : WINDOW);
		return listView;
	}

	public static View listViewRow(View row, int position) {
		// Rows alternate shades: even positions such as 0 and 2 get ROW, odd ones get ROW_ALT.
		row.setBackgroundColor(position % 2 == 0 ? ROW : ROW_ALT);
		return row;
	}

	public static void coverFlow(CoverFlow coverFlow, SpinnerAdapter adapter, AdapterView.OnItemClickListener clickListener,
			AdapterView.OnItemSelectedListener selectedListener) {
		coverFlow.setAdapter(adapter);
		coverFlow.setOnItemClickListener(clickListener);
		// Both listeners are set together, so selection and click behaviour are configured in one
		// call.
		coverFlow.setOnItemSelectedListener(selectedListener);
	}
}
