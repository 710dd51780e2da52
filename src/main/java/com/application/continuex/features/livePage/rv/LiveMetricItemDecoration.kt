/*
 * Adds spacing around each child of a RecyclerView list: 8dp on the left, right and bottom, and a
 * top of 16dp for items whose adapter view type is 0 or 8dp for any other view type.
 */
package com.application.continuex.features.livePage.rv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.extensions.dpToPx

class LiveMetricItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being animated out, returns here with
        // outRect left as RecyclerView passed it.
        if (position == RecyclerView.NO_POSITION) return

        val adapter = parent.adapter ?: return
        val viewType = adapter.getItemViewType(position)

        val mdMargin = 8.dpToPx(view.context)
        val lgMargin = 16.dpToPx(view.context)

        when (viewType) {
            0 -> {
                // Larger top margin for view type 0
                outRect.top = lgMargin
            }
            else -> {
                // Default padding for other types
                outRect.top = mdMargin
            }
        }

        // Apply consistent spacing
        outRect.right = mdMargin
        outRect.left = mdMargin
        outRect.bottom = mdMargin // Add bottom margin for vertical spacing
    }
}
