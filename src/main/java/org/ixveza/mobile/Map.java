/*
 * Shows a map page in a WebView with JavaScript on, chosen by the intent's "branch" extra.
 */
package org.ixveza.mobile;

import android.os.Bundle;
import android.webkit.WebView;

public class Map extends Generic {
	
	private WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_location);	
		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		location(getIntent().getIntExtra("branch",1));// Get the branch from the intent, defaulting to 1
	}
	public void location(int branch) {
		// Branches other than 1 and 2 load nothing, leaving the WebView blank.
		switch (branch) {
		case 1:
			webView.loadUrl("http://goo.gl/maps/h4UM8");
			break;
		case 2:
			webView.loadUrl("http://goo.gl/maps/ZXt9W");
			break;
		}
	}
}
