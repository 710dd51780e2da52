/*
 * Fills a wave metric card row with a title, frequency and power values with their units, and an
 * icon resolved from the item's icon URL, then forwards taps with the item's deeplink.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemWavesMetricCardBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.setImageOrHide
import com.application.continuex.features.main.home.rv.items.WaveMetricCardItem

class WaveMetricCardViewHolder (
    private val binding: ItemWavesMetricCardBinding,
    private val onClick: ((deepLink: String) -> Unit)? = null
): RecyclerView.ViewHolder(binding.root) {

    fun bind(data: WaveMetricCardItem){
        with(binding) {
            focusContainer.setContentID(data.searchId)

            titleTextView.text = data.title

            // Frequency shows "--" whenever power is zero, so power 0f with frequency 8.2f still
            // displays "--".
            tvFrequencyValue.text = if(data.powerValue == 0f) "--" else data.frequencyValue.toFormattedString()
            tvFrequencyUnit.text = data.frequencyUnit

            tvPowerValue.text = data.powerValue.toFormattedString()
            tvPowerUnit.text = data.powerUnit

            ivRightIcon.setImageOrHide(data.rightIcon)

            icon.setImageResource(getIconResFromUrl(data.iconUrl))

            root.setOnClickListener {
                // When no callback was supplied, the listener is still set but a tap does nothing.
                onClick?.invoke(data.deeplink)
            }

        }
    }

    /*
    * Extensions
    * */

    private fun Float.toFormattedString(): String {
        // Zero becomes "--" and other values keep one decimal, so 12.34f gives "12.3"; the default
        // locale picks the decimal separator.
        return if(this == 0f) "--" else String.format("%.1f", this)
    }
}
