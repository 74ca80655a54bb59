/*
 * Opens the screens reached from Menu's entries and checks what each one shows: Shepherd's
 * inspirations and their details, the Services and Giving pages with their links, the
 * ContactDetails staff grid, and About's map links. Only the Shepherd test starts the feed server;
 * the others need no feed.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Clicks a Menu entry and launches the screen it started, after checking that screen's class.
	 */
	private static <T extends Generic> T open(Menu menu, int entry, Class<T> screen) {
		menu.findViewById(entry).performClick();
		return Feeds.follow(menu, screen);
	}

	@Test
	public void shepherdListsInspirationsThatOpenTheirDetails() throws Exception {
		HttpServer server = Feeds.serve(Feeds.SAMPLES);
		try {
			Shepherd shepherd = open(Feeds.launchMenu(), R.id.menuTextViewShepherd, Shepherd.class);
			ListView list = (ListView) shepherd.findViewById(R.id.list_common);
			assertEquals(2, list.getCount());
			assertEquals("Daily Bread", list.getItemAtPosition(1));
			// Tapping row 1 sends its title and body to AnnouncementDetails.
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
			AnnouncementDetails details = Feeds.follow(shepherd, AnnouncementDetails.class);
			assertEquals("Daily Bread", ((TextView) details.findViewById(R.id.textViewTitle)).getText().toString());
			// The body text is trimmed before comparing, since surrounding whitespace is not
			// checked.
			assertEquals("Give us this day our daily bread.",
					((TextView) details.findViewById(R.id.textViewDetails)).getText().toString().trim());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void servicesAndGivingShowTheirPagesWithTappableLinks() {
		Menu menu = Feeds.launchMenu();
		Services services = open(menu, R.id.menuTextViewServices, Services.class);
		// Services needs no feed; its text comes from resources.
		assertTrue(((TextView) services.findViewById(R.id.textViewDetails)).getText().toString().contains("Sunday Worship"));

		GivingInfo giving = open(menu, R.id.menuTextViewGiving, GivingInfo.class);
		TextView details = (TextView) giving.findViewById(R.id.textViewDetails);
		assertTrue(details.getText().toString().contains("100% of the building fund"));
		// The HTML link becomes a URLSpan, and a movement method on the view makes it tappable.
		URLSpan[] links = ((Spanned) details.getText()).getSpans(0, details.length(), URLSpan.class);
		assertEquals("http://mobile.church.example/giving", links[0].getURL());
		assertTrue(details.getMovementMethod() != null);
	}

	@Test
	public void contactsShowTheStaffGrid() {
		ContactDetails contacts = open(Feeds.launchMenu(), R.id.menuTextViewContacts, ContactDetails.class);
		GridView grid = (GridView) contacts.findViewById(R.id.grid_view);
		assertEquals(3, grid.getCount());
		// The grid's views are ImageViews; 143 is the width of the second staff picture.
		ImageView staff = (ImageView) grid.getAdapter().getView(1, null, grid);
		assertEquals(143, staff.getDrawable().getIntrinsicWidth());
		// Tapping a staff picture opens another ContactDetails that carries the position as its id
		// extra.
		grid.performItemClick(staff, 1, 0);
		assertEquals(1, Feeds.follow(contacts, ContactDetails.class).getIntent().getIntExtra("id", -1));
	}

	@Test
	public void aboutsSecondMapLinkOpensTheSecondBranchMap() {
		About about = open(Feeds.launchMenu(), R.id.menuTextViewAbout, About.class);
		assertTrue(((TextView) about.findViewById(R.id.textViewLoc2)).getText().toString().contains("Branch 2"));
		// The second link opens Map, whose WebView loads the second branch's map address.
		about.findViewById(R.id.textViewLink2).performClick();
		Map map = Feeds.follow(about, Map.class);
		assertEquals("http://goo.gl/maps/ZXt9W", shadowOf((WebView) map.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}
