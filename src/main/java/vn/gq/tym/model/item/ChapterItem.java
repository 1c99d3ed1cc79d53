package vn.gq.tym.model.item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A chapter: its id (a file under files/ in the assets, or a URL) and its name. toJson and the
 * String constructor use the data file's keys, so the bookmark round-trips.
 */
public class ChapterItem {
	private String chapId;
	private String name;

	public ChapterItem() {
	}

	public ChapterItem(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			chapId = obj.getString("chapid");
			name = obj.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public JSONObject toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("chapid", chapId);
			obj.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	public String getChapId() {
		return chapId;
	}

	public void setChapterId(String chapId) {
		this.chapId = chapId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
