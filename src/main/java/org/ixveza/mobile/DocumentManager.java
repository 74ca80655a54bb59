/*
 * Downloads three XML feeds when constructed, parses each into a DOM Document and keeps them for
 * the getters to hand out. The constructor runs the same steps for each feed in turn: it opens a
 * stream from the URL, builds a parser with external entities turned off through
 * disableExternalEntities, then parses and normalizes the root element. Each feed has its own try
 * block, so a failure in one shows a toast and a log line while the later feeds still load. A feed
 * that failed leaves its field null, so callers of the getters must check for null.
 */
package org.ixveza.mobile;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DocumentManager {
	
	/**
	 * These are set only by the constructor, and each stays null if its feed could not be fetched
	 * or parsed.
	 */
	private Document docAnnouncements;
	private Document docEvents;
	private Document docShepherd;
	
	/**
	 * Each address is read once, in the constructor.
	 */
	private final String ANNOUNCEMENT_URL = "http://mobile.church.example/AnnouncementXML.php";
	private final String EVENT_URL = "http://mobile.church.example/CalendarWeekXML.php";
	private final String SHEPHERD_URL = "http://mobile.church.example/SelectedInspirationsXML.php";
	
	/**
	 * The Context is used only to show failure toasts. The streams are opened on the calling
	 * thread, so all three downloads finish before the constructor returns.
	 */
	public DocumentManager(Context context) throws ParserConfigurationException, SAXException, IOException {
		
		try {
	        /* Setup Announcement Document */
	        URL urlAnnounce = new URL(ANNOUNCEMENT_URL); 
			DocumentBuilderFactory dbfAnnounce = DocumentBuilderFactory.newInstance();
			disableExternalEntities(dbfAnnounce);
			DocumentBuilder dbAnnounce = dbfAnnounce.newDocumentBuilder();
			docAnnouncements = dbAnnounce.parse(new InputSource(urlAnnounce.openStream()));
			// normalize merges adjacent text nodes under the root and drops empty ones, so an
			// element's text arrives as one Text child rather than split pieces.
			docAnnouncements.getDocumentElement().normalize();

		} catch (ParserConfigurationException e) {
		        Toast.makeText(context, R.string.retrieve_announce_failed,
						Toast.LENGTH_SHORT).show();
		        Log.d("Announcement XML Parsing Configuration Exception", e.toString());
		} catch (SAXException e) {
		        Toast.makeText(context, R.string.retrieve_announce_failed,
						Toast.LENGTH_SHORT).show();
		        Log.d("Announcement XML SAX Exception", e.toString());
		} catch (IOException e) {
		        Toast.makeText(context, R.string.retrieve_announce_failed,
						Toast.LENGTH_SHORT).show();
		        Log.d("Announcement XML IO Exception", e.toString());
		}
		
		try {
	        /* Setup Event Document */
	        URL urlEvent = new URL(EVENT_URL); 
			DocumentBuilderFactory dbfEvent = DocumentBuilderFactory.newInstance();
			disableExternalEntities(dbfEvent);
			DocumentBuilder dbEvent = dbfEvent.newDocumentBuilder();
			docEvents = dbEvent.parse(new InputSource(urlEvent.openStream()));
			docEvents.getDocumentElement().normalize();
		} catch (ParserConfigurationException e) {
	        Toast.makeText(context, R.string.retrieve_event_failed,
					Toast.LENGTH_SHORT).show();
	        Log.d("Event XML Parsing Configuration Exception", e.toString());
		} catch (SAXException e) {
	        Toast.makeText(context, R.string.retrieve_event_failed,
					Toast.LENGTH_SHORT).show();
	        Log.d("Event XML SAX Exception", e.toString());
		} catch (IOException e) {
	        Toast.makeText(context, R.string.retrieve_event_failed,
					Toast.LENGTH_SHORT).show();
	        Log.d("Event XML IO Exception", e.toString());
		}
		
		try {
	        /* Setup Shepherd Document */
	        URL urlShepherd = new URL(SHEPHERD_URL);
			DocumentBuilderFactory dbfShepherd = DocumentBuilderFactory.newInstance();
			disableExternalEntities(dbfShepherd);
			DocumentBuilder dbShepherd = dbfShepherd.newDocumentBuilder();
			docShepherd = dbShepherd.parse(new InputSource(urlShepherd.openStream()));
			docShepherd.getDocumentElement().normalize();
		} catch (ParserConfigurationException e) {
	        Toast.makeText(context, R.string.retrieve_shepherd_failed,
					Toast.LENGTH_SHORT).show();
	        Log.d("Shepherd XML Parsing Configuration Exception", e.toString());
		} catch (SAXException e) {
	        Toast.makeText(context, R.string.retrieve_shepherd_failed,
					Toast.LENGTH_SHORT).show();
	        Log.d("Shepherd XML SAX Exception", e.toString());
		} catch (IOException e) {
	        Toast.makeText(context, R.string.retrieve_shepherd_failed,
					Toast.LENGTH_SHORT).show();
	        Log.d("Shepherd XML IO Exception", e.toString());
		}
	}
	
	/* Keep the parser from resolving external entities where the parser supports it */
	private static void disableExternalEntities(DocumentBuilderFactory factory) {
		// If the parser lacks a feature, setFeature throws and the exception is swallowed. If the
		// first call throws, the second is skipped and the factory keeps its default entity
		// handling.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
	}
	
	/**
	 * Returns null if this feed failed during construction.
	 */
	public Document getAnnouncementDoc() {
		return docAnnouncements;
	}
	
	public Document getEventDoc() {
		return docEvents;
	}
	
	public Document getShepherdDoc() {
		return docShepherd;
	}
}
