/*
 * Builds list rows for events, filling the date, title and location text views from a parallel
 * String[][] whose row index matches the ArrayList position. The list strings only decide whether
 * a row is filled; the text shown comes entirely from sItem.
 */
package org.ixveza.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EventListViewAdapter extends ArrayAdapter<String> {
	// adapter for the simple array list with text only
	private Context mContext;
	private int id;
	private ArrayList<String> alList ;
	/**
	 * Columns read: 1 title, 2 location, 3 and 5 start and end date, 4 and 6 start and end time, 7
	 * all-day flag "1".
	 */
	private String[][] sItem;

	public EventListViewAdapter(Context context, int textViewResourceId , ArrayList<String> objects, String[][] sItems) {
		super(context, textViewResourceId, objects);
		mContext = context;
		id = textViewResourceId;
		alList = objects ;
		sItem = sItems;
	}

	public View getView(int position, View v, ViewGroup parent)
	{
		View mView = v ;
		if(mView == null){
			LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}

		String sDate = "";

		TextView tvDate = (TextView) mView.findViewById(R.id.listviewDate);
		if(alList.get(position) != null){
			// Example: a timed row with dates A and B and times 9 and 10 gives "A to B  9 - 10";
			// with equal dates it shortens to "A  9 - 10".
			if (sItem[position][7].equals("1")) { // All-day event
				if (sItem[position][3].equals(sItem[position][5])) {
					sDate = sItem[position][3]; // Single day event
				} else {
					sDate = sItem[position][3] + " to " + sItem[position][5]; // Multi-day event
				}
			} else {
				if (sItem[position][3].equals(sItem[position][5])) {
					sDate = sItem[position][3] + "  " + sItem[position][4] + " - " + sItem[position][6]; // Single day event
				} else {
					sDate = sItem[position][3] + " to " + sItem[position][5] + "  " + sItem[position][4] + " - " + sItem[position][6]; // Multi-day event
				}
			}
			tvDate.setText(sDate);
		}

		String sTitle = "";
		TextView tvTitle = (TextView) mView.findViewById(R.id.listviewTitle);
		if(alList.get(position) != null) {
			sTitle = sItem[position][1]; 
			tvTitle.setText(sTitle);
		}

		String sLocation = "";
		TextView tvLoc = (TextView) mView.findViewById(R.id.listviewLocation);
		if(alList.get(position) != null) {
			sLocation = sItem[position][2];
			// A null or empty location yields an empty line rather than "At ".
			if (sItem[position][2]!=null && !sItem[position][2].equals("")) {
				sLocation = "At " + sLocation; 
			} else {
				sLocation = "";
			}
			tvLoc.setText(sLocation);
		}
		return mView;
	}
}
