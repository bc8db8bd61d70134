package com.zalralor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.Backend;

public final class TestSupport {

	/**
	 * Runs the main looper until the condition holds, for at most ten seconds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is wall time; the looper is idled once before the first check.
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			// Sleeps 20 ms between checks so background threads can make progress.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Runs the server stand-in around each test, with no posts recorded yet.
	 */
	public static class BackendRule extends ExternalResource {
		public HttpServer server;

		@Override
		protected void before() throws IOException {
			server = Backend.start(Backend.PORT);
			// Cleared after start so posts from an earlier test never show up in this one.
			Backend.posts.clear();
		}

		@Override
		protected void after() {
			// Stops at once, with no wait for open exchanges.
			server.stop(0);
		}
	}
}
