package vn.gq.tym.widget;

import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

/**
 * A popup that wraps its content and shows it with an animation. It takes focus, so text can be
 * typed in it, and a tap outside dismisses it.
 */
public class AnimatedPopupWindow extends PopupWindow {

	public AnimatedPopupWindow(Context context) {
		super(context);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setAnimationStyle(android.R.style.Animation_Dialog);
	}
}
