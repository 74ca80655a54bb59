package org.ixveza.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class Splash extends Generic{

	private TextView tvAppTitle, tvAppVer, tvAppCopyright;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        tvAppTitle = (TextView) findViewById(R.id.appTitle);
    	Animation fadeInAnimation1 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
    	tvAppTitle.startAnimation(fadeInAnimation1);
    	
        tvAppVer = (TextView) findViewById(R.id.appVer);
    	Animation fadeInAnimation2 = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
    	tvAppVer.startAnimation(fadeInAnimation2);
        
        tvAppCopyright = (TextView) findViewById(R.id.appCopyright);
    	// Loaded as its own instance from the same resource as the version fade, so the listener
    	// below belongs to the version animation only.
    	Animation fadeInAnimation3 = AnimationUtils.loadAnimation(this, R.anim.fade_in2);
    	tvAppCopyright.startAnimation(fadeInAnimation3);

        //Listen for the 2nd fade in animation (the version text) to finish,
    	//then launch the menu activity and close this one.
		fadeInAnimation2.setAnimationListener(new Animation.AnimationListener() {
			    @Override
			    public void onAnimationEnd(Animation animation) {
					Intent i = new Intent(Splash.this, Menu.class);
					startActivity(i);
					finish();	    
			    }
		
			    @Override
			    public void onAnimationRepeat(Animation animation) {
			    }
		
			    @Override
			    public void onAnimationStart(Animation animation) {
			    }
		});
    }

    /**
     * Views are looked up again here rather than relying on the fields set in onCreate.
     */
    @Override
    protected void onPause(){
    	super.onPause();
    	tvAppTitle = (TextView) findViewById(R.id.appTitle);
    	tvAppTitle.clearAnimation();
    	tvAppVer = (TextView) findViewById(R.id.appVer);
    	tvAppVer.clearAnimation();
    	tvAppCopyright = (TextView) findViewById(R.id.appCopyright);
    	tvAppCopyright.clearAnimation();
    }
}
