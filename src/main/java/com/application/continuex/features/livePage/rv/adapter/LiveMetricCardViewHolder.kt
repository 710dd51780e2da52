/*
 * Fills one grid metric card from a LiveMetricRvItem and passes taps back to the onClick lambda it
 * was built with.
 */
package com.application.continuex.features.livePage.rv.adapter

import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemLiveHomeMetricCardBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.features.livePage.rv.model.LiveMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem

/**
 * ViewHolder for metric cards in a grid layout.
 */
class LiveMetricCardViewHolder(
    private val binding: ItemLiveHomeMetricCardBinding,
    private val onClick: (LiveMetricRvItem) -> Unit // Invoked when the card is tapped
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LiveMetricRvItem) {
        // Any other subtype leaves the views untouched, so a holder bound with the wrong item type
        // keeps showing whatever card it showed before.
        if (data !is LiveMetricCardRvItem) return

        binding.titleTextView.text = data.title
        binding.valueTextView.text = data.numerator
        binding.unitTextView.text = data.denominator

        // Set icon dynamically
        binding.icon.setImageResource(getIconResFromUrl(data.id?:""))

        // Handle item click
        binding.container.setOnClickListener {
            // The listener is set again on each bind, so a recycled card reports the item it shows
            // now, not one from an earlier position.
            onClick(data)
        }
    }
}
