package org.ixveza.mobile;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/* The preferences that ApplicationPreferences reads, with links to OptionsDisplay and OptionsAbout */
public class Settings extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
