/*
 * Dialog fragment showing an indeterminate progress dialog; the optional message travels in the
 * arguments bundle, which the framework restores when it recreates the fragment through the empty
 * constructor.
 */
package com.zalralor.views;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {
	public static final String TAG = ProgressDialogFragment.class.getName();

	public ProgressDialogFragment() {
	}

	public ProgressDialogFragment(String message) {
		Bundle args = new Bundle();
		args.putString("message", message);
		setArguments(args);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setIndeterminate(true);
		Bundle args = getArguments();
		// Null after the empty constructor, leaving the dialog without a message.
		if (args != null) {
			dialog.setMessage(args.getString("message"));
		}
		return dialog;
	}
}
