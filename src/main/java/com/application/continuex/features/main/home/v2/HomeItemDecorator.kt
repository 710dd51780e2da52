/*
 * Sets the spacing around each home-feed row by looking up the item type in the
 * HomeMetricsAdapter's current list at the view's adapter position. A section separator gets 24dp
 * above it. A hero card at position 0, or a section header anywhere after position 0, gets 32dp.
 * Every other row gets 8dp. Every decorated row also gets 8dp on its left, right and bottom, so a
 * header at position 3 gets 32dp above it but one at position 0 gets only 8dp.
 */
package com.application.continuex.features.main.home.v2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.extensions.dpToPx
import com.application.continuex.features.main.home.rv.HomeMetricsAdapter
import com.application.continuex.features.main.home.rv.items.HeroMetricCardItem
import com.application.continuex.features.main.home.rv.items.HomeRvItem
import com.application.continuex.features.main.home.rv.items.TextInfoCardItem

class HomeItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)

        // Views that are being removed or are not yet bound report NO_POSITION, which is -1, and
        // indexing currentList with it would throw, so these views get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        val adapter = parent.adapter
        // With any other adapter, outRect is left untouched and rows get no spacing.
        if (adapter is HomeMetricsAdapter) {
            val currentItem: HomeRvItem? = adapter.currentList[position]
            if (currentItem != null) {
                val isHeroItem = currentItem is HeroMetricCardItem
                val isSectionSeperator = currentItem is TextInfoCardItem && currentItem.searchId == "section_seperator"
                
                val mdSpacing = 8.dpToPx(view.context)
                val rgSpacing = 24.dpToPx(view.context)
                val lgSpacing = 32.dpToPx(view.context)

                outRect.top = when {
                    isSectionSeperator    -> rgSpacing
                    (isHeroItem && position == 0) || (currentItem.isSectionHeader && position != 0) -> lgSpacing
                    else -> mdSpacing
                }
                outRect.right = mdSpacing
                outRect.left = mdSpacing
                outRect.bottom = mdSpacing
            }
        }
    }
}
