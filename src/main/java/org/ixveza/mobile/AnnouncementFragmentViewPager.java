package org.ixveza.mobile;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * One banner page of Menu's pager: the image read from its src link. A src that cannot be read
 * leaves the page empty.
 */
public class AnnouncementFragmentViewPager extends Fragment {

	private Context context;
	private String sSrc;

	public AnnouncementFragmentViewPager(Context context, String src) {
		this.context = context;
		this.sSrc = src;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.viewpager_image, container, false);
		ImageView ivBanner = (ImageView) v.findViewById(R.id.imageView1);
		try {
			InputStream is = new URL(sSrc).openStream();
			ivBanner.setImageDrawable(new BitmapDrawable(context.getResources(), is));
			is.close();
		} catch (Exception e) {
			Log.d("Banner image Exception", e.toString());
		}
		return v;
	}
}
