/*
 * Shows the services page: a title styled with the user's font settings, and the details resource
 * rendered from HTML.
 */
package org.ixveza.mobile;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

public class Services extends Generic {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.services);

		TextView tvTitle = (TextView) findViewById(R.id.textViewTitle);
		CustomText.styleTitle(this, tvTitle);

		// A literal percent sign in the resource is written as %%.
		String sDetails = String.format(getResources().getString(R.string.services_details));
		TextView tvDetails = (TextView) findViewById(R.id.textViewDetails);
		// Html.fromHtml turns the resource's markup into styled text for the view.
		tvDetails.setText(Html.fromHtml(sDetails));
	}
}
