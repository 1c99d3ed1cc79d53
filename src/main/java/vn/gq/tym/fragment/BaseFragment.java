/*
 * Template for single-layout fragments: onCreateView inflates the layout from getLayoutResId into
 * rootView before calling setupViews, so findView works there. On each resume the fragment reports
 * itself to its activity if that activity implements ItemListener.
 */
package vn.gq.tym.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

import vn.gq.tym.widget.ItemListener;

public abstract class BaseFragment extends SherlockFragment {
	
	protected View rootView;
	
	protected abstract int getLayoutResId();
	protected abstract void setupViews();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutResId(), container, false);
		setupViews();
		return rootView;
	}
	
	protected View findView(int resId) {
		return rootView.findViewById(resId);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getActivity() instanceof ItemListener) {
			((ItemListener) getActivity()).onItemChanged(this);
		}
	}
}
