/*
 * Drives the Announcement screen against the sample feeds: categories open their announcement
 * titles, titles open AnnouncementDetails, and the events list shows only current entries with
 * their dates and locations. Each test starts the feed server, launches Menu and follows the
 * announcements entry, and the server is stopped afterwards.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

	private HttpServer server;
	private Announcement announcement;

	@Before
	public void openAnnouncements() throws Exception {
		server = Feeds.serve(Feeds.SAMPLES);
		Menu menu = Feeds.launchMenu();
		menu.findViewById(R.id.menuTextViewAnnounce).performClick();
		announcement = Feeds.follow(menu, Announcement.class);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Reads each row's text, taking the row itself as the TextView when textId is 0. Rows that the
	 * adapter gives a negative id are left out.
	 */
	private static List<String> rows(ListView lv, int textId) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = lv.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, lv);
			if (adapter.getItemId(i) >= 0) {
				rows.add(((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
			}
		}
		return rows;
	}

	/* A tap on row i, as the list passes it on */
	private static void tap(ListView lv, int i) {
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, lv.getAdapter().getItemId(i));
	}

	@Test
	public void categoriesListTheirTitlesWhichOpenDetails() {
		ListView categories = (ListView) announcement.findViewById(R.id.list_announce_cat);
		ListView details = (ListView) announcement.findViewById(R.id.list_announce_det);
		assertEquals(Arrays.asList("camps", "Music", "Youth"), rows(categories, 0));

		tap(categories, 2);
		assertEquals(View.VISIBLE, details.getVisibility());
		assertEquals(View.GONE, categories.getVisibility());
		List<String> titles = rows(details, 0);
		// The test does not fix the order of announcements within a category, so the titles are
		// sorted before comparing.
		titles.sort(null);
		assertEquals(Arrays.asList("Youth Camp", "Youth Night"), titles);

		int camp = rows(details, 0).indexOf("Youth Camp");
		tap(details, camp);
		AnnouncementDetails shown = Feeds.follow(announcement, AnnouncementDetails.class);
		assertEquals("Youth Camp", ((TextView) shown.findViewById(R.id.textViewTitle)).getText().toString());
		assertEquals("Camp runs over the June holidays. Sign up",
				((TextView) shown.findViewById(R.id.textViewDetails)).getText().toString().trim());

		// Tapping the last row of the details list returns to the categories.
		tap(details, details.getCount() - 1);
		assertEquals(View.VISIBLE, categories.getVisibility());
		assertEquals(View.GONE, details.getVisibility());

		tap(categories, 0);
		// The back key, pressed while details show, also returns to the categories.
		announcement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, categories.getVisibility());
		assertEquals(View.GONE, details.getVisibility());

		// A category holding an announcement with an empty body
		tap(categories, 1);
		tap(details, rows(details, 0).indexOf("Choir Robes"));
		shown = Feeds.follow(announcement, AnnouncementDetails.class);
		assertEquals("", ((TextView) shown.findViewById(R.id.textViewDetails)).getText().toString());
	}

	@Test
	public void eventsDropPastAndDeletedOnesAndShowTheirDates() {
		ListView events = (ListView) announcement.findViewById(R.id.list_event);
		// The sample feed holds five events, as MenuTest counts; three remain once past and
		// deleted ones are dropped.
		assertEquals(Arrays.asList("Church Retreat", "Prayer Meeting", "Family Day"), rows(events, R.id.listviewTitle));
		// A multi-day event shows a date range, a timed event shows its date with start and end
		// times, and an event without times shows its date alone.
		assertEquals(Arrays.asList("May 04, 2031 to May 06, 2031", "Jun 10, 2031  07:30 PM - 09:00 PM", "Jul 01, 2031"),
				rows(events, R.id.listviewDate));
		// Locations carry an At prefix, and an event without a location shows empty text.
		assertEquals(Arrays.asList("At Hill Camp", "At Chapel", ""), rows(events, R.id.listviewLocation));
	}
}
