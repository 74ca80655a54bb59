/*
 * Fills each list row from one row of the string table sItem: getView reuses the recycled view or
 * inflates the given layout, then copies columns 1 to 4 of that position into four text views. The
 * ArrayList passed to the superclass sets the row count, so sItem needs at least that many rows,
 * each with five or more entries.
 */
package org.ixveza.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SermonListViewAdapter extends ArrayAdapter<String> {

	private Context mContext; 
	/**
	 * Layout resource inflated when no recycled row is available.
	 */
	private int id; 
	private ArrayList<String> alList;
	private String[][] sItem;

	// constructor
	public SermonListViewAdapter(Context context, int textViewResourceId,  
			ArrayList<String> list, String[][] sItem) { 
		super(context, textViewResourceId, list); 
		mContext = context; 
		id = textViewResourceId; 
		this.alList = list; 
		this.sItem = sItem;
	}	

	@Override 
	public View getView(int position, View v, ViewGroup parent) {
		View mView = v ; 
		// A recycled row skips inflation; inflating with a null parent drops the root's layout
		// params.
		if(mView == null){
			LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null); 
		}
		TextView tvTitle = (TextView) mView.findViewById(R.id.listviewTitle);
		// Column 0 of each row is not shown.
		tvTitle.setText(sItem[position][1]);
		TextView tvSpeaker = (TextView) mView.findViewById(R.id.listviewSpeaker);
		tvSpeaker.setText(sItem[position][2]);
		TextView tvLocation = (TextView) mView.findViewById(R.id.listviewLocation);
		tvLocation.setText(sItem[position][3]);
		TextView tvDate = (TextView) mView.findViewById(R.id.listviewDate);
		tvDate.setText(sItem[position][4]);
		
		return mView; 
	}
}
