package org.ixveza.mobile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class OptionsDisplay extends Generic {

	private Spinner spinFontSize, spinFontTypeface;
	private String[] sFontSizeOptions, sFontTypefaceOptions, sFontTypefaceValues;
	private int[] iFontSizeValues;
	private SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options_display);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		fontSizeOption();
		fontTypefaceOption();
	}
	
	private void fontSizeOption() {
		// Font String Array
		sFontSizeOptions = getResources().getStringArray(R.array.fontSizeListOptions);
		
		// Font Integer Array
		iFontSizeValues = getResources().getIntArray(R.array.fontSizeListValues);

		// Spinner font chooser
		spinFontSize = (Spinner) findViewById(R.id.spin_font_size);
		ArrayAdapter<String> adapter
				= new ArrayAdapter<String>(this, R.layout.listview_common, sFontSizeOptions);
		spinFontSize.setAdapter(adapter);
		// Start on the saved size, as the listener below stores the item shown on the first layout
		for (int i = 0; i < iFontSizeValues.length; i++) {
			if (iFontSizeValues[i] == prefs.getInt("fontsizepref", 100)) {
				spinFontSize.setSelection(i);
			}
		}
		spinFontSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				// get font selected
				int index = parent.getSelectedItemPosition();
				// Store value and update
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("fontsizepref", iFontSizeValues[index]);
				editor.commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
	
	private void fontTypefaceOption() {
		// Font String Array
		sFontTypefaceOptions = getResources().getStringArray(R.array.fontTypefaceListOptions);
		
		// Font String Array
		sFontTypefaceValues = getResources().getStringArray(R.array.fontTypefaceListValues);
				
		// Spinner font chooser
		spinFontTypeface = (Spinner) findViewById(R.id.spin_font_style);
		ArrayAdapter<String> adapter
				= new ArrayAdapter<String>(this, R.layout.listview_common, sFontTypefaceOptions);
		spinFontTypeface.setAdapter(adapter);
		// Start on the saved typeface, for the same reason as the size above
		for (int i = 0; i < sFontTypefaceValues.length; i++) {
			if (sFontTypefaceValues[i].equals(prefs.getString("fonttypefacepref", "normal"))) {
				spinFontTypeface.setSelection(i);
			}
		}
		spinFontTypeface.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {				
				// get font selected
				int index = parent.getSelectedItemPosition();
				// Store value and update
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("fonttypefacepref", sFontTypefaceValues[index]);
				editor.commit();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}
}
