/*
 * Builds the launcher through create, start and resume, waits until its tab list has an adapter,
 * then hands each service start the app queued to GCMIntentService, printing its action, and
 * finally prints the text of every visible text view in the window, depth first.
 */
package com.zalralor.app_1242;

import static com.zalralor.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralor.app_1242.gcm.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Plays the host: starts the app's launcher against the server stand-in (started beforehand), runs
 * the services Android would start, and prints what the screen shows.
 * mvn -q test -Dtest=AppRunner
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

	@Test
	public void run() throws Exception {
		final Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		final ListView tabs = (ListView) launcher.findViewById(android.R.id.list);
		// The adapter arrives asynchronously, so this polls rather than checking once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tabs.getAdapter() != null;
			}
		});
		Intent service;
		// Loops until the queue is empty, so starts queued while an earlier intent is handled are
		// run as well.
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			System.out.println("service started: " + service.getAction());
			Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
		}
		print(launcher.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// Returning here also skips the subtree, so text inside a hidden group is never printed.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
