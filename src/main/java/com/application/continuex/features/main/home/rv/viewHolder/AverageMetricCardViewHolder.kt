/*
 * Binds a home metric card from an AverageMetricCardItem, picking the current and average entries
 * out of its metricsData by type key. The live indicator animates when the item is live; otherwise
 * a time label is built from the item's timestamp against the time given by TimeProvider. Tapping
 * the card passes the item's deeplink to the optional onClick.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.databinding.ItemLiveBigHomeMetricCardBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.setImageOrHide
import com.application.continuex.extensions.show
import com.application.continuex.features.main.home.rv.items.AverageMetricCardItem
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils

class AverageMetricCardViewHolder(
    private val binding: ItemLiveBigHomeMetricCardBinding,
    private val timeProvider: TimeProvider,
    private val onClick: ((deepLink: String) -> Unit)? = null
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        data: AverageMetricCardItem,
    ) {
        val metricDataList = data.metricsData
        // firstOrNull keeps the first entry with each key; a null list or no match leaves the
        // current value and subtitle empty.
        val avgData = metricDataList?.firstOrNull { it.type == KEY_15_AVG }
        val currentData = metricDataList?.firstOrNull { it.type == KEY_CURRENT }
        binding.focusContainer.setContentID(data.searchId)
        binding.titleTextView.text = data.title
        binding.tvCurrentValue.text = currentData?.value
        // A missing or blank average, such as " ", is shown as "--" rather than an empty field.
        binding.tvAvgValue.text = avgData?.value?.takeIf { it.isNotBlank() } ?: "--"
        binding.tvSubtitle.text = avgData?.subtitle

        binding.ivRightIcon.setImageOrHide(data.rightIcon)
        val current = timeProvider.getTimeMilli()
        val itemTime = data.timestamp
        // isLive is nullable, and null is handled the same as false.
        if (data.isLive == true) {
            binding.ivLive.show()
            binding.ivLive.startAnimation()
            binding.tvLive.text = itemView.context.getString(R.string.lbl_live)
        } else {
            val timeLabel = DateUtils.getTimeLabels(itemTime, current)
            binding.tvLive.text = timeLabel
            binding.ivLive.stopAnimation()
            binding.ivLive.hide()
        }
        val iconRes = getIconResFromUrl(data.iconUrl)
        binding.icon.setImageResource(iconRes)

        binding.root.setOnClickListener {
            // With no onClick supplied the card still gets a listener, but a tap does nothing.
            onClick?.invoke(data.deeplink)
        }
    }

    companion object {
        const val KEY_15_AVG = "avg_15"
        const val KEY_CURRENT = "current"
    }
}
