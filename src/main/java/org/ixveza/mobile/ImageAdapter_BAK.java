/*
 * Feeds an AbsListView one ImageView per drawable in the contactImageAdm typed array, fit-centered
 * in a fixed 143 by 50 pixel cell.
 */
package org.ixveza.mobile;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter_BAK extends BaseAdapter { 
	private Context mContext;
	
	private TypedArray contactImage;
    
    public ImageAdapter_BAK(Context c) { 
        mContext = c;
        contactImage = mContext.getResources().obtainTypedArray(R.array.contactImageAdm);
    }
    
    public int getCount() { 
        return contactImage.length(); 
    }
    
    public Object getItem(int position) { 
    	return contactImage.getDrawable(position);
    }
    
    /**
     * Every item reports id 0, so ids cannot tell items apart.
     */
    public long getItemId(int position) { 
        return 0; 
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is built on each call; convertView is not reused.
		ImageView imageView = new ImageView(mContext);

		imageView.setImageDrawable(contactImage.getDrawable(position));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new AbsListView.LayoutParams(143, 50));
		return imageView;
	}
}
