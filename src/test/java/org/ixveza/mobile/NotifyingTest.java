/*
 * Starts and stops NotifyingService through NotifyingController's buttons. It checks that the
 * notification appears with its icon and text, then disappears.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotifyingTest {

	@Test
	public void startShowsTheNotificationAndStopRemovesIt() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		NotifyingController controller = Robolectric.buildActivity(NotifyingController.class).setup().get();

		controller.findViewById(R.id.notifyStart).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotifyingService.class.getName(), started.getComponent().getClassName());
		// Robolectric only records the started intent, so the service is built and created by hand
		// to run its onCreate.
		ServiceController<NotifyingService> service = Robolectric.buildService(NotifyingService.class, started).create();
		// One notification shows once onCreate has run.
		assertEquals(1, shadowOf(nm).size());
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals(R.drawable.stat_happy, shown.getSmallIcon().getResId());
		// The content text is read from the notification's extras, where the builder puts it.
		assertEquals(app.getString(R.string.status_bar_notifications_happy_message),
				shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		controller.findViewById(R.id.notifyStop).performClick();
		assertEquals(NotifyingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// The stop button only asks for a stop; destroy runs the service's onDestroy, which
		// cancels the notification.
		service.destroy();
		assertEquals(0, shadowOf(nm).size());
	}
}
