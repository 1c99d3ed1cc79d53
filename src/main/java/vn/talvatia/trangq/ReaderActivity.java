/*
 * Full-screen reader that pages through the image URLs passed to start, one ImageFragment per
 * page, with tab labels kept in step with the pager. A single tap on a page, delivered from
 * ImageFragment's gesture detector, toggles a popup with first, last and go-to-page controls, and
 * zooming an image locks paging through onToggle. Pressing back stores the current page in
 * BookmarkStore. A repeating runnable shows an ad every 25 seconds until onStop.
 */
package vn.talvatia.trangq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

import vn.gq.tym.fragment.ImageFragment;
import vn.gq.tym.widget.AnimatedPopupWindow;
import vn.gq.tym.widget.SwipeyTabs;
import vn.gq.tym.widget.TabViewProvider;
import vn.gq.tym.widget.ToggleListener;
import vn.gq.tym.widget.ViewPager;

public class ReaderActivity extends FragmentActivity implements GestureDetector.OnDoubleTapListener,
	android.view.View.OnClickListener, ToggleListener {
	
	/**
	 * Page image URLs from the intent; their count bounds every page index used below.
	 */
	private ArrayList<String> imageUrls;
	
	private SwipeyTabs tabs;
	private ViewPager pager;
	private AnimatedPopupWindow popupMenu;
	private LinearLayout container;
	private Button firstButton;
	private Button lastButton;
	private Button enterButton;
	private EditText pageInput;
	
	/**
	 * 0-based start page: the intent extra, replaced by saved state after recreation.
	 */
	private int position = 0;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private Handler handler = new Handler();
	private StartAppAd ad = new StartAppAd(this);
	// Shows an ad and reschedules itself every 25 seconds.
	private Runnable adRunnable = new Runnable() {
		@Override
		public void run() {
			// Loads the ad first when it is not ready yet.
			if (!ad.isReady()) {
				ad.loadAd();
			}
			ad.showAd();
			// Removing pending copies before reposting keeps at most one queued run.
			handler.removeCallbacks(adRunnable);
			handler.postDelayed(adRunnable, 25000);
		}
	};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.activity_reader);
		container = (LinearLayout) findViewById(R.id.reader_container);
		imageUrls = getIntent().getExtras().getStringArrayList(EXTRA_IMAGES_LIST);
		position = getIntent().getExtras().getInt(EXTRA_POSITION);
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt(STATE_POSITION);
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
		tabs = (SwipeyTabs) findViewById(R.id.swipeytabs);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(adapter);
		tabs.setAdapter(adapter);
		// Page changes in the pager move the tab strip along with it.
		pager.setOnPageChangeListener(tabs);
		pager.setCurrentItem(position);
		setupPopup();
		Toast.makeText(this, getString(R.string.have_a_nice), Toast.LENGTH_SHORT).show();
		// First ad after 25 seconds; onStop removes the runnable, and nothing in this class posts
		// it again until onCreate.
		handler.postDelayed(adRunnable, 25000);
		ad.loadAd();
	}
	
	/**
	 * The popup's three buttons all route to this activity's onClick; pageInput is read only when
	 * the enter button is pressed.
	 */
	public void setupPopup() {
		popupMenu = new AnimatedPopupWindow(this);
		ViewGroup popupView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.popup, null, false);
		popupMenu.setContentView(popupView);
		firstButton = (Button) popupView.findViewById(R.id.first);
		firstButton.setOnClickListener(this);
		lastButton = (Button) popupView.findViewById(R.id.last);
		lastButton.setOnClickListener(this);
		enterButton = (Button) popupView.findViewById(R.id.enter);
		enterButton.setOnClickListener(this);
		pageInput = (EditText) popupView.findViewById(R.id.page_num);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, position);
		super.onSaveInstanceState(outState);
	}

	/**
	 * FragmentStatePagerAdapter builds an ImageFragment per URL on demand and can drop off-screen
	 * fragments while keeping their saved state. Each tab is labelled page/total: position 2 of 10
	 * reads 3/10, and tapping it jumps to that page.
	 */
	private class ImagePagerAdapter extends FragmentStatePagerAdapter
			implements TabViewProvider {

		private ArrayList<String> urls;
		private LayoutInflater inflater;

		public ImagePagerAdapter(FragmentManager fm, ArrayList<String> paths) {
			super(fm);
			urls = paths;
			inflater = getLayoutInflater();
		}

		@Override
		public Fragment getItem(int position) {
			return ImageFragment.newInstance(urls.get(position));
		}

		@Override
		public int getCount() {
			return urls.size();
		}

		@Override
		public TextView createTabView(final int position, SwipeyTabs tabs) {
			final TextView indicator = (TextView) inflater.inflate(R.layout.swipey_tab_indicator, tabs, false);
			indicator.setText(String.format("%d/%d", position + 1, getCount()));
			indicator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ReaderActivity.this.pager.setCurrentItem(position);
				}
			});
			return indicator;
		}
	}

	/**
	 * Launches the reader with the image list and a 0-based start page; CategoryFragment calls
	 * this after loading a chapter.
	 */
	public static void start(Context context, ArrayList<String> urls, int pos) {
		Intent i = new Intent(context, ReaderActivity.class);
		i.putExtra(EXTRA_IMAGES_LIST, urls);
		i.putExtra(EXTRA_POSITION, pos);
		context.startActivity(i);
	}
	
	public static final String EXTRA_IMAGES_LIST 
			= "EXTRA_IMAGES_LIST";
	public static final String EXTRA_POSITION
			= "EXTRA_POSITION";
	private static final String STATE_POSITION = "STATE_POSITION";

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onToggle(boolean zoomed) {
		// Paging is off while an image is zoomed, so swipes pan the image instead of turning the
		// page.
		if (zoomed) {
			pager.setPagingEnable(false);
		} else {
			pager.setPagingEnable(true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stops the shared image loader's work and the ad cycle when the reader leaves the screen.
		imageLoader.stop();
		handler.removeCallbacks(adRunnable);
	}
	
	@Override
	public void onBackPressed() {
		if (popupMenu.isShowing()) {
			popupMenu.dismiss();
		}
		// Records the current page for the chapter CategoryFragment saved, so the next resume
		// offer reopens it here.
		BookmarkStore.savePosition(this, pager.getCurrentItem());
		super.onBackPressed();
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Reached through ImageFragment's gesture detector; toggles the popup centred on the
		// reader.
		if (!popupMenu.isShowing()) {
			popupMenu.showAtLocation(container, Gravity.CENTER, 0, 0);
		} else {
			popupMenu.dismiss();
		}
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(firstButton)) {
			// First and last only move the pager when it is not already on that page.
			if (pager.getCurrentItem() > 0) {
				pager.setCurrentItem(0);
			}
		} else if (v.equals(lastButton)) {
			if (pager.getCurrentItem() < (imageUrls.size() - 1)) {
				pager.setCurrentItem(imageUrls.size() - 1);
			}
		} else if (v.equals(enterButton)) {
			try {
				// Input is 1-based: "5" gives index 4, used only if it lies from 0 to size minus 1
				// and differs from the current page. Non-numeric input throws and is swallowed, so
				// nothing changes.
				int inputIndex = Integer.parseInt(
						pageInput.getText().toString()) - 1;
				if (inputIndex >= 0 && inputIndex <= (imageUrls.size() -1)
						&& inputIndex != pager.getCurrentItem()) {
					pager.setCurrentItem(inputIndex);
				}
			} catch (Exception e) {
			}
		}
		// Any popup button closes the popup once its action is done.
		if (popupMenu.isShowing()) {
			popupMenu.dismiss();
		}
	}
}
