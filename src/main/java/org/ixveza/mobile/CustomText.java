package org.ixveza.mobile;

import android.content.Context;
import android.widget.TextView;

public class CustomText {

	/* Styles a title with the user's font size and typeface */
	public static void styleTitle(Context context, TextView tv) {
		tv.setTextSize(ApplicationPreferences.FONT_SIZE);
		tv.setTypeface(ApplicationPreferences.FONT_TYPEFACE);
		tv.setTextColor(context.getResources().getColor(R.color.screen_title));
	}
}
