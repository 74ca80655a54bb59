/*
 * Covers Menu online and offline: the three feeds it keeps in static documents, the banner pager
 * with its tappable pages and paced scrolling, the toasts for feeds that fail, and the entries and
 * settings item that open each screen. Tests that need feeds start the server on the sample
 * folder, or on a copy of part of it, and stop it in finally.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void onlineMenuLoadsFeedsAndBannerPagesWhoseTapOpensTheirLink() throws Exception {
		HttpServer server = Feeds.serve(Feeds.SAMPLES);
		try {
			Menu menu = Feeds.launchMenu();
			// The documents are static fields, so later screens such as Shepherd can still read
			// them.
			assertEquals(4, Menu.DocAnnouncements.getElementsByTagName("Ind_Announcement").getLength());
			assertEquals(5, Menu.DocEvents.getElementsByTagName("Ind_Event").getLength());
			assertEquals(2, Menu.DocShepherd.getElementsByTagName("Ind_Inspiration").getLength());

			ViewPager pager = (ViewPager) menu.findViewById(R.id.pager);
			assertEquals(View.VISIBLE, pager.getVisibility());
			assertEquals(View.INVISIBLE, menu.findViewById(R.id.imgOfflineBanner).getVisibility());
			assertEquals(2, pager.getAdapter().getCount());
			// The drawable's intrinsic width is the banner image's width, 320 here, which shows
			// that the first page loaded its picture.
			assertEquals(320, ((ImageView) pager.findViewById(R.id.imageView1)).getDrawable().getIntrinsicWidth());

			tap(pager);
			Intent link = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			// The tap opens the first page's link in a viewer.
			assertEquals("http://mobile.church.example/camp", link.getDataString());

			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// After five seconds of looper time, the pager's private mScroller must be Menu's
			// ScrollerSpeed; the field is read by reflection.
			assertTrue(ReflectionHelpers.getField(pager, "mScroller") instanceof ScrollerSpeed);
		} finally {
			server.stop(0);
		}
	}

	/**
	 * A down and an up at one point, 50 ms apart, which the pager takes as a tap rather than a
	 * drag.
	 */
	private static void tap(View pager) {
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
	}

	@Test
	public void offlineMenuShowsTheOfflineBanner() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes Menu take its offline path.
		shadowOf(cm).setActiveNetworkInfo(null);
		Menu menu = Feeds.launchMenu();
		assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.imgOfflineBanner).getVisibility());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.pager).getVisibility());
	}

	@Test
	public void aFailingFeedShowsItsToastAndLeavesTheOthersLoaded() throws Exception {
		File feeds = folder.getRoot();
		// Only the announcements and calendar feeds are copied, so the shepherd and banner feeds
		// cannot be read.
		for (String name : new String[] { "AnnouncementXML.php", "CalendarWeekXML.php" }) {
			Files.copy(new File(Feeds.SAMPLES, name).toPath(), new File(feeds, name).toPath());
		}
		HttpServer server = Feeds.serve(feeds);
		// The banner as a new process holds it before any fetch
		ReflectionHelpers.setStaticField(Menu.class, "sBannerDet", null);
		ReflectionHelpers.setStaticField(Menu.class, "iBannerLen", 0);
		try {
			Menu menu = Feeds.launchMenu();
			assertTrue(ShadowToast.showedToast(menu.getString(R.string.retrieve_shepherd_failed)));
			assertTrue(ShadowToast.showedToast(menu.getString(R.string.retrieve_banner_failed)));
			tap(menu.findViewById(R.id.pager));
			// With no banner loaded, the tap opens nothing.
			assertNull(shadowOf(menu).getNextStartedActivity());
			// A failed feed leaves its document null while the other feeds still load.
			assertNull(Menu.DocShepherd);
			assertNotNull(Menu.DocAnnouncements);
			assertNotNull(Menu.DocEvents);

			menu.findViewById(R.id.menuTextViewShepherd).performClick();
			Feeds.follow(menu, Shepherd.class);
			// Shepherd reads the null document and shows its own failure toast.
			assertEquals(menu.getString(R.string.retrieve_shepherd_failed), ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void entriesAndSettingsItemOpenTheirScreens() {
		// No server runs here; the entries open their screens whatever the feeds hold.
		Menu menu = Feeds.launchMenu();
		int[] entries = { R.id.menuTextViewAnnounce, R.id.menuTextViewSermons, R.id.menuTextViewShepherd,
				R.id.menuTextViewServices, R.id.menuTextViewGiving, R.id.menuTextViewContacts, R.id.menuTextViewAbout };
		Class<?>[] screens = { Announcement.class, Sermons.class, Shepherd.class, Services.class,
				GivingInfo.class, ContactDetails.class, About.class };
		for (int i = 0; i < entries.length; i++) {
			menu.findViewById(entries[i]).performClick();
			// Each getNextStartedActivity call consumes one started intent, so the loop checks the
			// entries in click order.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
		// Settings is opened from the options menu rather than from an entry.
		assertTrue(shadowOf(menu).clickMenuItem(R.id.settings));
		assertEquals(Settings.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}
}
