/*
 * Lists the titles of the Ind_Inspiration entries in the document that Menu already fetched, and
 * opens the tapped entry's title and body in AnnouncementDetails. Nothing is fetched here, so the
 * screen depends on Menu having loaded DocShepherd.
 */
package org.ixveza.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Lists the inspirations held in Menu.DocShepherd; a tap shows one in AnnouncementDetails.
 */
public class Shepherd extends Generic {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shepherd);

		try {
			// When Menu's fetch failed and DocShepherd is null, this call throws and the catch
			// shows the retrieve-failed toast, as MenuTest checks.
			NodeList nlIndInspiration = Menu.DocShepherd.getElementsByTagName("Ind_Inspiration");
			final ArrayList<String> alTitle = new ArrayList<String>();
			// The two lists stay parallel, so a list position picks the matching title and body.
			// They are final so the click listener can read them.
			final ArrayList<String> alBody = new ArrayList<String>();

			for (int i = 0; i < nlIndInspiration.getLength(); i++) {
				Element fstElmnt = (Element) nlIndInspiration.item(i);
				alTitle.add(fstElmnt.getAttribute("Title"));
				// getTextContent joins all the text below the first Inspiration_Body element.
				alBody.add(fstElmnt.getElementsByTagName("Inspiration_Body").item(0).getTextContent());
			}

			ListView lvShepherd = (ListView) findViewById(R.id.list_common);
			lvShepherd.setAdapter(new CustomAdapter(this, R.layout.listview_common, alTitle));
			lvShepherd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					Intent intent = new Intent(Shepherd.this, AnnouncementDetails.class);
					intent.putExtra("title", alTitle.get(position));
					intent.putExtra("body", alBody.get(position));
					startActivity(intent);
				}
			});
		} catch (Exception error) {
			Toast.makeText(this, R.string.retrieve_shepherd_failed, Toast.LENGTH_SHORT).show();
			Log.d("Shepherd XML Parsing Exception", error.toString());
		}
	}
}
