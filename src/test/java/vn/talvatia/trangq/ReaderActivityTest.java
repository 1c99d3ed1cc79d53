/*
 * Drives ReaderActivity with Robolectric over a list of image URLs and checks paging, page labels,
 * the page-jump popup, zoom against swiping, retrying a failed load and the ad timer. open stores
 * the controller and pager that every other helper reads, so each test calls it first. Pages are
 * reached through the adapter's fragments, touches are built as raw MotionEvents, and the popup is
 * the application's most recent one. Ads are counted from log lines tagged StartAppAd.
 */
package vn.talvatia.trangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.polites.android.GestureImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

	/**
	 * Three asset pages, so the labels run from 1/3 to 3/3 and the last index is 2.
	 */
	private static final String[] CHAPTER = {"assets://pages/c1p1.png", "assets://pages/c1p2.png", "assets://pages/c1p3.png"};

	private ActivityController<ReaderActivity> controller;
	private ViewPager pager;

	private ReaderActivity open(String... urls) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class);
		intent.putExtra(ReaderActivity.EXTRA_IMAGES_LIST, new ArrayList<String>(Arrays.asList(urls)));
		intent.putExtra(ReaderActivity.EXTRA_POSITION, 0);
		controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
		pager = (ViewPager) controller.get().findViewById(R.id.pager);
		return controller.get();
	}

	private View page(int position) {
		// The page is reached through the adapter's item for that position, which is cast to a
		// Fragment for its view.
		return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	private GestureImageView loadedImage(int position) throws InterruptedException {
		final GestureImageView image = (GestureImageView) page(position).findViewById(R.id.photoview);
		// The image loads asynchronously, so the helper waits for a drawable before checking that
		// the loading view is hidden.
		Idle.until(() -> image.getDrawable() != null);
		assertEquals(View.GONE, page(position).findViewById(R.id.loading).getVisibility());
		return image;
	}

	private TextView label(int position) {
		ViewGroup tabs = (ViewGroup) controller.get().findViewById(R.id.swipeytabs);
		// The labels sit inside the first child of the tabs container, one per page in order.
		return (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
	}

	private static void touch(View view, int action, long downTime, long time, float x, float y) {
		// The meta state is 0, and x and y are in the view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
	}

	private void tapPage() {
		View image = page(pager.getCurrentItem()).findViewById(R.id.photoview);
		long now = SystemClock.uptimeMillis();
		touch(image, MotionEvent.ACTION_DOWN, now, now, 100, 100);
		// A down and an up 50 ms apart at one point make a tap rather than a drag. The half second
		// of idling lets any delayed tap handling run before the popup is read.
		touch(image, MotionEvent.ACTION_UP, now, now + 50, 100, 100);
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	/** A drag from right to left over most of the pager's width. */
	private void swipe() {
		long now = SystemClock.uptimeMillis();
		// For example, on a 480-pixel-wide pager the drag starts at 432, moves left 48 pixels
		// every 20 ms over 8 steps to 48, and lifts there at 200 ms. y stays at a third of the
		// height.
		float width = pager.getWidth(), y = pager.getHeight() / 3f;
		touch(pager, MotionEvent.ACTION_DOWN, now, now, width * 0.9f, y);
		for (int i = 1; i <= 8; i++) {
			touch(pager, MotionEvent.ACTION_MOVE, now, now + i * 20, width * (0.9f - i * 0.1f), y);
		}
		touch(pager, MotionEvent.ACTION_UP, now, now + 200, width * 0.1f, y);
		// A second of idling lets the pager settle before its current item is read.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	private PopupWindow popup() {
		// This returns whatever popup the application showed last, so it must be read after the
		// tap that opens it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private void jumpTo(String typed) {
		tapPage();
		((EditText) popup().getContentView().findViewById(R.id.page_num)).setText(typed);
		popup().getContentView().findViewById(R.id.enter).performClick();
	}

	@Test
	public void showsEachPageThroughTheImageLoaderWithItsLabel() throws Exception {
		open(CHAPTER);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals("1/3", label(0).getText().toString());
		assertEquals("3/3", label(2).getText().toString());
		assertTrue(label(0).isSelected());
		loadedImage(0);

		label(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(label(2).isSelected());
		assertFalse(label(0).isSelected());
		loadedImage(2);
	}

	@Test
	public void singleTapTogglesThePageJumpPopup() throws Exception {
		open(CHAPTER);
		tapPage();
		assertTrue(popup().isShowing());
		popup().getContentView().findViewById(R.id.last).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertFalse(popup().isShowing());

		tapPage();
		popup().getContentView().findViewById(R.id.first).performClick();
		assertEquals(0, pager.getCurrentItem());

		// A tap while the popup is showing hides it again.
		tapPage();
		assertTrue(popup().isShowing());
		tapPage();
		assertFalse(popup().isShowing());
	}

	@Test
	public void typedPageIsOneBasedAndOnlyInRange() {
		open(CHAPTER);
		// Typed numbers are one-based, so "2" lands on index 1. Text, 0 and 4 (one past the three
		// pages) leave the page where it was.
		jumpTo("2");
		assertEquals(1, pager.getCurrentItem());
		jumpTo("trang");
		assertEquals(1, pager.getCurrentItem());
		jumpTo("0");
		assertEquals(1, pager.getCurrentItem());
		jumpTo("4");
		assertEquals(1, pager.getCurrentItem());
		jumpTo("3");
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void zoomLocksPagingAndDragPans() throws Exception {
		open(CHAPTER);
		GestureImageView image = loadedImage(0);
		Button zoomIn = (Button) page(0).findViewById(R.id.button_zoom_in);
		Button zoomOut = (Button) page(0).findViewById(R.id.button_zoom_out);
		// At the fitted zoom the out button starts disabled.
		assertFalse(zoomOut.isEnabled());

		zoomIn.performClick();
		assertTrue(zoomOut.isEnabled());
		float[] before = new float[9], after = new float[9];
		// Matrix value 2 is the x translation. A right-to-left drag while zoomed pans the image
		// left and lowers it, and the pager stays on page 0.
		image.getImageMatrix().getValues(before);
		swipe();
		assertEquals(0, pager.getCurrentItem());
		image.getImageMatrix().getValues(after);
		assertTrue(after[2] < before[2]);

		zoomIn.performClick();
		// GestureImageView caps the zoom at three steps above fitted, so two more clicks reach the
		// largest step and the test expects the in button to be disabled. Three clicks out return
		// to fitted.
		zoomIn.performClick();
		assertFalse(zoomIn.isEnabled());
		zoomOut.performClick();
		assertTrue(zoomIn.isEnabled());
		zoomOut.performClick();
		zoomOut.performClick();
		assertFalse(zoomOut.isEnabled());
		// Back at fitted, the same swipe pages forward.
		swipe();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void retryLoadsAFailedPageAgain() throws Exception {
		// The file does not exist yet, so the first load fails and the retry button appears.
		File late = new File(RuntimeEnvironment.getApplication().getFilesDir(), "late.png");
		open("file://" + late.getAbsolutePath());
		final View retry = page(0).findViewById(R.id.retry);
		Idle.until(() -> retry.getVisibility() == View.VISIBLE);

		// Writing an asset's bytes into the file lets the retry succeed, and the retry button
		// hides at once.
		Files.write(late.toPath(), RuntimeEnvironment.getApplication().getAssets().open("pages/c2p1.png").readAllBytes());
		retry.performClick();
		assertEquals(View.GONE, retry.getVisibility());
		loadedImage(0);
	}

	private long adsShown() {
		// Only entries whose message is exactly "showAd" count, since a show with no loaded ad
		// logs a different message.
		return ShadowLog.getLogsForTag("StartAppAd").stream().filter(log -> log.msg.equals("showAd")).count();
	}

	@Test
	public void adsAreShownEvery25SecondsUntilStopped() {
		open(CHAPTER);
		// The first StartAppAd entry is the load made at startup.
		assertEquals("loadAd", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
		// 24 seconds show nothing, the 25th shows one ad, and each further 25 seconds adds one.
		ShadowLooper.idleMainLooper(24, TimeUnit.SECONDS);
		assertEquals(0, adsShown());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, adsShown());
		ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
		assertEquals(2, adsShown());
		// After pause and stop, fifty more seconds add no ads, so the test expects stopping to end
		// the timer.
		controller.pause().stop();
		ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
		assertEquals(2, adsShown());
	}
}
