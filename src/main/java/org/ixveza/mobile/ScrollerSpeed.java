package org.ixveza.mobile;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/* Scroller that Menu sets into the banner pager to pace its scrolling */
public class ScrollerSpeed extends Scroller {

	public ScrollerSpeed(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}
}
