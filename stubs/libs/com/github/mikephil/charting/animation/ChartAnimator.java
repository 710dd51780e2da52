// Stand-in for MPAndroidChart's ChartAnimator: animates the y phase (0..1) that renderers
// multiply the drawn values by, redrawing the chart on each frame.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    /**
     * Stays 1 in this stub, which has no animateX, the method MPAndroidChart uses to animate it.
     */
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) { mListener = listener; }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> mPhaseY = (float) a.getAnimatedValue());
        if (mListener != null) animator.addUpdateListener(mListener);
        animator.start();
    }

    public float getPhaseY() { return mPhaseY; }

    public float getPhaseX() { return mPhaseX; }
}
