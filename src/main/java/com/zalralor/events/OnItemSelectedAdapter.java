/*
 * A selection listener that does nothing, so subclasses override only the callback they need.
 */
package com.zalralor.events;

import android.view.View;
import android.widget.AdapterView;

public class OnItemSelectedAdapter implements AdapterView.OnItemSelectedListener {
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
