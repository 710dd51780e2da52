/*
 * Fills one sleep-efficiency section from a SleepEfficiencyRvItem by setting the header, score and
 * duration texts. It then rebuilds the breakdown container with one inflated row per breakdown
 * entry, in list order.
 */
package com.application.continuex.features.main.home.sleep.viewHolder

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.SleepBreakdownItemBinding
import com.application.continuex.databinding.SleepEffSectionLayoutBinding
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepEfficiencyRvItem

class SleepEfficiencyViewHolder(private val binding: SleepEffSectionLayoutBinding,private val context: Context) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: SleepEfficiencyRvItem) {
        binding.tvHeader.text = data.header
        binding.tvSubtitle.text = data.subHeader
        binding.tvSubtitleClick.text = data.clickButtonText
        binding.tvEfficiency.text = data.title
        binding.tvEfficiencyValue.text = data.score
        // A null duration, textBlock or value leaves these TextViews with null text, so they show
        // nothing.
        binding.tvDurationTitle.text = data.duration?.textBlock?.text
        binding.tvDurationValue.text = data.duration?.value?.text
        // One inflater is created per bind and reused for every breakdown row below.
        val layoutInflater = LayoutInflater.from(context)
        // Clear if recycled
        binding.breakdownContainer.removeAllViews()

        data.breakdown.forEach { breakdown ->
            val itemBinding =
                SleepBreakdownItemBinding.inflate(
                    layoutInflater,
                    binding.breakdownContainer,
                    false
                )
            itemBinding.tvTitle.text = breakdown.textBlock?.text
            itemBinding.tvValue.text = breakdown.value?.text
            binding.breakdownContainer.addView(itemBinding.root)
        }
    }
}
