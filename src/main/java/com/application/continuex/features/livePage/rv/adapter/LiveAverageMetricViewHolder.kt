/*
 * Fills the big metric card layout from a LiveAverageMetricCardRvItem, showing null texts as "--"
 * and a null status as empty, always hiding the live indicator image, and forwarding taps on the
 * card to onClick with the bound item.
 */
package com.application.continuex.features.livePage.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemLiveBigHomeMetricCardBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.hide
import com.application.continuex.features.livePage.rv.model.LiveAverageMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem

class LiveAverageMetricViewHolder(
    private val binding: ItemLiveBigHomeMetricCardBinding,
    private val onClick: (LiveMetricRvItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LiveMetricRvItem) {
        // Any other item type returns before the views are touched, so a recycled holder keeps
        // whatever the previous bind showed.
        val item = data as? LiveAverageMetricCardRvItem ?: return

        binding.apply {
            // Icon
            icon.setImageResource(getIconResFromUrl("icon_${item.id}"))

            // Titles & Values
            titleTextView.text = item.title ?: "--"
            tvCurrentValue.text = item.numerator ?: "--"
            tvAvgValue.text = item.avg15 ?: "--"

            // Live Status
            tvLive.text = item.currentStatus ?: ""
            ivLive.hide()

            // Click Listener
            root.setOnClickListener { onClick.invoke(item) }
        }
    }
}
