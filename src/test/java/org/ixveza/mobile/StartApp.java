package org.ixveza.mobile;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: serves stubs/feeds as the church's server, launches Base as Android does, follows it
 * to Menu, lets the feeds load and prints what Menu shows. Run with mvn -q test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer server = Feeds.serve(Feeds.SAMPLES);
		try {
			Menu menu = Feeds.launchMenu();
			int[] entries = { R.id.menuTextViewAnnounce, R.id.menuTextViewSermons, R.id.menuTextViewShepherd,
					R.id.menuTextViewServices, R.id.menuTextViewGiving, R.id.menuTextViewContacts, R.id.menuTextViewAbout };
			System.out.println("Menu of " + menu.getString(R.string.app_name) + ":");
			for (int id : entries) {
				System.out.println("  " + ((TextView) menu.findViewById(id)).getText());
			}
			System.out.println("Announcements: " + Menu.DocAnnouncements.getElementsByTagName("Ind_Announcement").getLength());
			System.out.println("Events: " + Menu.DocEvents.getElementsByTagName("Ind_Event").getLength());
			System.out.println("Inspirations: " + Menu.DocShepherd.getElementsByTagName("Ind_Inspiration").getLength());
			System.out.println("Banner pages: " + ((ViewPager) menu.findViewById(R.id.pager)).getAdapter().getCount());
		} finally {
			server.stop(0);
		}
	}
}
