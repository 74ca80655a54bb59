package org.ixveza.mobile;

import android.content.Intent;
import android.os.Bundle;

/**
 * Base.java
 * 
 * This is the start/default/base activity for the App.
 * 
 */
public class Base extends Generic {

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ApplicationPreferences.SHOW_SPLASH.equals(true)) {
	        //Show the Splash Screen
	        startActivity(new Intent(this, Splash.class));
        } else {
        	//Go directly to the Menu Screen
        	startActivity(new Intent(this, Menu.class));
        }
        // Removes this start screen, so Back from the next screen does not return here.
        finish();
    }
}
