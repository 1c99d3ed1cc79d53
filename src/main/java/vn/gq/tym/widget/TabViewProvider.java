package vn.gq.tym.widget;

import android.widget.TextView;

/**
 * Gives SwipeyTabs one label view per page.
 */
public interface TabViewProvider {
	public int getCount();

	public TextView createTabView(int position, SwipeyTabs tabs);
}
