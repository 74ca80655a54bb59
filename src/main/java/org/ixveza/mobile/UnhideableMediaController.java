package org.ixveza.mobile;

import android.content.Context;
import android.widget.MediaController;

/* Media controls that stay on screen while the video plays */
public class UnhideableMediaController extends MediaController {

	public UnhideableMediaController(Context context) {
		super(context);
	}

	@Override
	public void hide() {
		// stays shown
	}
}
