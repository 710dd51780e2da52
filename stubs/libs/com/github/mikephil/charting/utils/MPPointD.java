// Stand-in for MPAndroidChart's MPPointD: a double point (values found at a pixel).
package com.github.mikephil.charting.utils;

public class MPPointD {
    public double x;
    public double y;

    public MPPointD(double x, double y) { this.x = x; this.y = y; }

    /**
     * Allocates on each call, while the library pools instances.
     */
    public static MPPointD getInstance(double x, double y) { return new MPPointD(x, y); }
}
