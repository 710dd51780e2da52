// Stand-in for MPAndroidChart's BarLineChartTouchListener: a tap selects the nearest value, a drag
// scrolls a zoomed chart (or moves the selection on one that is not), two fingers zoom; the
// chart's gesture listener hears each step.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private static final int NONE = 0, DRAG = 1, PINCH_ZOOM = 2, X_ZOOM = 3, POST_ZOOM = 4;

    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private float mStartX, mStartY, mMidX, mMidY, mSavedDist = 1f, mSavedXDist = 1f;
    private int mTouchMode = NONE;
    private final float mDragTriggerDist;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = Utils.convertDpToPixel(3f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Gesture start is reported even when drag and both scalings are off, where
            // MPAndroidChart returns before reporting it.
            startAction(event);
            mLastGesture = ChartGesture.NONE;
        }
        if (mTouchMode == NONE) mGestureDetector.onTouchEvent(event);
        if (!mChart.isDragEnabled() && !mChart.isScaleXEnabled() && !mChart.isScaleYEnabled()) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSavedMatrix.set(mMatrix);
                mStartX = event.getX();
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mChart.disableScroll();
                    mMidX = (event.getX(0) + event.getX(1)) / 2f;
                    mMidY = (event.getY(0) + event.getY(1)) / 2f;
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mSavedDist = spacing(event);
                    // Without pinch zoom this stub always zooms x alone; MPAndroidChart picks x or
                    // y zoom from the enabled scale axis or the wider finger spread.
                    if (mSavedDist > 10f) mTouchMode = mChart.isPinchZoomEnabled() ? PINCH_ZOOM : X_ZOOM;
                    mSavedMatrix.set(mMatrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == DRAG) {
                    // Both axes move here whatever setDragXEnabled and setDragYEnabled say;
                    // MPAndroidChart zeroes the offset of an axis whose drag is off.
                    performDrag(event);
                } else if (mTouchMode == PINCH_ZOOM || mTouchMode == X_ZOOM) {
                    if (mChart.isScaleXEnabled() || mChart.isScaleYEnabled()) performZoom(event);
                } else if (mTouchMode == NONE
                        && Math.hypot(event.getX() - mStartX, event.getY() - mStartY) > mDragTriggerDist
                        && mChart.isDragEnabled()) {
                    mLastGesture = ChartGesture.DRAG;
                    if (!mChart.isFullyZoomedOut() || !mChart.hasNoDragOffset()) {
                        mChart.disableScroll();
                        mTouchMode = DRAG;
                    } else if (mChart.isHighlightPerDragEnabled()) {
                        performHighlightDrag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = POST_ZOOM;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag stops at once on lift; MPAndroidChart by default keeps scrolling with
                // the fling's speed and slows down.
                mTouchMode = NONE;
                mChart.enableScroll();
                endAction(event);
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void performDrag(MotionEvent event) {
        mLastGesture = ChartGesture.DRAG;
        mMatrix.set(mSavedMatrix);
        float dX = event.getX() - mStartX, dY = event.getY() - mStartY;
        mMatrix.postTranslate(dX, dY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartTranslate(event, dX, dY);
    }

    private void performHighlightDrag(MotionEvent event) {
        Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
        if (h != null && !h.equalTo(mLastHighlighted)) {
            mLastHighlighted = h;
            mChart.highlightValue(h, true);
        }
    }

    private void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) return;
        float dist = spacing(event);
        if (dist <= 10f) return;
        float px = mMidX - mChart.getViewPortHandler().offsetLeft();
        float py = mMidY - mChart.getViewPortHandler().contentBottom();
        float scaleX, scaleY;
        if (mTouchMode == PINCH_ZOOM) {
            mLastGesture = ChartGesture.PINCH_ZOOM;
            float scale = dist / mSavedDist;
            scaleX = mChart.isScaleXEnabled() ? scale : 1f;
            scaleY = mChart.isScaleYEnabled() ? scale : 1f;
        } else {
            mLastGesture = ChartGesture.X_ZOOM;
            scaleX = mChart.isScaleXEnabled() ? Math.abs(event.getX(0) - event.getX(1)) / mSavedXDist : 1f;
            scaleY = 1f;
        }
        mMatrix.set(mSavedMatrix);
        mMatrix.postScale(scaleX, scaleY, px, py);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartScale(event, scaleX, scaleY);
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartSingleTapped(e);
        if (!mChart.isHighlightPerTapEnabled()) return false;
        performHighlight(mChart.getHighlightByTouchPoint(e.getX(), e.getY()));
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartDoubleTapped(e);
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null) {
            float px = e.getX() - mChart.getViewPortHandler().offsetLeft();
            float py = e.getY() - mChart.getViewPortHandler().contentBottom();
            mChart.zoom(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, px, -py);
            // The listener gets 1.4 for both axes here; MPAndroidChart passes the factors it used,
            // 1 for an axis whose scaling is off.
            if (l != null) l.onChartScale(e, 1.4f, 1.4f);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartLongPressed(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) l.onChartFling(e1, e2, velocityX, velocityY);
        return false;
    }
}
