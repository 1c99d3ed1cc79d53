/*
 * Fragment that only inflates the tab_fragment layout and holds no state; newInstance attaches an
 * empty arguments Bundle so getArguments is never null.
 */
package vn.gq.tym.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

import vn.talvatia.trangq.R;

public class TabFragment extends SherlockFragment {

	public static TabFragment newInstance() {
		TabFragment fragment = new TabFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.tab_fragment, container, false);
	}
}
