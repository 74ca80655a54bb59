/*
 * Styles the about screen's four text views with the typeface and font size from
 * ApplicationPreferences, giving the title the full size and the other three a size four smaller;
 * with FONT_SIZE 20 they get 20 and 16.
 */
package org.ixveza.mobile;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class OptionsAbout extends Splash {

	private TextView tvAppTitle, tvAppVer, tvAppCopyright
			, tvAppFeedback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options_about);
		
		tvAppTitle = (TextView) findViewById(R.id.appTitle);
		tvAppTitle.setTextSize(ApplicationPreferences.FONT_SIZE);
		tvAppTitle.setTypeface(ApplicationPreferences.FONT_TYPEFACE);
		
		tvAppVer = (TextView) findViewById(R.id.appVer);
		tvAppVer.setTextSize(ApplicationPreferences.FONT_SIZE - 4);
		tvAppVer.setTypeface(ApplicationPreferences.FONT_TYPEFACE);
		
		tvAppCopyright = (TextView) findViewById(R.id.appCopyright);
		tvAppCopyright.setTextSize(ApplicationPreferences.FONT_SIZE - 4);
		tvAppCopyright.setTypeface(ApplicationPreferences.FONT_TYPEFACE);
		
		tvAppFeedback = (TextView) findViewById(R.id.appFeedback);
		// LinkMovementMethod makes links in the feedback text respond to taps.
		tvAppFeedback.setMovementMethod(LinkMovementMethod.getInstance());
		tvAppFeedback.setTextSize(ApplicationPreferences.FONT_SIZE - 4);
		tvAppFeedback.setTypeface(ApplicationPreferences.FONT_TYPEFACE);
	}
}
