/*
 * Posts an ongoing status-bar notification when the service is created and cancels it when the
 * service is destroyed. Both calls use the same id, so the cancel removes the notice this service
 * posted. The service is only started and stopped; nothing binds to it.
 */
package org.ixveza.mobile;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/* Shows a status-bar notification for as long as it runs */
public class NotifyingService extends Service {

	/**
	 * The string resource's int id doubles as the notification id that notify and cancel share.
	 */
	private static final int NOTIFICATION_ID = R.string.status_bar_notifications_happy_message;
	private NotificationManager mNM;

	@Override
	public void onCreate() {
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.stat_happy)
				.setContentTitle(getText(R.string.app_name))
				.setContentText(getText(R.string.status_bar_notifications_happy_message))
				.setOngoing(true)
				.build();
		mNM.notify(NOTIFICATION_ID, notification);
	}

	@Override
	public void onDestroy() {
		mNM.cancel(NOTIFICATION_ID);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
