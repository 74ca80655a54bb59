/*
 * Builds a two-tab screen from the announcement and event XML documents that Menu holds in static
 * fields. The announcement tab lists the distinct Category names, sorted case-insensitively.
 * Choosing one collects that category's announcements into a title-to-body map shown in a second
 * list, and choosing a title opens AnnouncementDetails with its title and body. The back key and
 * the footer row return from that second list to the categories. The event tab flattens each
 * Ind_Event into eight strings, keeps upcoming ones not titled "Deleted:", and reformats their
 * dates and times with the preference patterns. Each tab is parsed in its own try block, so one
 * failing leaves the other.
 */
package org.ixveza.mobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Announcement extends Generic {

	/**
	 * The activity itself, kept in a field so the anonymous listeners below can pass it as a
	 * Context.
	 */
	private final Context context = this;
	/**
	 * Distinct category names shown in the first announcement list, built once in onCreate.
	 */
	private ArrayList<String> alAnnounce = null;
	/**
	 * Title-to-body map for the chosen category, replaced on every category tap; as a HashMap, two
	 * announcements with the same title keep only the later body, and rows come in no fixed order.
	 */
	private HashMap<String, String> hmAnnounceDet = null;
	
	private ListView lvAnnounceCat, lvAnnounceDet;
	private ListView lvEvent;
	
	/**
	 * Kept after onCreate so getAnnouncementByCat can rescan the same announcement elements on
	 * every tap.
	 */
	private NodeList nlIndAnnounce = null;
	private NodeList nlIndEvent = null;
	/**
	 * Filtered event rows in the same eight-column layout as sUnfilteredEvent, with the date and
	 * time columns already reformatted; initEventTab reads it.
	 */
	private String[][] sEventItem;
	
	private TabHost host = null;
	private TabHost.TabSpec tabAnnouncement = null;
	private TabHost.TabSpec tabEvent = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement);
        
        host = (TabHost) findViewById(R.id.TabHost1);
        
        //setup tabs
        host.setup();
	
        tabAnnouncement = host.newTabSpec("announcementTab");
        tabAnnouncement.setIndicator(getResources().getString(R.string.announcement_label));
        tabAnnouncement.setContent(R.id.list_announce_cat);
        host.addTab(tabAnnouncement);
        
        tabEvent = host.newTabSpec("eventTab");
        tabEvent.setIndicator(getResources().getString(R.string.event_label));
        tabEvent.setContent(R.id.list_event);
        host.addTab(tabEvent);
        
        // Selecting the announcement tab before setTabStyle gives that tab the selected colours;
        // setTabStyle runs only here, so later tab changes do not restyle the tabs.
        host.setCurrentTabByTag("announcementTab");
        
        setTabStyle(host);
        
        // Leaving for the event tab hides the detail list; lvAnnounceDet is assigned only further
        // down, which works because this listener fires only on later tab changes.
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
            	if (tabId.equals("eventTab")) {
            		lvAnnounceDet.setVisibility(View.GONE);
            	}
            }
    	});
        
        lvAnnounceCat = (ListView) findViewById(R.id.list_announce_cat);
        lvAnnounceDet = (ListView) findViewById(R.id.list_announce_det);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is the detail list's way back to the categories; it is added before any
        // adapter is set, as older platform versions require for footers.
        View footerView = inflater.inflate(R.layout.listview_footer, null, false);
        lvAnnounceDet.addFooterView(footerView);
        
        lvEvent = (ListView) findViewById(R.id.list_event);
  
        try {
			alAnnounce = new ArrayList<String>();
			// If the document is null or an expected element is missing, the exception skips the
			// rest of this block and the catch shows the failure toast, leaving the category list
			// without an adapter.
			nlIndAnnounce = Menu.DocAnnouncements.getElementsByTagName("Ind_Announcement");
		
			for(int i = 0; i < nlIndAnnounce.getLength(); i++) {
				Node nIndAnnounce = nlIndAnnounce.item(i);
				Element fstElmnt = (Element) nIndAnnounce;
				
				// Tag names are matched exactly as spelled here, including Announcment_Body, so
				// they must agree with the document.
				NodeList nlAnnounceBody = fstElmnt.getElementsByTagName("Announcment_Body");
				Element eAnnouceBody = (Element) nlAnnounceBody.item(0);
				if (eAnnouceBody.hasChildNodes()) {
					nlAnnounceBody = eAnnouceBody.getChildNodes();
				}
				
				NodeList nlAnnounceCat = fstElmnt.getElementsByTagName("Announcement_Categories");
				Element eAnnounceCat = (Element) nlAnnounceCat.item(0);
				if (eAnnounceCat.hasChildNodes()) {
					nlAnnounceCat = eAnnounceCat.getChildNodes();
				}
				// Categories are taken only from the first Announcement_Categories element, but
				// from any depth below it.
				NodeList nlCategory = eAnnounceCat.getElementsByTagName("Category");
				
				for (int j = 0; j < nlCategory.getLength(); j++) {
					Element thirdElmnt = (Element) nlCategory.item(j);
					NodeList nlNewCat = thirdElmnt.getChildNodes();
					// The first child node's value is the category text; a Category element with
					// no children throws here.
					alAnnounce.add(nlNewCat.item(0).getNodeValue());
				}
			}
			
			//remove duplicate categories
			HashSet<String> hs = new HashSet<String>();
			// The set removes exact, case-sensitive duplicates but loses order, which the sort
			// below restores; "News" and "news" would both remain.
			hs.addAll(alAnnounce);
			alAnnounce.clear();
			alAnnounce.addAll(hs);
			
			// Any order string other than "DSC" sorts ascending, so beta, Alpha, gamma becomes
			// Alpha, beta, gamma.
			sortNonCase(alAnnounce, "ASC");
			
			initAnnouncementTab(lvAnnounceCat, alAnnounce);
	   } 
	   catch (Exception error) {
		   Toast.makeText(context, R.string.retrieve_announce_failed, Toast.LENGTH_SHORT).show();
		   Log.d("Announcements XML Parsing Exception", error.toString());
	   }
        
       try {
    	   nlIndEvent = Menu.DocEvents.getElementsByTagName("Ind_Event");
    	   
    	   int iLen = nlIndEvent.getLength();
    	   String[][] sUnfilteredEvent = new String[iLen][8]; //[0] ID, [1] Title, [2] Location, [3] Start_Date, [4] Start_Time, [5] End_Date, [6] End_Time, [7] FullDay
    	   
           for (int i = 0; i < iLen; i++) {
        	   String sTitle, sLocation, sStartDate, sStartTime, sEndDate, sEndTime, sFullDay;
        	   // Every field starts as an empty string, so an element without text leaves its
        	   // column empty rather than null.
        	   sTitle = sLocation = sStartDate = sStartTime = sEndDate = sEndTime = sFullDay = new String();
        	   Node nIndEvent = nlIndEvent.item(i);
        	   Element fstElmnt = (Element) nIndEvent;
        	   
        	   // getAttribute returns an empty string, not null, when the Title attribute is
        	   // absent.
        	   sTitle = fstElmnt.getAttribute("Title").toString();
        	   
        	   NodeList nlLocation = fstElmnt.getElementsByTagName("Location");
        	   Element eLocation = (Element) nlLocation.item(0);
        	   if (eLocation.hasChildNodes()) {
        		   nlLocation = eLocation.getChildNodes();
        		   sLocation = nlLocation.item(0).getNodeValue().toString();
        	   }
        	   
        	   NodeList nlStartDate = fstElmnt.getElementsByTagName("Start_Date");
        	   Element eStartDate = (Element) nlStartDate.item(0);
        	   if (eStartDate.hasChildNodes()) {
        		   nlStartDate = eStartDate.getChildNodes();
        		   // Start date and start time both get the same datetime text, as do the end pair
        		   // below; the formatting loop later turns one copy into a date and the other
        		   // into a time using different patterns.
        		   sStartDate = nlStartDate.item(0).getNodeValue().toString();
        		   sStartTime = nlStartDate.item(0).getNodeValue().toString();
        	   }
        	   
        	   NodeList nlEndDate = fstElmnt.getElementsByTagName("End_Date");
        	   Element eEndDate = (Element) nlEndDate.item(0);
        	   if (eEndDate.hasChildNodes()) {
        		   nlEndDate = eEndDate.getChildNodes();
        		   sEndDate = nlEndDate.item(0).getNodeValue().toString();
        		   sEndTime = nlEndDate.item(0).getNodeValue().toString();
        	   }
        	   
        	   NodeList nlFullDay = fstElmnt.getElementsByTagName("Full_Day");
        	   Element eFullDay = (Element) nlFullDay.item(0);
        	   if (eFullDay.hasChildNodes()) {
        		   nlFullDay = eFullDay.getChildNodes();
        		   sFullDay = nlFullDay.item(0).getNodeValue().toString();
        	   }
        	   
        	   //store all relevant information in the sUnfilteredEvent array
        	   //[0] ID, [1] Title, [2] Location, [3] Start_Date, [4] Start_Time, [5] End_Date, [6] End_Time, [7] FullDay
        	   sUnfilteredEvent[i][0] = "0";
        	   sUnfilteredEvent[i][1] = (sTitle.equals(null)) ? "" : sTitle;
        	   sUnfilteredEvent[i][2] = (sLocation.equals(null)) ? "" : sLocation;
        	   sUnfilteredEvent[i][3] = (sStartDate.equals(null)) ? "" : sStartDate;
        	   sUnfilteredEvent[i][4] = (sStartTime.equals(null)) ? "" : sStartTime;
        	   sUnfilteredEvent[i][5] = (sEndDate.equals(null)) ? "" : sEndDate;
        	   sUnfilteredEvent[i][6] = (sEndTime.equals(null)) ? "" : sEndTime;
        	   sUnfilteredEvent[i][7] = (sFullDay.equals(null)) ? "0" : sFullDay;
           }
           
           //remove events that have already past and events that have been deleted
           List<String[]> sFilteredEvent = new ArrayList<String[]>();
            
           // Read once so every event is compared with the same moment.
           Long lSysMillis = System.currentTimeMillis();
           
           for ( int j = 0; j < sUnfilteredEvent.length; j++) {
        	   String sChk = sUnfilteredEvent[j][1];
        	   // An event stays only if its start is now or later, so one already under way is
        	   // dropped, and its title does not begin with "Deleted:". Math.min keeps substring
        	   // in range: for "Party" it takes all 5 characters, while for "Deleted: Picnic" it
        	   // takes "Deleted:" and the event is dropped.
        	   if ((SimpleDateFormatter.getDatetimeInMillis(sUnfilteredEvent[j][3]) >= lSysMillis) && (!sChk.substring(0, Math.min(sChk.length(), 8)).equals("Deleted:")) ) {
        		   sFilteredEvent.add(sUnfilteredEvent[j]);
        	   }
           }
           
           //convert the events to app user preferred styles (i.e. dates and times)
           sEventItem = sFilteredEvent.toArray(new String[0][0]);
            
           for (int i = 0; i < sEventItem.length; i++) {
        	   // Columns 3 and 5 become dates in DATE_FORMAT and columns 4 and 6 become times in
        	   // TIME_FORMAT, which default to "MMM dd, yyyy" and "hh:mm aa".
        	   sEventItem[i][3] = SimpleDateFormatter.getDate(SimpleDateFormatter.getDatetimeInMillis(sEventItem[i][3]), ApplicationPreferences.DATE_FORMAT);
        	   sEventItem[i][4] = SimpleDateFormatter.getDate(SimpleDateFormatter.getDatetimeInMillis(sEventItem[i][4]), ApplicationPreferences.TIME_FORMAT);
        	   sEventItem[i][5] = SimpleDateFormatter.getDate(SimpleDateFormatter.getDatetimeInMillis(sEventItem[i][5]), ApplicationPreferences.DATE_FORMAT);
        	   sEventItem[i][6] = SimpleDateFormatter.getDate(SimpleDateFormatter.getDatetimeInMillis(sEventItem[i][6]), ApplicationPreferences.TIME_FORMAT);
           }
            
           initEventTab(lvEvent);
       } catch (Exception error) {
    	   Toast.makeText(context, R.string.retrieve_event_failed, Toast.LENGTH_SHORT).show();
    	   Log.d("Events XML Parsing Exception", error.toString());
       }
    }
	
	/**
	 * The tap handler reads the label back from the clicked row, so the row layout's root must be
	 * a TextView or the cast fails; the category list starts visible and the detail list hidden.
	 */
	private void initAnnouncementTab(ListView lv, ArrayList<String> items) {
		CustomAdapter adapt = new CustomAdapter(this, R.layout.listview_announce_cat, items);
    	lv.setAdapter(adapt);
    	
    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

    		@Override
    		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    			Toast.makeText(context, "Category : " + ((TextView) v).getText().toString(),Toast.LENGTH_SHORT).show();
    			getAnnouncementByCat(((TextView) v).getText().toString());
    		}

    	});
    	
    	lv.setVisibility(View.VISIBLE);
    	lvAnnounceDet.setVisibility(View.GONE);
    }
	
	/**
	 * Titles are built in the same order as sEventItem, so list position i matches sEventItem[i]
	 * for the adapter.
	 */
	private void initEventTab(ListView lv) {
		
		ArrayList<String> alTitle = new ArrayList<String>();
		
		for ( int i = 0; i < sEventItem.length; i++) {
			alTitle.add(sEventItem[i][1].toString());
		}
		EventListViewAdapter adapt = new EventListViewAdapter(this, R.layout.listview_event, alTitle, sEventItem);
		lv.setAdapter(adapt);
	}
    
    /**
     * The map's keys become the rows, so titles appear in HashMap order; the final copies let the
     * listener capture them.
     */
    private void initAnnounceDetailsLV(ListView lv, HashMap<String, String> values) {
    	final HashMap<String, String> hmValues = values;
    	final ArrayList<String> al = new ArrayList<String>(values.keySet());
    	
    	CustomAdapter adapt = new CustomAdapter(this, R.layout.listview_announce_det, al);
    	lv.setAdapter(adapt);
    	
    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    			//a negative id means the footer was clicked
    			if ( id < 0 ) {
    				lvAnnounceCat.setVisibility(View.VISIBLE);
    		    	lvAnnounceDet.setVisibility(View.GONE);
    			}
    			else {
	    			Intent intent = new Intent(context, AnnouncementDetails.class);
	    			intent.putExtra("title", ((TextView) v).getText().toString());
	    			// The body is looked up by the row's displayed text, so it is found only when
	    			// that text equals a map key.
	    			intent.putExtra("body", hmValues.get(((TextView) v).getText()).toString());
	    			startActivity(intent);
    			}
    		}
    	});
    	
    	// Hides the categories and shows this list, the state that the footer and onKeyDown later
    	// reverse.
    	lvAnnounceCat.setVisibility(View.GONE);
    	lv.setVisibility(View.VISIBLE);
    }
	
	/**
	 * Sorts in place with compareToIgnoreCase; only "DSC" reverses the order.
	 */
	private void sortNonCase(ArrayList<String> items, String ord) {
		final String order = ord;
		Collections.sort(items, new Comparator<String>() {
			public int compare(String s1, String s2) {
				if (order == "DSC")
					return s2.compareToIgnoreCase(s1);
				else
					return s1.compareToIgnoreCase(s2);
			}
		});
	}
	
    /**
     * Rebuilds the map from scratch on each call, adding an announcement when any of its Category
     * texts equals cat exactly, case included; an announcement listed twice under that category is
     * simply put twice under the same key.
     */
    private void getAnnouncementByCat(String cat) {
		hmAnnounceDet = new HashMap<String, String>();
		
		for(int i = 0; i < nlIndAnnounce.getLength(); i++) {
			Element fstElmnt = (Element) nlIndAnnounce.item(i);
			
			NodeList nlAnnounceBody = fstElmnt.getElementsByTagName("Announcment_Body");
			Element eAnnounceBody = (Element) nlAnnounceBody.item(0);
			if (eAnnounceBody.hasChildNodes()) {
				nlAnnounceBody = eAnnounceBody.getChildNodes();
			}
			NodeList nlAnnounceCat = fstElmnt.getElementsByTagName("Announcement_Categories");
			String sTitle = fstElmnt.getAttribute("Title");
			// An empty body element yields an empty body; otherwise only the value of its first
			// child node is used.
			String sBody = (eAnnounceBody.hasChildNodes()) ? nlAnnounceBody.item(0).getNodeValue().toString() : "";

			// Unlike onCreate, this checks every Announcement_Categories element, not only the
			// first.
			for (int j = 0; j < nlAnnounceCat.getLength(); j++) {
				Element secondElmnt = (Element) nlAnnounceCat.item(j);				
				NodeList nlCategory = secondElmnt.getElementsByTagName("Category");
				
				for (int k = 0; k < nlCategory.getLength(); k++) {
					Element thirdElmnt = (Element) nlCategory.item(k);
					NodeList nlVal = thirdElmnt.getChildNodes();
					String sVal = (nlVal.item(0).getNodeValue().equals(null)) ? "" : nlVal.item(0).getNodeValue();
					if (sVal.equals(cat)) {
						hmAnnounceDet.put(sTitle, sBody);
					}
				}
			}
		}
		
		initAnnounceDetailsLV(lvAnnounceDet, hmAnnounceDet);
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean flag = false;
    	
    	// Back on the announcement tab while the detail list shows returns to the categories and
    	// skips super, so the default back handling does not run from here; in every other case
    	// the key is passed on.
    	if (keyCode == KeyEvent.KEYCODE_BACK && host.getCurrentTab() == 0) { //Announcement back btn is pressed
    		 
    		if (lvAnnounceCat.getVisibility() == View.VISIBLE) {
    			flag = super.onKeyDown(keyCode, event);
    		}
    		else {
    			lvAnnounceCat.setVisibility(View.VISIBLE);
		    	lvAnnounceDet.setVisibility(View.GONE);
		    	flag = false;
    		}
    	}
    	else {
    		flag = super.onKeyDown(keyCode, event);
    	}
    	
    	return flag;
    }
    
    /**
     * Styles every tab's title grey, then the current tab's title in the screen title colour; a
     * ClassCastException, thrown when a title view is not a TextView, is ignored and stops the
     * styling at that tab.
     */
    private void setTabStyle(TabHost tabHost) {
    	try {
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
				//Unselected Tabs
		        TextView tvUnselected = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
		        if (tvUnselected != null) {
		            tvUnselected.setBackgroundColor(context.getResources().getColor(R.color.title_background));
		            tvUnselected.setTextSize(context.getResources().getDimension(R.dimen.screen_title));
		            tvUnselected.setTextColor(Color.parseColor("#999999"));
		        }
	            
		        //Selected Tab
		        TextView tvSelected = (TextView) tabHost.getCurrentTabView().findViewById(android.R.id.title);
		        if (tvSelected != null) {
			        tvSelected.setBackgroundColor(context.getResources().getColor(R.color.title_background));
		            tvSelected.setTextSize(context.getResources().getDimension(R.dimen.screen_title));
			        tvSelected.setTextColor(context.getResources().getColor(R.color.screen_title));
		        }
			}
    	} catch (ClassCastException cce) { }
	}
}
