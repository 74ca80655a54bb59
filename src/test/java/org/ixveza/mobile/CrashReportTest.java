/*
 * Checks the crash report flow: a force close recorded through the default uncaught-exception
 * handler makes the next Menu launch ask to send the log. Agreeing starts an email intent that
 * holds the stack trace. Each recorded log can be sent once; a second attempt reports a collection
 * failure.
 */
package org.ixveza.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@Before
	public void runTasksInTurn() {
		// Runs AsyncTasks inline so log collection finishes within the click.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private static Menu launch() {
		Menu menu = Feeds.launchMenu();
		// Idling runs posted work, such as showing the report dialog.
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	/* Records a force close through the handler that Menu's collector set */
	private static void crash() {
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("crash for the report"));
	}

	private static AlertDialog reportDialog() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void noForceCloseShowsNoReportDialog() {
		launch();
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			// ProgressDialog extends AlertDialog, so it is excused explicitly; any other
			// AlertDialog would be a report prompt.
			assertTrue(shown instanceof ProgressDialog || !(shown instanceof AlertDialog));
		}
	}

	@Test
	public void yesSendsTheRecordedLogByEmail() {
		launch();
		crash();
		// The launch after the crash finds the recorded log.
		Menu menu = launch();
		reportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent mail = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("android@church.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException: crash for the report"));
	}

	@Test
	public void aLogAlreadySentFailsToCollect() {
		launch();
		crash();
		Menu first = launch();
		AlertDialog firstReport = reportDialog();
		// A second launch, before either prompt is answered, shows its own prompt for the same
		// log.
		Menu second = launch();
		reportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_SEND, shadowOf(second).getNextStartedActivity().getAction());

		// The first prompt's yes now finds no log, so nothing starts and an error dialog shows
		// instead.
		firstReport.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(first).getNextStartedActivity());
		assertEquals("Failed to collect logs.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}
}
