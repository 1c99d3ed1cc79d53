package vn.gq.tym.widget;

import vn.gq.tym.fragment.BaseFragment;

public interface ItemListener {
	/**
	 * Called when a BaseFragment resumes.
	 */
	public void onItemChanged(BaseFragment fragment);
}
