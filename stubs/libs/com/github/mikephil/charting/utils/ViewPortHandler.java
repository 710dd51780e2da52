// Stand-in for MPAndroidChart's ViewPortHandler: the chart's content rectangle and its touch
// matrix (zoom and scroll), kept within the allowed scale and translation.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mMinScaleX = 1f, mMaxScaleX = Float.MAX_VALUE;
    /**
     * The Y scale limits are fixed at 1 and Float.MAX_VALUE here, while MPAndroidChart's handler
     * lets setMinimumScaleY and setMaximumScaleY change them.
     */
    private final float mMinScaleY = 1f, mMaxScaleY = Float.MAX_VALUE;
    private float mScaleX = 1f, mScaleY = 1f, mTransX = 0f, mTransY = 0f;
    private final float[] mValues = new float[9];

    public void setChartDimens(float width, float height) {
        float l = offsetLeft(), t = offsetTop(), r = offsetRight(), b = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(l, t, r, b);
    }

    public boolean hasChartDimens() { return mChartWidth > 0 && mChartHeight > 0; }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, mChartWidth - right, mChartHeight - bottom);
    }

    public float offsetLeft() { return mContentRect.left; }
    public float offsetRight() { return mChartWidth - mContentRect.right; }
    public float offsetTop() { return mContentRect.top; }
    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }
    public float contentTop() { return mContentRect.top; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public RectF getContentRect() { return mContentRect; }
    public float getChartHeight() { return mChartHeight; }
    public Matrix getMatrixTouch() { return mMatrixTouch; }

    /** The touch matrix scaled by the given factors around x, y (touch-matrix space). */
    public Matrix zoom(float scaleX, float scaleY, float x, float y) {
        Matrix m = new Matrix(mMatrixTouch);
        m.postScale(scaleX, scaleY, x, y);
        return m;
    }

    /**
     * Leaves mMinScaleX as it is, while MPAndroidChart's fitScreen also resets both minimum scales
     * to 1 before building the matrix.
     */
    public Matrix fitScreen() {
        Matrix m = new Matrix(mMatrixTouch);
        m.getValues(mValues);
        mValues[Matrix.MTRANS_X] = 0f;
        mValues[Matrix.MTRANS_Y] = 0f;
        mValues[Matrix.MSCALE_X] = 1f;
        mValues[Matrix.MSCALE_Y] = 1f;
        m.setValues(mValues);
        return m;
    }

    /** Scrolls so that the given pixel point becomes the content's top-left corner. */
    public void centerViewPort(float[] transformedPts, View view) {
        Matrix m = new Matrix(mMatrixTouch);
        m.postTranslate(-(transformedPts[0] - offsetLeft()), -(transformedPts[1] - offsetTop()));
        refresh(m, view, true);
    }

    /** Takes the new matrix as touch matrix within the limits, and writes the result back (callers may pass the touch matrix itself). */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (newMatrix != mMatrixTouch) mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch, mContentRect);
        if (invalidate && chart != null) chart.invalidate();
        if (newMatrix != mMatrixTouch) newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public void limitTransAndScale(Matrix matrix, RectF content) {
        matrix.getValues(mValues);
        mScaleX = Math.min(Math.max(mMinScaleX, mValues[Matrix.MSCALE_X]), mMaxScaleX);
        mScaleY = Math.min(Math.max(mMinScaleY, mValues[Matrix.MSCALE_Y]), mMaxScaleY);
        float maxTransX = -content.width() * (mScaleX - 1f);
        mTransX = Math.min(Math.max(mValues[Matrix.MTRANS_X], maxTransX), 0f);
        float maxTransY = content.height() * (mScaleY - 1f);
        mTransY = Math.max(Math.min(mValues[Matrix.MTRANS_Y], maxTransY), 0f);
        mValues[Matrix.MTRANS_X] = mTransX;
        mValues[Matrix.MSCALE_X] = mScaleX;
        mValues[Matrix.MTRANS_Y] = mTransY;
        mValues[Matrix.MSCALE_Y] = mScaleY;
        matrix.setValues(mValues);
    }

    public void setMinimumScaleX(float xScale) {
        mMinScaleX = Math.max(xScale, 1f);
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = (xScale == 0f || Float.isNaN(xScale)) ? Float.MAX_VALUE : xScale;
        limitTransAndScale(mMatrixTouch, mContentRect);
    }

    public boolean isFullyZoomedOut() { return isFullyZoomedOutX() && isFullyZoomedOutY(); }
    public boolean isFullyZoomedOutX() { return mScaleX <= mMinScaleX && mMinScaleX <= 1f; }
    public boolean isFullyZoomedOutY() { return mScaleY <= mMinScaleY && mMinScaleY <= 1f; }
    public boolean hasNoDragOffset() { return mTransX == 0f && mTransY == 0f; }
    public boolean isInBoundsLeft(float x) { return mContentRect.left <= x + 1f; }
    public boolean isInBoundsRight(float x) { return x <= mContentRect.right + 1f; }
    public boolean isInBoundsX(float x) { return isInBoundsLeft(x) && isInBoundsRight(x); }
    public boolean isInBoundsTop(float y) { return mContentRect.top <= y + 1f; }
    public boolean isInBoundsBottom(float y) { return y <= mContentRect.bottom + 1f; }
    public boolean isInBoundsY(float y) { return isInBoundsTop(y) && isInBoundsBottom(y); }
    public boolean isInBounds(float x, float y) { return isInBoundsX(x) && isInBoundsY(y); }
}
