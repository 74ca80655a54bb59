/*
 * Robolectric tests that drive the settings screen the way a user would, by clicking the menu's
 * settings item and then launching its entries from their preference intents. One test serves the
 * sample feeds, picks another date format and reads the first event row. The other sets font size
 * and style, reopens the display screen to see the choices kept, then checks the text on the about
 * and giving screens.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Clicks the settings menu item, then takes the Settings activity that the click started.
	 */
	private static Settings openSettings(Menu menu) {
		shadowOf(menu).clickMenuItem(R.id.settings);
		return Feeds.follow(menu, Settings.class);
	}

	/**
	 * Asserts that the entry at this index targets the given class, then builds that activity from
	 * the entry's own intent; index 3 is the display screen and index 4 the about screen.
	 */
	private static <T extends Generic> T openEntry(Settings settings, int index, Class<T> screen) {
		PreferenceScreen entry = (PreferenceScreen) settings.getPreferenceScreen().getPreference(index);
		assertEquals(screen.getName(), entry.getIntent().getComponent().getClassName());
		return Robolectric.buildActivity(screen, entry.getIntent()).setup().get();
	}

	@Test
	public void aChosenDateFormatShowsInTheEvents() throws Exception {
		HttpServer server = Feeds.serve(Feeds.SAMPLES);
		try {
			Menu menu = Feeds.launchMenu();
			Settings settings = openSettings(menu);
			assertEquals(5, settings.getPreferenceScreen().getPreferenceCount());
			assertFalse(((CheckBoxPreference) settings.findPreference("showsplashpref")).isChecked());
			ListPreference date = (ListPreference) settings.findPreference("dateformatpref");
			assertEquals("MMM dd, yyyy", date.getValue());
			assertEquals("hh:mm aa", ((ListPreference) settings.findPreference("timeformatpref")).getValue());
			// Picks the fourth allowed value, so the event row below must show its range in the
			// asserted form.
			date.setValue(date.getEntryValues()[3].toString());

			menu.findViewById(R.id.menuTextViewAnnounce).performClick();
			Announcement announcement = Feeds.follow(menu, Announcement.class);
			ListView events = (ListView) announcement.findViewById(R.id.list_event);
			TextView row = (TextView) events.getAdapter().getView(0, null, events).findViewById(R.id.listviewDate);
			assertEquals("2031-05-04 to 2031-05-06", row.getText().toString());
		} finally {
			// Stopping in finally, with no delay, frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void aChosenFontSizeAndStyleApplyOnTheNextScreens() {
		Menu menu = Feeds.launchMenu();
		Settings settings = openSettings(menu);
		OptionsDisplay display = openEntry(settings, 3, OptionsDisplay.class);
		((Spinner) display.findViewById(R.id.spin_font_size)).setSelection(2);
		((Spinner) display.findViewById(R.id.spin_font_style)).setSelection(1);
		// Runs the pending main-looper work so the spinners' selection handlers fire and store the
		// choices before the screen is opened again.
		shadowOf(Looper.getMainLooper()).idle();

		// Opened again, the screen starts on the saved choices and keeps them
		display = openEntry(settings, 3, OptionsDisplay.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((Spinner) display.findViewById(R.id.spin_font_size)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) display.findViewById(R.id.spin_font_style)).getSelectedItemPosition());

		OptionsAbout about = openEntry(settings, 4, OptionsAbout.class);
		TextView title = (TextView) about.findViewById(R.id.appTitle);
		// Integer arithmetic: 120 * 12 / 100 is 14, so the title is expected at size 14 and the
		// version line at 10.
		assertEquals(120 * 12 / 100, title.getTextSize(), 0.01);
		assertSame(Typeface.DEFAULT_BOLD, title.getTypeface());
		assertEquals(120 * 12 / 100 - 4, ((TextView) about.findViewById(R.id.appVer)).getTextSize(), 0.01);

		menu.findViewById(R.id.menuTextViewGiving).performClick();
		GivingInfo giving = Feeds.follow(menu, GivingInfo.class);
		// The saved size also reaches the giving screen opened from the menu.
		assertEquals(120 * 12 / 100, ((TextView) giving.findViewById(R.id.textViewTitle)).getTextSize(), 0.01);
	}
}
