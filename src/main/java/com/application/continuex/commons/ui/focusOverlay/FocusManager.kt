package com.application.continuex.commons.ui.focusOverlay

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/**
 * Shows one DimOverlayView at a time over the window of the focused view, with a hole over that
 * view, and remembers the content ID of the view last focused.
 */
object FocusManager {

    private var overlayView: DimOverlayView? = null
    private var lastFocusedViewID: String? = null

    fun showOverlay(
        focusedView: View,
        contentView: View?,
        position: DimOverlayView.ContentPosition,
        contentID: String?
    ) {
        val root = focusedView.rootView as? ViewGroup ?: return
        removeOverlay()
        lastFocusedViewID = contentID
        val location = IntArray(2)
        focusedView.getLocationInWindow(location)
        val overlay = DimOverlayView(focusedView.context)
        overlay.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView?.let { overlay.setContentView(it, position) }
        overlay.setFocusArea(Rect(location[0], location[1], location[0] + focusedView.width, location[1] + focusedView.height))
        overlay.setOverlayListener(object : FocusOverlayListener {
            override fun onOverlayShown() {}
            override fun onOverlayDismissed() {
                if (overlayView === overlay) removeOverlay()
            }
        })
        root.addView(overlay)
        overlayView = overlay
        overlay.fadeIn()
    }

    fun getOverlayView(): DimOverlayView? = overlayView

    fun getLastFocusedViewID(): String? = lastFocusedViewID

    fun dismissOverlay() {
        val overlay = overlayView ?: return
        overlay.fadeOut { if (overlayView === overlay) removeOverlay() }
    }

    // Cleared before the removal, whose detach ends a running fade and calls back in here
    private fun removeOverlay() {
        val overlay = overlayView ?: return
        overlayView = null
        (overlay.parent as? ViewGroup)?.removeView(overlay)
    }
}
