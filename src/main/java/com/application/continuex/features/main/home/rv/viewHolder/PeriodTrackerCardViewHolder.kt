/*
 * Binds the period tracker card's title and subtitle, routing taps on the container to
 * onPeriodCardClick and taps on the button to onLogButtonClick.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.databinding.ItemPeriodTrackerCardBinding
import com.application.continuex.features.main.home.rv.items.PeriodTrackerCardRvItem

class PeriodTrackerCardViewHolder(
    private val binding: ItemPeriodTrackerCardBinding,
    private val onPeriodCardClick: () -> Unit,
    private val onLogButtonClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Neither callback takes an argument, so no data from the item reaches the click handlers.
     */
    fun bind(item: PeriodTrackerCardRvItem) {
        with(binding) {
            tvDay.text = item.title
            tvPhaseMessage.text = item.subtitle

            container.setOnClickListener {
                onPeriodCardClick()
            }

            btnPeriodTracker.setOnClickListener {
                onLogButtonClick()
            }
        }
    }
}
