/*
 * Main menu activity: on creation it wires seven text items to other screens, checks whether the
 * previous run was force-closed, and, when a network is available, shows a progress dialog while
 * it loads three XML documents into public static fields and then fetches a banner list. The
 * banner list fills two static values that the pager adapter, the auto-scroll runnable and the tap
 * handler all read by index. Auto-scroll runs on a handler that onResume starts and onPause stops,
 * and touch gestures pause or resume it, with bAnimatePage tracking whether it is posted. Log
 * reporting runs through numbered dialogs, two AsyncTasks and this class's dialog click handler.
 */
package org.ixveza.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.focuser.sendmelogs.LogCollector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implements the dialog click listener so both yes/no report dialogs can use this activity as
 * their button handler.
 */
public class Menu extends FragmentActivity implements DialogInterface.OnClickListener {

	/**
	 * Public static so they can be read without a Menu instance; each stays null until its load in
	 * onCreate succeeds.
	 */
	public static Document DocAnnouncements, DocEvents, DocShepherd;
	private static final String BANNER_URL = "http://mobile.church.example/banner.xml";
	/**
	 * Count of img elements in the last parsed banner XML; zero until a parse succeeds, and it
	 * sets both the pager page count and the point where auto-scroll wraps.
	 */
	private static int iBannerLen = 0;
	private static String[][] sBannerDet = null; /* array below defines [image link (src type)][URL link] */
	private ProgressDialog progressDialog = null;
	/**
	 * Static so the static MyAdapter can hand it to the banner fragments; holds the most recently
	 * created Menu.
	 */
	private static Context context;
	private ViewPager mPager;
	private LogCollector mLogCollector;
	private ImageView ivOfflineBanner;
	private GestureDetector myGesture;
	/**
	 * True while animateViewPager is posted on hViewPager; the gesture handlers and lifecycle
	 * methods read it to decide whether to post or remove that runnable.
	 */
	private Boolean bAnimatePage = false;
	private static final long ANIM_VIEWPAGER_DELAY = 5000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Permits every operation on the main thread, including the network reads done by the
		// delayed runnable below, which runs on this thread.
		StrictMode.ThreadPolicy policy = 
    			new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu);
		context = this;
		mLogCollector = new LogCollector(context);
		// Checks off the main thread whether the previous run ended in a force close;
		// onPostExecute then shows the report dialog on the main thread.
		new CheckForceCloseTask().execute();

		mPager = (ViewPager) findViewById(R.id.pager); /* layout that holds image banners */
		mPager.setVisibility(View.INVISIBLE); /* Initially set to invisible */

		// local banner declare
		ivOfflineBanner = (ImageView) findViewById(R.id.imgOfflineBanner);
		ivOfflineBanner.setVisibility(View.INVISIBLE); /* Initially set to invisible */

		TextView tvAnnounce = (TextView) findViewById(R.id.menuTextViewAnnounce);
		CustomText.styleTitle(context, tvAnnounce);
		tvAnnounce.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, Announcement.class));
			}
		});

		TextView tvSermons = (TextView) findViewById(R.id.menuTextViewSermons);
		CustomText.styleTitle(context, tvSermons);
		tvSermons.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, Sermons.class));
			}
		});

		TextView tvShepherd = (TextView) findViewById(R.id.menuTextViewShepherd);
		CustomText.styleTitle(context, tvShepherd);
		tvShepherd.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, Shepherd.class));
			}
		});

		TextView tvServices = (TextView) findViewById(R.id.menuTextViewServices);
		CustomText.styleTitle(context, tvServices);
		tvServices.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, Services.class));
			}
		});

		TextView tvGivingInfo = (TextView) findViewById(R.id.menuTextViewGiving);
		CustomText.styleTitle(context, tvGivingInfo);
		tvGivingInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, GivingInfo.class));
			}
		});

		TextView tvContacts = (TextView) findViewById(R.id.menuTextViewContacts);
		CustomText.styleTitle(context, tvContacts);
		tvContacts.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, ContactDetails.class));
			}
		});

		TextView tvAbout = (TextView) findViewById(R.id.menuTextViewAbout);
		CustomText.styleTitle(context, tvAbout);
		tvAbout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Menu.this, About.class));
			}
		});

		// With no network the documents are not loaded at all, and only the local image banner is
		// shown.
		if (isOnline()) {
			progressDialog = ProgressDialog.show(context, "", getResources()
					.getString(R.string.progress_msg), true);
			// The Handler is created on the main thread, so the runnable runs there one second
			// later, after the progress dialog is already on screen.
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					try {
						DocumentManager docMgr = new DocumentManager(context);
						DocAnnouncements = docMgr.getAnnouncementDoc();
						DocEvents = docMgr.getEventDoc();
						DocShepherd = docMgr.getShepherdDoc();
						// Reached only when all three documents load; if any of them throws, the
						// banner fetch is skipped and neither banner view is made visible.
						getOnlineBanner();
					} catch (ParserConfigurationException e) {
						Log.d("DocumentManager ParserConfigurationException",
								e.toString());
					} catch (SAXException e) {
						Log.d("DocumentManager SAXException", e.toString());
					} catch (IOException e) {
						Log.d("DocumentManager IOException", e.toString());
					} finally {
						// Dismissed in finally so the dialog closes whether the loads succeed or
						// throw.
						progressDialog.dismiss();
					}
				}
			};
			handler.postDelayed(runnable, 1000);
		} else {
			Toast.makeText(context, "No network connection", Toast.LENGTH_SHORT).show();
			getOfflineBanner();
		}
	}

	/**
	 * Downloads and parses the banner XML and copies each img element's src and urlLink attributes
	 * into sBannerDet; for example, three img elements give iBannerLen 3 and a 3 by 2 array. On
	 * any failure a toast is shown, and the finally block still installs the adapter and gesture
	 * listener and shows the pager, using whatever count and array remain from before.
	 */
	private void getOnlineBanner() {
		/* get online banner */
		try {
			URL urlBanner = new URL(BANNER_URL);
			DocumentBuilderFactory dbfBanner = DocumentBuilderFactory.newInstance();
			DocumentBuilder dbBanner = dbfBanner.newDocumentBuilder();
			Document docBanner = dbBanner.parse(new InputSource(urlBanner.openStream()));
			docBanner.getDocumentElement().normalize();

			NodeList nlIndImage = docBanner.getElementsByTagName("img");
			iBannerLen = nlIndImage.getLength();
			sBannerDet = new String[iBannerLen][2];

			// getAttribute returns an empty string for a missing attribute, so an img without
			// urlLink stores an empty link, which onSingleTapUp ignores.
			for (int j = 0; j < iBannerLen; j++) {
				Node nIndImage = nlIndImage.item(j);
				Element fstElmnt = (Element) nIndImage;

				/* image source */
				sBannerDet[j][0] = fstElmnt.getAttribute("src").toString();
				/* link URL opened on tap */
				sBannerDet[j][1] = fstElmnt.getAttribute("urlLink").toString();
			}
		} catch (Exception e) {
			Toast.makeText(context, R.string.retrieve_banner_failed,
					Toast.LENGTH_SHORT).show();
			Log.d("Banners XML Parsing Exception", e.toString());
		} finally {
			MyAdapter mAdapter = new MyAdapter(getSupportFragmentManager());
			mPager.setAdapter(mAdapter);
			mPager.setVisibility(View.VISIBLE);
			ivOfflineBanner.setVisibility(View.INVISIBLE);

			MyOnGestureListener gestureListener = new MyOnGestureListener();
			myGesture = new GestureDetector(context, gestureListener);

			// The listener returns the detector's result, so the pager also processes the touch
			// itself whenever the matching gesture callback returns false.
			mPager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return myGesture.onTouchEvent(event);
				}
			});
		}
	}

	private void getOfflineBanner() {
		mPager.setVisibility(View.INVISIBLE);
		ivOfflineBanner.setVisibility(View.VISIBLE);
	}

	// Handler to allow banner to auto scroll
	private Handler hViewPager = new Handler();
	// variable to hold the banner page num
	private int iPage = 0;
	// Runnable code that fires when this handler is called
	private Runnable animateViewPager = new Runnable() {
		// Each run shows page iPage and then advances it, wrapping to 0 after the last page; with
		// three banners the pages shown go 0, 1, 2, 0. It then reposts itself, so it keeps running
		// until removeCallbacks is called.
		public void run() {
			// Point mPager to view
			mPager.setCurrentItem(iPage, true);
			if (iPage == iBannerLen - 1)
				iPage = 0;
			else
				iPage++;

			/*
			 * Allows the viewpager to control how fast
			 * the banner should scroll, it is using java
			 * reflection so it should not be guaranteed
			 * that this codeblock will work since there
			 * is no guarantee that these fields
			 * are available to you
			 */
			try {
				// Look up a private field of the ViewPager class by name
				Field mScroller = ViewPager.class.getDeclaredField("mScroller");
				// make it accessible
				mScroller.setAccessible(true);
				LinearInterpolator sInterpolator = new LinearInterpolator();
				sInterpolator.getInterpolation(0.0f);
				ScrollerSpeed scroller = new ScrollerSpeed(mPager.getContext(),
						sInterpolator);
				scroller.extendDuration(5000);
				scroller.startScroll(0, 0, 1000, 0, 5000);
				// Puts a ScrollerSpeed with a linear interpolator into the pager's private
				// scroller field; if the field is missing or inaccessible, the empty catch blocks
				// leave the pager's own scroller in place.
				mScroller.set(mPager, scroller);
			} catch (NoSuchFieldException e) {
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}

			// Reinitiate handler
			hViewPager.postDelayed(this, ANIM_VIEWPAGER_DELAY);
			bAnimatePage = true;
		}
	};

	/**
	 * Reads the static banner count and array, so it is built in getOnlineBanner after they are
	 * filled; getItem indexes sBannerDet by position and creates a fragment for that image source.
	 */
	public static class MyAdapter extends FragmentPagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return (iBannerLen >= 0) ? iBannerLen : -1;
		}

		@Override
		public Fragment getItem(int position) {
			return new AnnouncementFragmentViewPager(context, 
					sBannerDet[position][0]);
		}
	}

	/**
	 * Lets touch control the banner: a press held still toggles auto-scroll, a scroll resumes it,
	 * and a tap opens the current banner's link.
	 */
	private class MyOnGestureListener implements GestureDetector.OnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// do nothing
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, 
				float velocityX,float velocityY) {
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			// do nothing
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// A swipe restarts auto-scroll at once if it was paused; it never pauses it.
			if (!bAnimatePage) {
				// resume handler
				hViewPager.postDelayed(animateViewPager, 0);
				bAnimatePage = true;
			}
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			// onShowPress fires when a finger rests without moving; it stops the loop if it is
			// running and otherwise restarts it after the usual delay.
			if (bAnimatePage) {
				hViewPager.removeCallbacks(animateViewPager);
				bAnimatePage = false;
			} else {
				hViewPager.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
				bAnimatePage = true;
			}
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// The array stays null when the banner fetch fails before it is built
			if (sBannerDet == null || sBannerDet[mPager.getCurrentItem()][1].equals("") || 
					sBannerDet[mPager.getCurrentItem()][1].equals(null)) {
				// do nothing
			} else {
				// Opens the current page's urlLink with whichever app handles ACTION_VIEW for that
				// URI.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(sBannerDet[mPager.getCurrentItem()][1]));
				startActivity(intent);
			}
			return false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removing the callbacks stops the loop while the activity is not in the foreground;
		// onResume restarts it.
		if (hViewPager != null) {
			hViewPager.removeCallbacks(animateViewPager);
			bAnimatePage = false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Initiate handler
		hViewPager.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
		// Also runs on first start, because onResume follows onCreate, so the loop begins five
		// seconds after the screen appears, even before the pager has an adapter.
		bAnimatePage = true;
	}

	/**
	 * Counts a network that is still connecting as online; returns false when there is no active
	 * network.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (    cm.getActiveNetworkInfo() == null
				|| !cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
			return false;
		}

		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true only for the settings item, which opens the Settings activity; any other
		// item returns false so the default menu handling runs.
		boolean bResult = false;
        switch (item.getItemId()) {
        case R.id.settings:
            Intent i = new Intent(context, Settings.class);
            startActivity(i);
            bResult = true;
            break;
        default:
            return bResult;
        }

        return bResult;
    }

	/**
     * Collects the logs while a progress dialog is shown, then sends them
     */
    private class Send_log extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return mLogCollector.collect();
        }

        @Override
        protected void onPreExecute() {
            showDialog(DIALOG_PROGRESS_COLLECTING_LOG);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dismissDialog(DIALOG_PROGRESS_COLLECTING_LOG);
            // On success the collected logs go to sendLog with a fixed recipient, subject and
            // preface; otherwise the failure dialog is shown.
            if (result) {
                mLogCollector.sendLog("android@church.example", "Error Log",
                        "Preface\nPreface line 2");
            } else {
                showDialog(DIALOG_FAILED_TO_COLLECT_LOGS);
            }
        }
    }

    /**
     * Dialog ids passed to showDialog and matched in onCreateDialog; each must differ from the
     * others.
     */
    private static final int DIALOG_REPORT_FORCE_CLOSE = 3535788;

    public static final int DIALOG_SEND_LOG = 345350;

    protected static final int DIALOG_FAILED_TO_COLLECT_LOGS = 3535122;

    protected static final int DIALOG_PROGRESS_COLLECTING_LOG = 3255;

    class CheckForceCloseTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            return mLogCollector.hasForceCloseHappened();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                showDialog(DIALOG_REPORT_FORCE_CLOSE);
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Returns null for an unknown id. The two yes/no dialogs share one builder and differ only
        // in their message, and both send their button clicks to this activity's onClick.
        Dialog dialog = null;
        switch (id) {
        case DIALOG_SEND_LOG:
        case DIALOG_REPORT_FORCE_CLOSE:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final StringBuilder title = new StringBuilder(getResources()
                    .getString(R.string.app_name)).append(" ").append(
                    getResources().getString(R.string.app_ver));

            final String message;
            if (id == DIALOG_SEND_LOG) {
                message = "Do you want to send me your logs?";
            } else {
                message = "It appears the app has been force-closed, do you want to report to us?";
            }
            builder.setTitle(title.toString()).setIcon(
                    android.R.drawable.ic_dialog_alert).setMessage(message)
                    .setPositiveButton("Yes", this).setNegativeButton("No",
                            this);
            dialog = builder.create();
            break;
        case DIALOG_PROGRESS_COLLECTING_LOG:
            // This local variable hides the progressDialog field; it only backs the log-collection
            // dialog.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Progress");
            progressDialog.setMessage("Collecting logs...");
            progressDialog.setIndeterminate(true);
            dialog = progressDialog;
            break;
        case DIALOG_FAILED_TO_COLLECT_LOGS:
            android.app.AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    this);
            dialogBuilder.setTitle("Error").setMessage(
                    "Failed to collect logs.").setNegativeButton("OK", null);
            dialog = dialogBuilder.create();
            break;
        }
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button starts log collection; every button then dismisses the dialog.
        switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
            new Send_log().execute();
            break;
        }

        dialog.dismiss();
    }
}
