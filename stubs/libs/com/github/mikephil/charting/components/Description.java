// Stand-in for MPAndroidChart's Description: only its enabled flag is used (the app hides it), so
// no description is drawn.
package com.github.mikephil.charting.components;

/**
 * Holds no text or position, unlike MPAndroidChart's Description.
 */
public class Description extends ComponentBase {
}
