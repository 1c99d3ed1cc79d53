package vn.gq.tym.widget;

public interface ToggleListener {
	/**
	 * Called when a page goes from fitted to zoomed and back.
	 */
	public void onToggle(boolean zoomed);
}
