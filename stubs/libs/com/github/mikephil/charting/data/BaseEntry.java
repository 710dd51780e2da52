// Stand-in for MPAndroidChart's BaseEntry: a y value with an optional icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public abstract class BaseEntry {
    private float y = 0f;
    private Drawable mIcon = null;

    public BaseEntry(float y) { this.y = y; }

    public float getY() { return y; }
    public Drawable getIcon() { return mIcon; }
    public void setIcon(Drawable icon) { mIcon = icon; }
}
