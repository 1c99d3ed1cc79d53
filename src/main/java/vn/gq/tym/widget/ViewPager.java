package vn.gq.tym.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The support ViewPager with paging that can be switched off: while it is, a swipe does not turn
 * the page.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	private boolean pagingEnabled = true;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnable(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return pagingEnabled && super.onTouchEvent(event);
	}
}
