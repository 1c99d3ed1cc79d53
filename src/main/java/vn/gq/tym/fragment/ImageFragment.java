/*
 * Shows one page image, from the URL given to newInstance, in a zoomable GestureImageView with a
 * progress bar, a retry button and zoom buttons. loadImage drives the progress and retry views
 * from the image loader's callbacks, and retry calls it again. Zoom limit callbacks enable or
 * disable the zoom buttons, zoom state changes go to the activity as a ToggleListener, and touches
 * are observed by a GestureDetector whose tap events go to the activity.
 */
package vn.gq.tym.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.polites.android.GestureImageView;
import com.polites.android.ZoomInOutListener;
import com.polites.android.ZoomStateListener;

import vn.talvatia.trangq.R;
import vn.gq.tym.widget.FadeInBitmapDisplayer;
import vn.gq.tym.widget.ToggleListener;

public class ImageFragment extends Fragment
						   implements View.OnClickListener, ZoomStateListener {

	private Button retryButton;
	private ProgressBar progressBar;
	private GestureImageView imageView;
	private Button zoomInButton;
	private Button zoomOutButton;
	
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private GestureDetector gestureDetector;
	/**
	 * A no-op listener; the detector exists only to deliver single and double taps to the
	 * activity.
	 */
	private GestureDetector.SimpleOnGestureListener gestureListener =
			new GestureDetector.SimpleOnGestureListener();
	
	public static ImageFragment newInstance(String url) {
		ImageFragment fragment = new ImageFragment();
		Bundle extras = new Bundle();
		extras.putString("URL", url);
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Waits 1 second before loading, caches on disk but not in memory, downsamples by an
		// integer factor and fades in over 300 ms. The Handler is created on the thread running
		// onCreate, so loader callbacks are posted there.
		imageOptions = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(1000)
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.displayer(new FadeInBitmapDisplayer(300))
				.handler(new Handler())
				.build();
		gestureDetector = new GestureDetector(getActivity(), gestureListener);
		// The cast requires the hosting activity to implement OnDoubleTapListener; any other
		// activity fails here with ClassCastException.
		gestureDetector.setOnDoubleTapListener((GestureDetector.OnDoubleTapListener) getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.imageview_fragment, container, false);
		imageView = (GestureImageView) rootView.findViewById(R.id.photoview);
		imageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent e) {
				ImageFragment.this.gestureDetector.onTouchEvent(e);
				// Returning false leaves the touch to GestureImageView for panning and zooming;
				// the detector only observes it.
				return false;
			}
		});
		imageView.setZoomStateListener(this);
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
		retryButton = (Button) rootView.findViewById(R.id.retry);
		retryButton.setOnClickListener(this);
		zoomInButton = (Button) rootView.findViewById(R.id.button_zoom_in);
		zoomInButton.setOnClickListener(this);
		zoomOutButton = (Button) rootView.findViewById(R.id.button_zoom_out);
		zoomOutButton.setOnClickListener(this);
		imageView.setZoomInOutListener(new ZoomInOutListener() {
			@Override
			public void onZoomOutLimit() {
				// Each limit callback changes the buttons through runOnUiThread so the update runs
				// on the UI thread whichever thread calls it.
				ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						zoomOutButton.setEnabled(false);
					}
				});
			}
			@Override
			public void onZoomInLimit() {
				ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						zoomInButton.setEnabled(false);
					}
				});
			}
			@Override
			public void onZoomBetween() {
				ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Between the limits both buttons are enabled again.
						if (!zoomOutButton.isEnabled()) {
							zoomOutButton.setEnabled(true);
						}
						if (!zoomInButton.isEnabled()) {
							zoomInButton.setEnabled(true);
						}
					}
				});
			}
		});
		// Started last, since its callbacks touch progressBar and retryButton, which must already
		// be found.
		loadImage();
		return rootView;
	}

	public void loadImage() {
		// Progress is shown on start and hidden on completion or failure; failure also shows the
		// retry button. The progress listener ignores updates.
		imageLoader.displayImage(
				getArguments().getString("URL"), imageView, imageOptions,
				new SimpleImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				progressBar.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				Log.e("jdoe", "---------error: " + getArguments().getString("URL"));
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				super.onLoadingCancelled(imageUri, view);
			}
		}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(String imageUri, View view,
					int current, int total) {
			}
		});
	}
	
	@Override
	public void onZoomStateChanged(boolean zoomed) {
		// Forwards zoom state to the activity; ReaderActivity stops paging while zoomed so swipes
		// pan the image.
		if (getActivity() instanceof ToggleListener) {
			((ToggleListener) getActivity()).onToggle(zoomed);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(retryButton)) {
			// Retry reloads the same URL with the progress bar shown again.
			retryButton.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			loadImage();
		} else if (v.equals(zoomInButton)) {
			imageView.setZoomInOut(true);
		} else if (v.equals(zoomOutButton)) {
			imageView.setZoomInOut(false);
		}
	}
}
