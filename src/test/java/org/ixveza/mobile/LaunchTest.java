/*
 * With the splash preference saved as true, Base opens Splash. After five seconds of main-looper
 * time, Splash has started Menu and is finishing.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void savedSplashSettingOpensSplashWhoseFadeOpensMenu() {
		// commit writes synchronously, so Base sees the setting when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("showsplashpref", true).commit();
		Splash splash = Feeds.follow(Robolectric.buildActivity(Base.class).setup().get(), Splash.class);
		// Five seconds of looper time lets the splash's fade run to its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Feeds.follow(splash, Menu.class);
		assertTrue(splash.isFinishing());
	}
}
