/*
 * Displays the HTML text from the asset named description in one TextView, relying on BaseFragment
 * for inflation.
 */
package vn.gq.tym.fragment;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;

import vn.talvatia.trangq.R;
import vn.gq.tym.util.StreamUtils;

public class IntroFragment extends BaseFragment {

	public static IntroFragment newInstance() {
		IntroFragment fragment = new IntroFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.intro_fragment;
	}

	@Override
	protected void setupViews() {
		TextView tv = (TextView) findView(R.id.tv_intro);
		try {
			// A read failure only prints the stack trace and leaves the text view as the layout
			// defines it.
			tv.setText(Html.fromHtml(StreamUtils.readAll(
					getActivity().getAssets().open("description"))));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
