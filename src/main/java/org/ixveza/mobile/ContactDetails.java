/*
 * Shows a grid filled by ImageAdapter_BAK; tapping a cell opens another ContactDetails screen with
 * the tapped position in its "id" extra.
 */
package org.ixveza.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class ContactDetails extends Generic {

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staff_grid);
     
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setAdapter(new ImageAdapter_BAK(this));
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?>parent, View v, int position, long id) {
            	// Sending the clicked position as "id" to the next ContactDetails
            	Intent i = new Intent(getApplicationContext(), ContactDetails.class);
            	// The position is the zero-based index of the tapped cell in the adapter.
            	i.putExtra("id", position);
            	startActivity(i);
            }
        });
    }
}
