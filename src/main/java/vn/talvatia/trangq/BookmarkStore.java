/*
 * Keeps one reading bookmark in the private comic_bookmark preferences: the chapter as JSON and a
 * page index. Saving a chapter resets the page to 0, so savePosition must follow saveChapter to
 * record a real page.
 */
package vn.talvatia.trangq;

import android.content.Context;

import vn.gq.tym.model.item.ChapterItem;

public class BookmarkStore {
	private static String PREF_NAME = "comic_bookmark";
	private static int MODE = Context.MODE_PRIVATE;

	public static void saveChapter(Context context, ChapterItem item) {
		context.getSharedPreferences(PREF_NAME, MODE).edit()
				.putString("pref_chapter", item.toJson().toString())
				.putInt("pref_position", 0).commit();
	}

	public static void savePosition(Context context, int pos) {
		context.getSharedPreferences(PREF_NAME, MODE).edit()
				.putInt("pref_position", pos).commit();
	}

	public static ChapterItem loadChapter(Context context) {
		String raw = context.getSharedPreferences(PREF_NAME, MODE).getString(
				"pref_chapter", null);
		// With no chapter saved yet this returns null, which CategoryFragment uses to skip the
		// resume offer.
		return raw != null ? new ChapterItem(raw) : null;
	}

	public static int loadPosition(Context context) {
		return context.getSharedPreferences(PREF_NAME, MODE).getInt(
				"pref_position", 0);
	}
}
