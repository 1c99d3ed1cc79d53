/*
 * Base activity that remembers the most recently resumed BaseFragment, which each BaseFragment
 * reports from its onResume through ItemListener.
 */
package vn.talvatia.trangq;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import vn.gq.tym.fragment.BaseFragment;
import vn.gq.tym.widget.ItemListener;

public class BaseActivity extends SherlockFragmentActivity implements ItemListener {
	
	protected BaseFragment currentFragment;
	
	@Override
	public void onItemChanged(BaseFragment fragment) {
		currentFragment = fragment;
	}
}
