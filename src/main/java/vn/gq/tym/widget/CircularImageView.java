/*
 * Draws the image cut to a circle: each size change rebuilds the clip path, and each draw clips to
 * it first.
 */
package vn.gq.tym.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its image cut to a circle.
 */
public class CircularImageView extends ImageView {

	private Path circle = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		circle.reset();
		// The radius is half the shorter side, so a 200x100 view gets radius 50 centred at (100,
		// 50).
		circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.clipPath(circle);
		super.onDraw(canvas);
	}
}
