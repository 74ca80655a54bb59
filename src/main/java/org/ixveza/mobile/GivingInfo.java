/*
 * Shows a styled title and an HTML-formatted giving details string whose links can be tapped.
 */
package org.ixveza.mobile;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class GivingInfo extends Generic {
	
	/* Views */
	private TextView tvDetails;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giving_info);

		TextView tvTitle = (TextView) findViewById(R.id.textViewTitle);
		CustomText.styleTitle(this, tvTitle);
		
		// String.format with no arguments still treats % as a format marker, so the resource must
		// write a literal percent as %%.
		String sDetails = String.format(getResources().getString(R.string.giving_info_details));
		Spanned spannedBody = Html.fromHtml(sDetails);

		tvDetails = (TextView) findViewById(R.id.textViewDetails);
		tvDetails.setText(spannedBody);
		tvDetails.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
