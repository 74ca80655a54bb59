/*
 * Shows one announcement from the "title" and "body" intent extras, with the title as plain text
 * and the body rendered from HTML.
 */
package org.ixveza.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class AnnouncementDetails extends Generic {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_details);
        
        Intent intent = getIntent();
        String sTitle = intent.getExtras().getString("title");
        String sBody = intent.getExtras().getString("body");
        
        TextView tvTitle = (TextView) findViewById(R.id.textViewTitle);
        tvTitle.setText(sTitle);
        CustomText.styleTitle(this, tvTitle);
        
        TextView tvDetails = (TextView) findViewById(R.id.textViewDetails);
        Spanned spannedBody = Html.fromHtml(sBody);
        tvDetails.setText(spannedBody);
        // LinkMovementMethod makes links in the rendered body respond to taps. Starting this
        // screen without extras throws, since getExtras then returns null.
        tvDetails.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
