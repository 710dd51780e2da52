// Stand-in for MPAndroidChart's Entry: one (x, y) value of a data set.
package com.github.mikephil.charting.data;

public class Entry extends BaseEntry {
    private float x = 0f;

    public Entry(float x, float y) {
        super(y);
        this.x = x;
    }

    public float getX() { return x; }
}
