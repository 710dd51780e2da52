/*
 * Binds a section header's title and shows its live indicator only when the item is marked live
 * and isDataFresh accepts the item's timestamp against the current time from TimeProvider.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.databinding.ItemSectionTitleBinding
import com.application.continuex.extensions.isDataFresh
import com.application.continuex.features.main.home.rv.items.SectionTitleItem
import com.application.continuex.features.trustedTime.TimeProvider

class SectionTitleViewHolder(
    private val binding: ItemSectionTitleBinding,
    private val timeProvider: TimeProvider
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: SectionTitleItem
    ) = with(binding) {
        tvHeader.text = item.title

        // The time is read on every bind, so each rebind checks freshness again; a null isLive
        // hides the indicator.
        val currentTime = timeProvider.getTimeMilli()
        val timeStamp = item.timeStamp

        binding.llLive.isVisible =
            item.isLive == true && isDataFresh(timeStamp, currentTime)
    }
}
