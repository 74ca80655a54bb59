/*
 * Copies user settings from the default shared preferences into static fields read elsewhere, such
 * as the event date and time patterns; until the constructor runs, the field defaults apply.
 */
package org.ixveza.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

public class ApplicationPreferences {
	
	public static Boolean SHOW_SPLASH = false;
	public static int FONT_SIZE = 100;
	public static Typeface FONT_TYPEFACE = Typeface.DEFAULT;
	public static String DATE_FORMAT = "MMM dd, yyyy";
	public static String TIME_FORMAT = "hh:mm aa";
	
	/**
	 * Font size is stored as a percentage and turned into a whole number: 100 gives 12, 150 gives
	 * 18, and 110 gives 13 after integer division.
	 */
	public ApplicationPreferences(Context context){
		//Get the default shared preferences
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
		//Show splash screen
		SHOW_SPLASH = prefs.getBoolean("showsplashpref", false);
		
		//Font Size
		FONT_SIZE = prefs.getInt("fontsizepref", 100) * 12 / 100 ;
		
		//Font Type
		String sFontTypeface = prefs.getString("fonttypefacepref", "normal");
		
		if (sFontTypeface.equals("normal")) {
			FONT_TYPEFACE = Typeface.DEFAULT;
		} else if (sFontTypeface.equals("bold")) {
			FONT_TYPEFACE = Typeface.DEFAULT_BOLD;
		}
		
		//Date Format
		DATE_FORMAT = prefs.getString("dateformatpref", "MMM dd, yyyy");
		
		//Time Format
		TIME_FORMAT = prefs.getString("timeformatpref", "hh:mm aa");
	}
}
