/*
 * Checks that Sermons lists the feed's sermons with their fields, and that a tapped sermon opens
 * VideoPlayer with its video and details. Also checks that a feed that cannot be read shows the
 * failure toast.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SermonsTest {

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void aTappedSermonPlaysInVideoPlayerWithItsDetails() throws Exception {
		HttpServer server = Feeds.serve(Feeds.SAMPLES);
		try {
			Menu menu = Feeds.launchMenu();
			menu.findViewById(R.id.menuTextViewSermons).performClick();
			Sermons sermons = Feeds.follow(menu, Sermons.class);
			ListView list = (ListView) sermons.findViewById(R.id.list_sermons);
			assertEquals(2, list.getCount());
			// Row 1 is the second sermon; its title, speaker, location and formatted date fill the
			// row's views.
			View row = list.getAdapter().getView(1, null, list);
			assertEquals("Salt and Light", text(row, R.id.listviewTitle));
			assertEquals("Pastor Tan", text(row, R.id.listviewSpeaker));
			assertEquals("Chapel", text(row, R.id.listviewLocation));
			assertEquals("May 11, 2031", text(row, R.id.listviewDate));

			list.performItemClick(row, 1, 1);
			// VideoPlayer gets the sermon's link as its video URI and repeats the row's details on
			// its screen.
			VideoPlayer player = Feeds.follow(sermons, VideoPlayer.class);
			assertEquals("http://mobile.church.example/sermons/salt-and-light.mp4",
					shadowOf((VideoView) player.findViewById(R.id.surface_view)).getVideoURIString());
			// The decor view is searched so that texts anywhere in the player's window are found.
			View screen = player.getWindow().getDecorView();
			assertEquals("Salt and Light", text(screen, R.id.textViewTitle));
			assertEquals("Pastor Tan", text(screen, R.id.textViewSpeaker));
			assertEquals("Chapel", text(screen, R.id.textViewLocation));
			assertEquals("May 11, 2031", text(screen, R.id.textViewDate));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void anUnreadableFeedShowsItsToast() {
		// This test starts no feed server on the proxy port, so Sermons' fetch fails and the catch
		// raises the toast.
		Menu menu = Feeds.launchMenu();
		menu.findViewById(R.id.menuTextViewSermons).performClick();
		Sermons sermons = Feeds.follow(menu, Sermons.class);
		assertEquals(sermons.getString(R.string.retrieve_sermon_failed), ShadowToast.getTextOfLatestToast());
	}
}
