/*
 * Shows a chapter list loaded from the URL given to newInstance, and opens a chosen chapter by
 * loading its image list and starting ReaderActivity. setupViews starts the list load, and when it
 * finishes the list appears and a saved bookmark is offered for resuming. openChapter records the
 * chapter with BookmarkStore, loads its content through ContentLoader and hands the image URLs and
 * start page to ReaderActivity. A failure reported through onError replaces the screen with
 * NoNetworkActivity.
 */
package vn.gq.tym.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import vn.talvatia.trangq.BookmarkStore;
import vn.talvatia.trangq.NoNetworkActivity;
import vn.talvatia.trangq.R;
import vn.talvatia.trangq.ReaderActivity;
import vn.gq.tym.host.ChapterHost;
import vn.gq.tym.model.ChapterAdapter;
import vn.gq.tym.model.item.ChapterItem;
import vn.gq.tym.util.ConfirmListener;
import vn.gq.tym.util.ContentLoader;
import vn.gq.tym.util.DialogHelper;
import vn.gq.tym.util.FailureListener;
import vn.gq.tym.util.LoadMode;
import vn.gq.tym.util.ResultCallback;

public class CategoryFragment extends BaseFragment 
		implements AdapterView.OnItemClickListener, ChapterHost, FailureListener {

	private ListView listView;
	private ChapterAdapter adapter;
	private ProgressBar progressBar;
	private boolean sortDescending = false;
	/**
	 * Set while a chapter's content is loading so extra taps are ignored; cleared when the load
	 * callback runs.
	 */
	private boolean isLoading = false;

	public static CategoryFragment newInstance(String url) {
		CategoryFragment fragment = new CategoryFragment();
		Bundle args = new Bundle();
		args.putString("URL", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Kept across configuration changes, but the view is still rebuilt, so setupViews runs
		// again and reloads the list.
		setRetainInstance(true);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_category;
	}

	@Override
	protected void setupViews() {
		listView = (ListView) findView(R.id.list);
		listView.setOnItemClickListener(this);
		progressBar = (ProgressBar) findView(R.id.loading);
		adapter = new ChapterAdapter(getActivity(), CategoryFragment.this);
		// The adapter is attached only when loading finishes; until then the progress bar stays
		// visible and the list is empty.
		adapter.loadChapters(
				getArguments().getString("URL"), new Runnable() {
					@Override
					public void run() {
						listView.setAdapter(adapter);
						progressBar.setVisibility(View.GONE);
						offerResumeReading();
					}
		});
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Condensed.ttf");
		TextView tv = (TextView) findView(R.id.notiTextView);
		tv.setTypeface(tf);
		tv.setSelected(true);
	}

	/**
	 * Offers to reopen the bookmarked chapter at its saved page. The page is stored 0-based and
	 * shown 1-based, so a stored 4 reads as page 5. With no bookmark nothing is shown.
	 */
	public void offerResumeReading() {
		final ChapterItem chapter = BookmarkStore.loadChapter(getActivity());
		if (chapter != null) {
			final int position = BookmarkStore.loadPosition(getActivity());
			DialogHelper.showConfirmCancelable(getActivity(),
					String.format("Nhấn \"Có\" để đọc tiếp %s, trang %d", chapter.getName(), position + 1),
					new ConfirmListener() {
						@Override
						public void onConfirm() {
							CategoryFragment.this.openChapter(chapter, position);
						}
						@Override
						public void onCancel() {}
					}, true
			);
		}
	}

	/**
	 * The list could not be read: NoNetworkActivity takes over and relaunches this activity's
	 * intent once a retry finds the network.
	 */
	@Override
	public void onError() {
		Intent intent = new Intent(getActivity(), NoNetworkActivity.class);
		intent.putExtra("INTENT", getActivity().getIntent());
		startActivity(intent);
		getActivity().finish();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.cat, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_sort:
			adapter.reverseChapters();
			// Flips with each reversal, so two taps bring the list back to its first order.
			sortDescending = !sortDescending;
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows reporting id -1 are ignored; any other row opens its chapter at the first page.
		if (id > -1) {
			openChapter((ChapterItem) adapter.getItem(position), 0);
		}
	}
	
	// Relative paths point to gzip-compressed files in the app's assets.
	public String resolveUrl(String url) {
		if (!url.startsWith("http") && !url.startsWith("asset://")) {
			return String.format("asset://gzip:files/%s", url);
		}
		return url;
	}

	public void openChapter(final ChapterItem chapter, final int position) {
		if (!isLoading) {
			isLoading = true;
			// Saving the chapter also resets the stored page to 0, even when resuming at a later
			// page; ReaderActivity writes the real page on back press.
			BookmarkStore.saveChapter(getActivity(), chapter);
			ContentLoader loader = new ContentLoader(getActivity());
			loader.setLoadMode(LoadMode.GZIP_CIPHER_JSON);
			loader.load(resolveUrl(chapter.getChapId()), new ResultCallback() {
				@Override
				public void onResult(int resultCode, Object result) {
					// Cleared before the result is checked, so a failed or unexpected result still
					// allows another try.
					isLoading = false;
					// Any result other than a JSONArray, including null, ends here without opening
					// the reader.
					if (result != null && result instanceof JSONArray) {
						ArrayList<String> images = new ArrayList<String>();
						int size = ((JSONArray) result).length();
						for (int i = 0; i < size; i++) {
							try {
								// An entry that cannot be read as a string is skipped, so later
								// pages move up one index.
								images.add(((JSONArray) result).getString(i));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						ReaderActivity.start(getActivity(), images, position);
					}
				}
			});
		}
	}
}
