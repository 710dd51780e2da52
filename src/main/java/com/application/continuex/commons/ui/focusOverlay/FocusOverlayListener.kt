package com.application.continuex.commons.ui.focusOverlay

/**
 * Told by DimOverlayView when its fade-in has ended and when a touch outside the focused area
 * has faded it out.
 */
interface FocusOverlayListener {
    fun onOverlayShown()
    fun onOverlayDismissed()
}
