package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import feedserver.FeedServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;

/* Test help: the feed server on a folder of feeds, and the app's screens followed as a user opens them */
final class Feeds {

	static final File SAMPLES = new File("stubs/feeds");

	static HttpServer serve(File folder) throws IOException {
		return FeedServer.start(Integer.getInteger("http.proxyPort"), folder);
	}

	/* Launches Base, follows it to Menu and lets Menu's one-second feed load run */
	static Menu launchMenu() {
		Menu menu = follow(Robolectric.buildActivity(Base.class).setup().get(), Menu.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return menu;
	}

	/* Starts the activity that the given one started last, after checking its class */
	static <T extends Activity> T follow(Activity from, Class<T> next) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(next, intent).setup().get();
	}
}
