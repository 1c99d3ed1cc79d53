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

import com.a.a.b.c_2;
import com.a.a.b.d_2;
import com.polites.android.GestureImageView;
import com.polites.android.n;
import com.polites.android.o;

import vn.talvatia.trangq.R;
import vn.gq.tym.widget.ToggleListener;

/**
 * One pager page: loads the URL argument into a zoomable view with retry and zoom buttons, and
 * passes zoom changes to the host.
 */
public class ImageFragment extends Fragment
						   implements View.OnClickListener, o {

	private Button retryButton;
	private ProgressBar progressBar;
	private GestureImageView imageView;
	private Button zoomInButton;
	private Button zoomOutButton;
	
	private c_2 imageOptions;
	private d_2 imageLoader = d_2.a();
	private GestureDetector gestureDetector;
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
		imageOptions = new c_2.a()
				.a(false)
				.a(1000)
				.b(false)
				.c(true)
				.a(com.a.a.b.a.d.IN_SAMPLE_INT)
				.a(Bitmap.Config.ARGB_8888)
				.a(new com.a.a.b.c.b(300))
				.a(new Handler())
				.a();
		// The host activity must implement GestureDetector.OnDoubleTapListener, or this cast
		// throws ClassCastException.
		gestureDetector = new GestureDetector(getActivity(), gestureListener);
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
				// Returning false lets the image view still handle the touch itself for zoom and
				// pan. The detector only observes the event.
				ImageFragment.this.gestureDetector.onTouchEvent(e);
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
		// Button changes below are posted to the UI thread because views may only be changed
		// there. The third callback re-enables whichever zoom button was disabled.
		imageView.setZoomInOutListener(new n() {
			@Override
			public void b() {
				ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						zoomOutButton.setEnabled(false);
					}
				});
			}
			@Override
			public void a() {
				ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						zoomInButton.setEnabled(false);
					}
				});
			}
			@Override
			public void c() {
				ImageFragment.this.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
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
		loadImage();
		return rootView;
	}

	/**
	 * Progress is shown when loading starts and hidden on success or failure. A failure also
	 * reveals the retry button.
	 */
	public void loadImage() {
		imageLoader.a(
				getArguments().getString("URL"), imageView, imageOptions,
				new com.a.a.b.f.c() {
			@Override
			public void a(String imageUri, View view) {
				progressBar.setVisibility(View.VISIBLE);
			}
			@Override
			public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
				progressBar.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				Log.e("jdoe", "---------error: " + getArguments().getString("URL"));
			}
			@Override
			public void a(String imageUri, View view, Bitmap loadedImage) {
				progressBar.setVisibility(View.GONE);
			}
			@Override
			public void b(String imageUri, View view) {
				super.b(imageUri, view);
			}
		}, new com.a.a.b.f.b() {
			@Override
			public void a(String imageUri, View view,
					int current, int total) {
			}
		});
	}
	
	/**
	 * Zoom state reaches only a ToggleListener host, and ReaderActivity uses it to lock paging.
	 * Any other host ignores zoom changes.
	 */
	@Override
	public void a(boolean zoomed) {
		if (getActivity() instanceof ToggleListener) {
			((ToggleListener) getActivity()).onToggle(zoomed);
		}
	}

	@Override
	public void onClick(View v) {
		// Retry hides itself and shows progress before reloading the same URL.
		if (v.equals(retryButton)) {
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
