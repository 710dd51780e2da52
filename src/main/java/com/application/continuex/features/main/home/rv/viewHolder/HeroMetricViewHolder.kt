/*
 * Binds a hero card with four metric tiles, each filled from a list of typed metric entries. bind
 * stretches the card to the parent's width and finds, for each tile, the current entry and the
 * today-average entry by type key. It dims the card when it is not live, then passes each pair to
 * setupMetric. setupMetric writes the tile's title, icon, value, level chip, average line with its
 * trend arrow, and click route. All tiles share the card's isLive flag, so a card that is not live
 * shows placeholders in every tile.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.recyclerview.widget.RecyclerView

import com.application.continuex.R
import com.application.continuex.databinding.HeroMetricCardBinding
import com.application.continuex.databinding.HeroMetricItemBinding
import com.application.continuex.extensions.createDrawable
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.getMetricLevel
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.invisible
import com.application.continuex.extensions.setStartDrawable
import com.application.continuex.extensions.show
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.main.home.rv.items.HeroMetricCardItem
import com.application.continuex.features.main.home.rv.items.MetricData

class HeroMetricViewHolder(
    private val binding: HeroMetricCardBinding,
    private val onClick: ((String) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These keys are compared with MetricData.type, and each metric has a current key and an
     * average key; when a key has no entry, its tile falls back to "--".
     */
    companion object {
        const val KEY_TODAY_BRAIN_FLOW = "avg_today_brain_flow"
        const val KEY_TODAY_TURBULENCE = "avg_today_turbulence"
        const val KEY_TODAY_GLIDE_SCORE = "avg_today_glide_score"
        const val KEY_TODAY_HEART_RATE = "avg_today_heart_rate"

        const val KEY_BRAIN_FLOW = "brain_flow"
        const val KEY_TURBULENCE = "turbulence"
        const val KEY_GLIDE_SCORE = "glide_score"
        const val KEY_HEART_RATE = "heart_rate"
    }

    fun bind(data: HeroMetricCardItem) {
        val layoutParams =
            binding.root.layoutParams as RecyclerView.LayoutParams

        // The cast throws if the root's params are null or not RecyclerView.LayoutParams;
        // assigning the params back afterwards applies the new width.
        layoutParams.apply {
            width = RecyclerView.LayoutParams.MATCH_PARENT
        }

        binding.root.layoutParams = layoutParams

        // find returns the first entry of a type, so later duplicates are ignored; a null list
        // leaves all eight lookups null.
        val brainFLow = data.metricsData?.find { it.type == KEY_BRAIN_FLOW}
        val brainFLowAvg = data.metricsData?.find { it.type == KEY_TODAY_BRAIN_FLOW }
        val turbulence = data.metricsData?.find { it.type == KEY_TURBULENCE}
        val turbulenceAvg = data.metricsData?.find { it.type == KEY_TODAY_TURBULENCE }
        val glideScore = data.metricsData?.find { it.type == KEY_GLIDE_SCORE}
        val glideScoreAvg = data.metricsData?.find { it.type == KEY_TODAY_GLIDE_SCORE }
        val heartRate = data.metricsData?.find { it.type == KEY_HEART_RATE}
        val heartRateAvg = data.metricsData?.find { it.type == KEY_TODAY_HEART_RATE }


        binding.focusContainer.setContentID(data.searchId)
        // A null isLive counts as not live, so the card is drawn at half opacity.
        if (data.isLive == true) {
            binding.root.alpha = 1f
        }else{
            binding.root.alpha = 0.5f
        }
        setupMetric(brainFLow, brainFLowAvg,binding.brainFLow, data.isLive, "cbf")
        setupMetric(turbulence, turbulenceAvg,binding.turbulence,data.isLive, "turbulence", "cost_of_curvature", "cost_of_life", "friction")
        setupMetric(glideScore, glideScoreAvg,binding.glideScore, data.isLive, "glide")
        setupMetric(heartRate, heartRateAvg,binding.heartRate, data.isLive, "hr")
    }

    // searchNames select which metric level table is used to classify the value
    private fun setupMetric(
        data: MetricData?,
        avgData: MetricData?,
        layoutMetricValueBinding: HeroMetricItemBinding,
        isLive: Boolean?,
        vararg searchNames: String
    ) = with(layoutMetricValueBinding) {
        tvTitle.text = data?.title
        icIcon.setImageResource(getIconResFromUrl(data?.icon ?: ""))
        // A value is shown only on a live card and only when it is not blank; otherwise the tile
        // reads "--".
        tvValue.text = if (isLive == true) {
            data?.value?.takeIf { it.isNotBlank() } ?: "--"
        } else {
            "--"
        }

        // A missing numeric value is classified as 0, and toInt truncates, so 72.9 is looked up as
        // 72.
        val state = getMetricLevel((data?.numericalValue ?: 0.0).toInt(), *searchNames)

        // The level chip shows only when a level is found and the card is live; its label, text
        // color and background come from that level.
        if (state != null && isLive == true) {

            val bgColor =
                (state.backgroundColorDetail?.getColorString() ?: "").toSafeColorInt()
            val textColor = (state.textColor ?: "").toSafeColorInt()
            tvState.show()
            tvState.text = state.label
            tvState.setTextColor(textColor)
            tvState.background = createDrawable(intArrayOf(bgColor, bgColor), 8f, 8f, textColor, 1)
        } else {
            if (isLive == true) {
                tvState.invisible()
            } else {
                tvState.hide()
            }

        }

        // The average line is filled even when the card is not live, using "--" for a missing or
        // blank average.
        tvAvgValue.text = root.context.getString(
            R.string.lbl_value_day_avg,
            avgData?.value?.takeIf { it.isNotBlank() } ?: "--"
        )

        // A missing average entry or a null trend flag passes null, so no arrow is drawn.
        val iconRes = when (avgData?.isGreaterThanYesterday) {
            true -> R.drawable.ic_up_arrow
            false -> R.drawable.ic_down_arrow
            else -> null
        }
        tvAvgValue.setStartDrawable(iconRes)

        // The listener is set again on every bind, so a recycled tile reports its current
        // deeplink; a missing entry sends an empty string, and a null onClick ignores taps.
        root.setOnClickListener {
            onClick?.invoke(data?.deeplink ?: "")
        }
    }
}
