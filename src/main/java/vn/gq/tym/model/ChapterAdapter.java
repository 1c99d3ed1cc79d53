/*
 * Shows chapter titles in an Android list view, each row with the same placeholder thumbnail.
 * loadChapters turns a relative path into a web or packed-asset address and picks a load mode from
 * the encryption setting. It then appends the chapters parsed from the returned JSON array to the
 * shared chapters list and runs the caller's job on the UI thread. getView and reverseChapters
 * read and reorder that same list.
 */
package vn.gq.tym.model;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.talvatia.trangq.AppConfig;
import vn.talvatia.trangq.R;
import vn.gq.tym.host.ChapterHost;
import vn.gq.tym.util.ContentLoader;
import vn.gq.tym.util.FailureListener;
import vn.gq.tym.util.LoadMode;
import vn.gq.tym.util.ResultCallback;
import vn.gq.tym.model.item.ChapterItem;
import vn.gq.tym.widget.CircularImageView;

public class ChapterAdapter extends BaseAdapter {
	private Activity activity;
	private ChapterHost listener;
	private Typeface typeface;
	private Drawable placeholderDrawable;
	private LayoutInflater inflater;

	private class ViewHolder {
		public TextView title;
		public CircularImageView thumb;
	}

	private List<ChapterItem> chapters = new ArrayList<ChapterItem>();

	public ChapterAdapter(Activity activityInput, ChapterHost listenerInput) {
		this.activity = activityInput;
		this.listener = listenerInput;

		inflater = LayoutInflater.from(activity);
		// The font and placeholder are loaded once here and reused for every row in getView.
		typeface = Typeface.createFromAsset(activity.getAssets(),
				"fonts/Roboto-Condensed.ttf");
		placeholderDrawable = activity.getResources().getDrawable(
				R.drawable.ic_launcher);
	}

	// ham chuyen doi url
	public String resolveUrl(String input) {
		if (!input.startsWith("asset://")
				&& !input.startsWith("http://")
				&& !input.startsWith("https://")) {
			if (AppConfig.sourceMode == AppConfig.SourceMode.ONLINE) {
				input = String.format("%s/%s",
						"http://data.example/library/do-thi", input);
			} else {
				input = String.format("asset://gzip:%s", input);
			}
		}
		return input;
	}

	// chapter
	public void loadChapters(String url, final Runnable doJob) {
		// A new loader is made on each call, since an AsyncTask instance can execute only once.
		final ContentLoader loader = new ContentLoader(activity);

		if (AppConfig.encryptMode == AppConfig.EncryptMode.ENCRYPT_CATEGORY_ONLY
				|| AppConfig.encryptMode == AppConfig.EncryptMode.ENCRYPT_BOTH) {
			loader.setLoadMode(LoadMode.GZIP_CIPHER_JSON);
		} else {
			loader.setLoadMode(LoadMode.JSON);
		}

		loader.load(resolveUrl(url), new ResultCallback() {
			@Override
			public void onResult(int errorCode, Object result) {
				// Only error code 1, an I/O failure, reaches the host's onError; HTTP status codes
				// and JSON errors (code 2) do not.
				if (errorCode == 1 && listener instanceof FailureListener) {
					((FailureListener) listener).onError();
				}

				// Chapters are appended, so a second load adds to the existing list, and a JSON
				// error keeps the entries parsed before it.
				if ((result != null) && (result instanceof JSONArray)) {
					JSONArray array = (JSONArray) result;
					try {
						for (int i = 0; i < array.length(); i++) {
							JSONObject obj = array.getJSONObject(i);
							ChapterItem item = new ChapterItem();
							item.setChapterId(obj.getString("chapid"));
							item.setName(obj.getString("name"));

							chapters.add(item);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// doJob runs after every load, whether it succeeded or not; this method never
				// notifies the list, so refreshing the view is left to doJob.
				activity.runOnUiThread(doJob);
			}
		});
	}

	@Override
	public int getCount() {
		return chapters.size();
	}

	@Override
	public Object getItem(int index) {
		return chapters.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled, and the holder kept in the tag saves repeated view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_layout, parent,
					false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.itemlist);
			holder.thumb = ((CircularImageView) convertView
					.findViewById(R.id.list_item_thumb));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ChapterItem item = (ChapterItem) getItem(index);
		holder.title.setTypeface(typeface);
		holder.title.setText(item.getName());
		holder.thumb.setImageDrawable(placeholderDrawable);
		return convertView;
	}

	public void reverseChapters() {
		// A reversed copy replaces the list, then the view is told to redraw.
		List<ChapterItem> newlist = new ArrayList<ChapterItem>();
		for (int i = chapters.size() - 1; i >= 0; i--)
			newlist.add(chapters.get(i));
		chapters = newlist;
		notifyDataSetChanged();
	}
}
