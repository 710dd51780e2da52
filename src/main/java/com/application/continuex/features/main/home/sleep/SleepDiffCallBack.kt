/*
 * Tells the list differ which sleep rows are the same entry and whether a matched row must be
 * redrawn. areItemsTheSame pairs two rows only when both have the same concrete type and share a
 * key. For most types the key is the title; for graph rows it is the metric type inside
 * metricData. The differ calls areContentsTheSame only for pairs that already matched; it compares
 * the two rows with equals. Any pair of rows with different types counts as different items.
 */
package com.application.continuex.features.main.home.sleep

import androidx.recyclerview.widget.DiffUtil
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepEfficiencyRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepGraphRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepInfoCardRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepMetricSectionItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesOptionsListRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesRvItem

class SleepDiffCallBack : DiffUtil.ItemCallback<SleepRvItem>() {
    /**
     * Because titles are the keys, two rows of the same type with identical titles look like one
     * entry to the differ. A row whose title changes is treated as a removal plus an insertion
     * rather than an update.
     */
    override fun areItemsTheSame(oldItem: SleepRvItem, newItem: SleepRvItem): Boolean {
        return when {
            oldItem is SleepEfficiencyRvItem && newItem is SleepEfficiencyRvItem ->
                oldItem.title == newItem.title
            // Both sides use safe calls. Two graph rows with null metricData compare null == null,
            // so they count as the same item.
            oldItem is SleepGraphRvItem && newItem is SleepGraphRvItem ->
                oldItem.metricData?.metricType == newItem.metricData?.metricType
            oldItem is SleepInfoCardRvItem && newItem is SleepInfoCardRvItem ->
                oldItem.title == newItem.title
            oldItem is SleepMetricSectionItem && newItem is SleepMetricSectionItem ->
                oldItem.title == newItem.title
            oldItem is SleepStagesRvItem && newItem is SleepStagesRvItem ->
                oldItem.title == newItem.title
            oldItem is SleepStagesOptionsListRvItem && newItem is SleepStagesOptionsListRvItem ->
                oldItem.title == newItem.title
            else -> false
        }
    }

    /**
     * This relies on each row type's equals. If a type does not override equals, this is reference
     * equality, and every newly built instance counts as changed and is rebound.
     */
    override fun areContentsTheSame(oldItem: SleepRvItem, newItem: SleepRvItem): Boolean {
        return when {
            oldItem is SleepEfficiencyRvItem && newItem is SleepEfficiencyRvItem ->
                oldItem == newItem
            oldItem is SleepGraphRvItem && newItem is SleepGraphRvItem ->
                oldItem == newItem
            oldItem is SleepInfoCardRvItem && newItem is SleepInfoCardRvItem ->
                oldItem == newItem
            oldItem is SleepMetricSectionItem && newItem is SleepMetricSectionItem ->
                oldItem == newItem
            oldItem is SleepStagesRvItem && newItem is SleepStagesRvItem ->
                oldItem == newItem
            oldItem is SleepStagesOptionsListRvItem && newItem is SleepStagesOptionsListRvItem ->
                oldItem == newItem
            else -> false
        }
    }
}
