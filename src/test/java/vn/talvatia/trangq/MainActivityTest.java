/*
 * Checks MainActivity right after setup. The Application and image loader are initialised, the tab
 * strip starts on the chapter page and follows taps, and the intro text is rendered from HTML. The
 * list shows and sorts the data's chapters, the menu items start the expected intents and clear
 * both image caches, and back asks for a rating before leaving. The field initialiser builds a
 * fresh activity for each test.
 */
package vn.talvatia.trangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vn.gq.tym.util.StreamUtils;
import vn.gq.tym.widget.SwipeyTabs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private TextView tab(int position) {
		SwipeyTabs tabs = (SwipeyTabs) activity.findViewById(R.id.swipeytabs);
		// SwipeyTabs holds a single LinearLayout strip, so child 0 is the strip and its children
		// are the labels in page order.
		return (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
	}

	private ListView loadedList() throws InterruptedException {
		final ListView list = (ListView) activity.findViewById(R.id.list);
		Idle.until(() -> list.getAdapter() != null);
		return list;
	}

	private String row(ListView list, int position) {
		// Builds the row view straight from the adapter, so the text is checked without laying out
		// the list.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.itemlist))
				.getText().toString();
	}

	@Test
	public void startsOnTheChapterTab() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GApplication);
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals(activity.getString(R.string.author), activity.getSupportActionBar().getSubtitle());
		assertEquals("GIỚI THIỆU", tab(0).getText().toString());
		assertEquals("DANH MỤC", tab(1).getText().toString());
		// The pager opens on page 1, the chapter list, and the strip marks that label alone as
		// selected.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
		assertTrue(tab(1).isSelected());
		assertFalse(tab(0).isSelected());
		// A label click is expected to turn the pager and move the selection with it.
		tab(0).performClick();
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
		assertTrue(tab(0).isSelected());
	}

	@Test
	public void introShowsTheDescriptionAsHtml() throws Exception {
		String html = StreamUtils.readAll(activity.getAssets().open("description"));
		TextView intro = (TextView) activity.findViewById(R.id.tv_intro);
		assertEquals(Html.fromHtml(html).toString(), intro.getText().toString());
		// Comparing with Html.fromHtml and checking that no paragraph tag remains shows the markup
		// is rendered, not displayed as text.
		assertFalse(intro.getText().toString().contains("<p>"));
	}

	@Test
	public void listsTheChaptersOfTheData() throws Exception {
		ListView list = loadedList();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Chương 1: Khởi đầu", row(list, 0));
		assertEquals("Chương 3: Trở về", row(list, 2));
	}

	@Test
	public void sortReversesTheList() throws Exception {
		ListView list = loadedList();
		// The sort item reverses the order in place, so the last chapter comes first.
		shadowOf(activity).clickMenuItem(R.id.menu_sort);
		assertEquals("Chương 3: Trở về", row(list, 0));
		assertEquals("Chương 1: Khởi đầu", row(list, 2));
	}

	@Test
	public void menuOpensTheStoreMailAndRatingAndClearsTheCache() throws Exception {
		shadowOf(activity).clickMenuItem(R.id.menu_gostore);
		assertEquals("market://search?q=pub:SampleDev",
				shadowOf(activity).getNextStartedActivity().getDataString());

		shadowOf(activity).clickMenuItem(R.id.menu_contact);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent sits inside the chooser as EXTRA_INTENT, and its text is expected to
		// include the package name.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));

		shadowOf(activity).clickMenuItem(R.id.menu_rating);
		assertEquals("market://details?id=vn.talvatia.trangq",
				shadowOf(activity).getNextStartedActivity().getDataString());

		ImageLoader loader = ImageLoader.getInstance();
		// A bitmap in the memory cache and an empty file in the disc cache directory let the test
		// see that clearing removes both.
		loader.getMemoryCache().put("page", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		File cached = new File(loader.getDiskCache().getDirectory(), "page");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		shadowOf(activity).clickMenuItem(R.id.menu_clearcache);
		assertNull(loader.getMemoryCache().get("page"));
		assertFalse(cached.exists());
		assertEquals(activity.getString(R.string.clearcache_notification), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackWithoutAMailAppShowsAToast() {
		// With activity checking on, starting an intent that no activity resolves fails, so
		// sendFeedback must fall back to a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.sendFeedback();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Không tìm thấy ứng dụng email trong máy", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAsksToRateBeforeLeaving() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=vn.talvatia.trangq",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Rating opens the store page but keeps the activity open. Declining finishes it, and the
		// last log under the ad tag is expected to record the back press.
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		List<ShadowLog.LogItem> adLog = ShadowLog.getLogsForTag("StartAppAd");
		assertEquals("onBackPressed", adLog.get(adLog.size() - 1).msg);
	}
}
