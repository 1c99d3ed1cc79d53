package com.polites.android;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for the zoomable image view (its library is not served). The image is fitted to the
 * view at the smallest zoom; setZoomInOut moves one step between that and the largest zoom, and
 * while zoomed a drag pans the image. The view consumes its touch events.
 */
public class GestureImageView extends ImageView {

    private static final float STEP = 1.5f;
    private static final int MAX_LEVEL = 3;

    private int level = 0;
    private float panX, panY, lastX, lastY;
    private ZoomInOutListener zoomInOutListener;
    private ZoomStateListener zoomStateListener;

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setZoomInOutListener(ZoomInOutListener listener) {
        zoomInOutListener = listener;
    }

    public void setZoomStateListener(ZoomStateListener listener) {
        zoomStateListener = listener;
    }

    public void setZoomInOut(boolean in) {
        boolean wasZoomed = level > 0;
        level = Math.max(0, Math.min(MAX_LEVEL, level + (in ? 1 : -1)));
        if (zoomInOutListener != null) {
            if (level == MAX_LEVEL) {
                zoomInOutListener.onZoomInLimit();
            } else if (level == 0) {
                zoomInOutListener.onZoomOutLimit();
            } else {
                zoomInOutListener.onZoomBetween();
            }
        }
        if (zoomStateListener != null && wasZoomed != level > 0) {
            zoomStateListener.onZoomStateChanged(level > 0);
        }
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && level > 0) {
            panX += event.getX() - lastX;
            panY += event.getY() - lastY;
            updateMatrix();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * Scales the image to fit times the zoom, centred, moved by the pan as far as the image
     * still covers the view.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || getWidth() == 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth(), dh = drawable.getIntrinsicHeight();
        float scale = Math.min(getWidth() / dw, getHeight() / dh) * (float) Math.pow(STEP, level);
        float spareX = Math.max(0, (dw * scale - getWidth()) / 2);
        float spareY = Math.max(0, (dh * scale - getHeight()) / 2);
        panX = Math.max(-spareX, Math.min(spareX, panX));
        panY = Math.max(-spareY, Math.min(spareY, panY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2 + panX, (getHeight() - dh * scale) / 2 + panY);
        setImageMatrix(matrix);
    }
}
