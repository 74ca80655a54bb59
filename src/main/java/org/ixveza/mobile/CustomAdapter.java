package org.ixveza.mobile;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/* Text rows; the row layout's root is the TextView that shows each item */
public class CustomAdapter extends ArrayAdapter<String> {

	public CustomAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
		super(context, textViewResourceId, objects);
	}
}
