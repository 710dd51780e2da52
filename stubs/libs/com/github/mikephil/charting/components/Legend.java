// Stand-in for MPAndroidChart's Legend: only its enabled flag is used (the app hides it), so no
// legend is drawn.
package com.github.mikephil.charting.components;

/**
 * Holds no entries, forms or alignment, unlike MPAndroidChart's Legend.
 */
public class Legend extends ComponentBase {
}
