/*
 * Binds a section header row: title text, a blinker that is shown only for live sections, and a
 * subtext line.
 */
package com.application.continuex.features.livePage.rv.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemLiveMetricTitleBinding
import com.application.continuex.extensions.setTextOrHide
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricTitleRvItem

/**
 * ViewHolder for section titles.
 */
class LiveMetricTitleViewHolder(
    private val binding: ItemLiveMetricTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LiveMetricRvItem) {
        // Items of any other subtype return before any view is touched, leaving the previous
        // header content in place.
        if (data !is LiveMetricTitleRvItem) return

        binding.tvTitle.text = data.title
        // GONE rather than INVISIBLE, so non-live headers keep no empty space where the blinker
        // would be.
        binding.blinkerView.visibility = if (data.isLive) View.VISIBLE else View.GONE
        binding.tvSubtext.setTextOrHide(data.subText)
    }
}
