package com.application.continuex.commons.ui.focusOverlay

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Centralized manager for content view handling.
 */
class ContentViewManager(private val context: Context) {

    private var customContentView: View? = null
    var contentPosition: DimOverlayView.ContentPosition = DimOverlayView.ContentPosition.AUTO

    /**
     * Set the content view to display in the overlay
     */
    fun setContentView(
        contentView: View?,
        position: DimOverlayView.ContentPosition = DimOverlayView.ContentPosition.AUTO
    ) {
        customContentView = contentView
        // Position is stored even when contentView is null.
        contentPosition = position

        Log.d("ContentViewManager", "Content view set: ${contentView != null}, position: $position")
    }

    /**
     * Get the content view to display in the overlay
     * This should be called when creating the overlay
     */
    fun getContentViewForOverlay(): View? {
        // Each call rewraps the same view in a new container, moving it out of the previous one.
        return if (customContentView != null) {
            Log.d("ContentViewManager", "Using custom content view")
            // Wrap the content to show in overlay
            createContentViewCopy(customContentView!!)
        } else {
            Log.d("ContentViewManager", "No custom content view to show")
            null
        }
    }

    /**
     * Wrap the original view in a clickable container, detaching it from its current parent
     */
    private fun createContentViewCopy(originalView: View): View {
        // Create a simple container that wraps the content
        val container = FrameLayout(context).apply {
            // Remove from original parent first
            (originalView.parent as? ViewGroup)?.removeView(originalView)
            // A View can have only one parent; it is removed from its old parent first, otherwise
            // addView would throw.
            addView(originalView)

            // Set up for standalone display
            isClickable = true
            // Clickable container consumes taps on it, so they do not fall through to the overlay
            // and dismiss it.
            isFocusable = true
        }

        return container
    }
}
