package vn.gq.tym.widget;

import android.content.Context;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The strip of page labels over a pager. As the pager's listener it marks the current page's label
 * selected and scrolls it into view.
 */
public class SwipeyTabs extends HorizontalScrollView implements OnPageChangeListener {

	private LinearLayout strip;

	public SwipeyTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		strip = new LinearLayout(context);
		addView(strip);
	}

	/**
	 * Adds one label per page, the first one selected.
	 */
	public void setAdapter(TabViewProvider provider) {
		strip.removeAllViews();
		for (int i = 0; i < provider.getCount(); i++) {
			strip.addView(provider.createTabView(i, this));
		}
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < strip.getChildCount(); i++) {
			strip.getChildAt(i).setSelected(i == position);
		}
		final View tab = strip.getChildAt(position);
		if (tab != null) {
			// Posted, so the label has its place even when the strip is not laid out yet.
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
