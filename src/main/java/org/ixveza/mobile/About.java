/*
 * Fills a static information screen with two location blocks, two detail blocks and two map links,
 * each taken from a string resource and rendered from HTML into styled text. Each map link opens
 * the Map activity with an integer "branch" extra of 1 or 2, matching the numbered location and
 * link views.
 */
package org.ixveza.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

public class About extends Generic {
	
	private TextView tvLoc1, tvDetails1, tvLink1, tvLink2;
	private TextView tvLoc2, tvDetails2;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
        TextView tvTitle = (TextView) findViewById(R.id.textViewTitle);
        CustomText.styleTitle(this, tvTitle);
        
	    // String.format with no arguments still parses the text, so a literal percent sign in
	    // these resources must be written as %% or the call throws.
	    String sLoc1 = String.format(getResources().getString(R.string.g1_location));
	    Spanned spannedLoc1 = Html.fromHtml(sLoc1);
	    
	    tvLoc1 = (TextView) findViewById(R.id.textViewLoc1);
	    tvLoc1.setText(spannedLoc1);
	    
	    String sLoc2 = String.format(getResources().getString(R.string.g2_location));
	    Spanned spannedLoc2 = Html.fromHtml(sLoc2);
	    
	    tvLoc2 = (TextView) findViewById(R.id.textViewLoc2);
	    tvLoc2.setText(spannedLoc2);
	    
	    tvLink1 = (TextView) findViewById(R.id.textViewLink1);
	    // Both links show the same map label; only their click handlers differ.
	    tvLink1.setText(Html.fromHtml(getString(R.string.map)));
	    
	    tvLink2 = (TextView) findViewById(R.id.textViewLink2);
	    tvLink2.setText(Html.fromHtml(getString(R.string.map)));
	    
	    String sDetails1 = String.format(getResources().getString(R.string.about_details1));
	    Spanned spannedBody1 = Html.fromHtml(sDetails1);
	    
	    tvDetails1 = (TextView) findViewById(R.id.textViewDetails1);
	    tvDetails1.setText(spannedBody1);
	    
	    String sDetails2 = String.format(getResources().getString(R.string.about_details2));
	    Spanned spannedBody2 = Html.fromHtml(sDetails2);
	    
	    tvDetails2 = (TextView) findViewById(R.id.textViewDetails2);
	    tvDetails2.setText(spannedBody2);
    }
    
    /**
     * Public with a single View parameter, the form the framework needs to call it from a layout
     * onClick attribute; this one sends branch 1.
     */
    public void link1ClickedListener(View v) {
    	Intent intent = new Intent(this, Map.class);
    	intent.putExtra("branch", 1);
    	startActivity(intent);
    }
    
    /**
     * Same as the first handler, but sends branch 2 for the second location.
     */
    public void link2ClickedListener(View v) {
    	Intent intent = new Intent(this, Map.class);
    	intent.putExtra("branch", 2);
    	startActivity(intent);
    }
}
