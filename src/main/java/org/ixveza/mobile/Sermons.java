/*
 * Fetches the sermons XML feed and copies each Ind_Sermon's link, title, speaker, location and
 * formatted date into a table whose row index matches the list position. The titles are shown
 * through SermonListViewAdapter, and a tapped row's five fields go to VideoPlayer as extras. Any
 * failure while fetching, parsing or formatting shows the retrieve-failed toast and leaves the
 * list without an adapter.
 */
package org.ixveza.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Lists the sermons of the sermons feed; a tap plays the sermon in VideoPlayer.
 */
public class Sermons extends Generic {

	private static final String SERMON_URL = "http://mobile.church.example/SermonXML.php";
	private String[][] sSermonItem; //[0] URL_Link, [1] Title, [2] Speaker, [3] Location, [4] Date

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Generic's onCreate loads the saved settings first, and the date formatting below reads
		// ApplicationPreferences.DATE_FORMAT.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sermons);

		try {
			DocumentBuilderFactory dbfSermon = DocumentBuilderFactory.newInstance();
			DocumentBuilder dbSermon = dbfSermon.newDocumentBuilder();
			Document docSermons = dbSermon.parse(new InputSource(new URL(SERMON_URL).openStream()));
			// Normalizing merges adjacent text nodes, so getText's first-child read returns a
			// whole value.
			docSermons.getDocumentElement().normalize();

			NodeList nlIndSermon = docSermons.getElementsByTagName("Ind_Sermon");
			sSermonItem = new String[nlIndSermon.getLength()][5];
			ArrayList<String> alTitle = new ArrayList<String>();

			for (int i = 0; i < nlIndSermon.getLength(); i++) {
				Element fstElmnt = (Element) nlIndSermon.item(i);
				sSermonItem[i][0] = getText(fstElmnt, "URL_Link");
				// The title is an attribute of Ind_Sermon, while the other fields are child
				// elements.
				sSermonItem[i][1] = fstElmnt.getAttribute("Title");
				sSermonItem[i][2] = getText(fstElmnt, "Speaker");
				sSermonItem[i][3] = getText(fstElmnt, "Location");
				// The feed's datetime text is parsed to millis and reformatted in the user's date
				// pattern. A text that does not match the feed pattern throws ParseException,
				// which the catch below handles.
				sSermonItem[i][4] = SimpleDateFormatter.getDate(SimpleDateFormatter.getDatetimeInMillis(getText(fstElmnt, "Date")), ApplicationPreferences.DATE_FORMAT);
				alTitle.add(sSermonItem[i][1]);
			}

			ListView lvSermons = (ListView) findViewById(R.id.list_sermons);
			lvSermons.setAdapter(new SermonListViewAdapter(this, R.layout.listview_sermon, alTitle, sSermonItem));
			lvSermons.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					Intent intent = new Intent(Sermons.this, VideoPlayer.class);
					// position indexes sSermonItem directly, which holds because alTitle was
					// filled in the same order.
					intent.putExtra("url_link", sSermonItem[position][0]);
					intent.putExtra("title", sSermonItem[position][1]);
					intent.putExtra("speaker", sSermonItem[position][2]);
					intent.putExtra("location", sSermonItem[position][3]);
					intent.putExtra("date", sSermonItem[position][4]);
					startActivity(intent);
				}
			});
		} catch (Exception error) {
			Toast.makeText(this, R.string.retrieve_sermon_failed, Toast.LENGTH_SHORT).show();
			Log.d("Sermons XML Parsing Exception", error.toString());
		}
	}

	/* Text of the first child element named sTag, or "" when it is empty */
	private static String getText(Element eParent, String sTag) {
		// getElementsByTagName searches all descendants, so this is the first matching element in
		// document order. Only the value of that element's first child node is returned.
		Element e = (Element) eParent.getElementsByTagName(sTag).item(0);
		return e.hasChildNodes() ? e.getFirstChild().getNodeValue() : "";
	}
}
