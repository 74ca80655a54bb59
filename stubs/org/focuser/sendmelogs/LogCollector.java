/*
 * Stand-in for the log-collector library, which no registry serves: written from Menu's calls.
 * It records an uncaught exception's stack trace in the app's files folder, tells whether one is
 * recorded, reads it back and sends it by e-mail.
 */
package org.focuser.sendmelogs;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

public class LogCollector {

	private final Context mContext;
	private final File mRecord;
	private String mLog = "";

	public LogCollector(Context context) {
		mContext = context;
		mRecord = new File(context.getFilesDir(), "force_close.log");
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				try (PrintStream out = new PrintStream(new FileOutputStream(mRecord))) {
					ex.printStackTrace(out);
				} catch (Exception e) {
					// nothing more can be recorded
				}
				if (previous != null) {
					previous.uncaughtException(thread, ex);
				}
			}
		});
	}

	public boolean hasForceCloseHappened() {
		return mRecord.exists();
	}

	public boolean collect() {
		try {
			mLog = new String(Files.readAllBytes(mRecord.toPath()));
		} catch (Exception e) {
			mLog = "";
		}
		return mLog.length() > 0;
	}

	public void sendLog(String email, String subject, String preface) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, preface + "\n\n" + mLog);
		mContext.startActivity(intent);
		mRecord.delete();
	}
}
