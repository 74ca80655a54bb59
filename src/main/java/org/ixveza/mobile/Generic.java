package org.ixveza.mobile;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen that the app's activities extend: each one starts with the saved settings loaded
 * into ApplicationPreferences.
 */
public class Generic extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ApplicationPreferences(this);
	}
}
