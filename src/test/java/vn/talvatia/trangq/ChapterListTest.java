/*
 * Drives the chapter list through its CategoryFragment. It covers a row tap, the resume prompt
 * built from the saved bookmark, the reader's back press saving the page, an unreachable list URL,
 * caching of a chapter fetched over HTTP, and how ids become URLs. Helpers start the activity and
 * wait for the list, then catch the next reader intent. BookmarkStore's chapter and position are
 * the state that the fragment and the reader share.
 */
package vn.talvatia.trangq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import vn.gq.tym.fragment.CategoryFragment;
import vn.gq.tym.model.ChapterAdapter;
import vn.gq.tym.model.item.ChapterItem;
import vn.gq.tym.util.CacheKeys;

@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {

	private MainActivity activity;

	private CategoryFragment start() throws InterruptedException {
		activity = Robolectric.setupActivity(MainActivity.class);
		final ListView list = (ListView) activity.findViewById(R.id.list);
		Idle.until(() -> list.getAdapter() != null);
		// The fragment is found under the tag "android:switcher:" plus the pager id and position
		// 1, which is the pager's second page.
		return (CategoryFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
	}

	private Intent nextReader() throws InterruptedException {
		// Starting the reader may wait on a background load, so this polls until an activity start
		// is queued.
		Idle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static ChapterItem chapter(String id, String name) {
		ChapterItem item = new ChapterItem();
		item.setChapterId(id);
		item.setName(name);
		return item;
	}

	private void answerResumePrompt(String expected, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(expected, shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper lets the click's handler run before the test checks what it
		// started.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void tapOpensTheChapterOnItsFirstPage() throws Exception {
		start();
		// A saved position of 2 checks that a tap resets it: the reader gets position 0, and the
		// bookmark is rewritten with the tapped chapter.
		BookmarkStore.savePosition(activity, 2);
		ListView list = (ListView) activity.findViewById(R.id.list);
		shadowOf(list).performItemClick(1);
		Intent reader = nextReader();
		assertEquals(Arrays.asList("assets://pages/c2p1.png", "assets://pages/c2p2.png"),
				reader.getStringArrayListExtra(ReaderActivity.EXTRA_IMAGES_LIST));
		assertEquals(0, reader.getIntExtra(ReaderActivity.EXTRA_POSITION, -1));
		assertEquals("Chương 2: Gặp gỡ", BookmarkStore.loadChapter(activity).getName());
		assertEquals(0, BookmarkStore.loadPosition(activity));
	}

	@Test
	public void resumePromptOpensTheSavedPage() throws Exception {
		BookmarkStore.saveChapter(RuntimeEnvironment.getApplication(), chapter("chap3", "Chương 3: Trở về"));
		BookmarkStore.savePosition(RuntimeEnvironment.getApplication(), 1);
		CategoryFragment fragment = start();
		// The prompt shows page numbers counted from one, so saved position 1 appears as page 2.
		// The negative button declines and starts nothing.
		answerResumePrompt("Nhấn \"Có\" để đọc tiếp Chương 3: Trở về, trang 2", DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Calling the prompt again directly shows that it can be offered more than once.
		fragment.offerResumeReading();
		answerResumePrompt("Nhấn \"Có\" để đọc tiếp Chương 3: Trở về, trang 2", DialogInterface.BUTTON_POSITIVE);
		Intent reader = nextReader();
		assertEquals("assets://pages/c3p1.png", reader.getStringArrayListExtra(ReaderActivity.EXTRA_IMAGES_LIST).get(0));
		assertEquals(1, reader.getIntExtra(ReaderActivity.EXTRA_POSITION, -1));
	}

	@Test
	public void backFromTheReaderIsOfferedNextTime() throws Exception {
		CategoryFragment fragment = start();
		fragment.openChapter(chapter("chap1", "Chương 1: Khởi đầu"), 0);
		ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, nextReader()).setup().get();
		((android.support.v4.view.ViewPager) reader.findViewById(R.id.pager)).setCurrentItem(2);
		reader.onBackPressed();
		assertTrue(reader.isFinishing());

		start();
		answerResumePrompt("Nhấn \"Có\" để đọc tiếp Chương 1: Khởi đầu, trang 3", DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, nextReader().getIntExtra(ReaderActivity.EXTRA_POSITION, -1));
	}

	@Test
	public void anUnreachableListOpensTheNoNetworkScreen() throws Exception {
		// Binding and then closing a socket leaves a local port with nothing listening, so the
		// connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		activity = Robolectric.setupActivity(MainActivity.class);
		activity.getSupportFragmentManager().beginTransaction()
				.add(CategoryFragment.newInstance("http://127.0.0.1:" + closed.getLocalPort() + "/data"), "offline")
				.commit();
		Idle.until(() -> activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoNetworkActivity.class.getName(), next.getComponent().getClassName());
		// The no-network screen receives the failing activity's own intent as its INTENT extra.
		assertEquals(activity.getIntent().getComponent(),
				((Intent) next.getParcelableExtra("INTENT")).getComponent());
	}

	@Test
	public void aChapterOverHttpIsFetchedOnceThenReadFromTheCache() throws Exception {
		final byte[] body = RuntimeEnvironment.getApplication().getAssets().open("files/chap1").readAllBytes();
		final AtomicInteger gets = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/chap1", exchange -> {
			// Only GET requests are counted; requests with other methods are not counted as
			// fetches.
			if ("GET".equals(exchange.getRequestMethod())) {
				gets.incrementAndGet();
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			CategoryFragment fragment = start();
			ChapterItem item = chapter("http://127.0.0.1:" + server.getAddress().getPort() + "/chap1", "Chương 1");
			File cached = new File(activity.getCacheDir(), CacheKeys.toFileName(item.getChapId()));
			fragment.openChapter(item, 0);
			assertEquals(3, nextReader().getStringArrayListExtra(ReaderActivity.EXTRA_IMAGES_LIST).size());
			// Waits for the cache file to get its future expiry time, so the second open finds it
			// still valid.
			Idle.until(() -> cached.lastModified() > System.currentTimeMillis());
			fragment.openChapter(item, 0);
			assertEquals(3, nextReader().getStringArrayListExtra(ReaderActivity.EXTRA_IMAGES_LIST).size());
			// A single GET in total proves that the second open was served from the cache.
			assertEquals(1, gets.get());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void relativeIdsPointIntoTheAssets() throws Exception {
		CategoryFragment fragment = start();
		// A bare id maps to the gzip-packed asset under files/, and ids with a scheme pass through
		// unchanged. The adapter maps bare ids to the asset root instead.
		assertEquals("asset://gzip:files/chap1", fragment.resolveUrl("chap1"));
		assertEquals("http://host/chap1", fragment.resolveUrl("http://host/chap1"));
		assertEquals("asset://other", fragment.resolveUrl("asset://other"));
		ChapterAdapter adapter = new ChapterAdapter(activity, fragment);
		assertEquals("asset://gzip:data", adapter.resolveUrl("data"));
		assertEquals("https://host/data", adapter.resolveUrl("https://host/data"));
		assertEquals("asset://gzip:data", adapter.resolveUrl("asset://gzip:data"));
	}
}
