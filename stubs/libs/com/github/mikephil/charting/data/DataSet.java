// Stand-in for MPAndroidChart's DataSet: the entries (sorted by x), their extremes, and the search
// for the entry at or nearest an x value.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> extends BaseDataSet<T> {
    public enum Rounding { UP, DOWN, CLOSEST }

    protected List<T> mEntries;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    public DataSet(List<T> entries, String label) {
        mEntries = entries == null ? new ArrayList<>() : entries;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mEntries) calcMinMax(e);
    }

    protected void calcMinMax(T e) {
        mXMin = Math.min(mXMin, e.getX());
        mXMax = Math.max(mXMax, e.getX());
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    @Override public int getEntryCount() { return mEntries.size(); }
    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }

    @Override
    public T getEntryForIndex(int index) {
        // An index outside the entries gives null in this stub, unlike MPAndroidChart, where the
        // list lookup throws an IndexOutOfBoundsException.
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public int getEntryIndex(T e) { return mEntries.indexOf(e); }

    @Override
    public T getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        int index = getEntryIndex(xValue, closestToY, rounding);
        return index > -1 ? mEntries.get(index) : null;
    }

    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        return getEntryForXValue(xValue, closestToY, Rounding.CLOSEST);
    }

    /**
     * Index of the entry nearest xValue (the one below or above it per rounding); among entries with
     * that same x, the one nearest closestToY unless it is NaN. -1 when there are no entries.
     */
    @Override
    public int getEntryIndex(float xValue, float closestToY, Rounding rounding) {
        int size = mEntries.size();
        if (size == 0) return -1;
        int low = 0, high = size;
        while (low < high) {
            int mid = (low + high) >>> 1;
            if (mEntries.get(mid).getX() < xValue) low = mid + 1; else high = mid;
        }
        int index;
        if (low == size) index = size - 1;
        else if (low == 0) index = 0;
        else {
            float below = xValue - mEntries.get(low - 1).getX();
            float above = mEntries.get(low).getX() - xValue;
            index = above < below ? low : low - 1;
        }
        float x = mEntries.get(index).getX();
        if (rounding == Rounding.UP && x < xValue && index < size - 1) index++;
        else if (rounding == Rounding.DOWN && x > xValue && index > 0) index--;
        if (!Float.isNaN(closestToY)) {
            x = mEntries.get(index).getX();
            while (index > 0 && mEntries.get(index - 1).getX() == x) index--;
            int best = index;
            for (int i = index; i < size && mEntries.get(i).getX() == x; i++) {
                if (Math.abs(mEntries.get(i).getY() - closestToY) < Math.abs(mEntries.get(best).getY() - closestToY)) best = i;
            }
            index = best;
        }
        return index;
    }
}
