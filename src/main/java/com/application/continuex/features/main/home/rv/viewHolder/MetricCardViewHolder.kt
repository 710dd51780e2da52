/*
 * Binds a live-home metric card from a MetricCardItem: it copies the title, value and unit,
 * resolves the icon from its URL, and shows or hides the right-hand icon.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.databinding.ItemLiveHomeMetricCardBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.setImageOrHide
import com.application.continuex.features.main.home.rv.items.MetricCardItem

class MetricCardViewHolder(private val
                           binding: ItemLiveHomeMetricCardBinding,
                           private val onClick: ((String) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: MetricCardItem) = with(binding) {
        focusContainer.setContentID(data.searchId)
        titleTextView.text = data.title
        valueTextView.text = data.value
        unitTextView.text = data.unit

        // The listener is set again on every bind, so a recycled holder sends the current item's
        // deeplink; a null onClick ignores taps.
        binding.root.setOnClickListener {
            onClick?.invoke(data.deeplink)
        }

        icon.setImageResource(getIconResFromUrl(data.iconUrl))
        ivRightIcon.setImageOrHide(data.rightIcon)
    }
}
