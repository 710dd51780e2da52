/*
 * Tells RecyclerView's DiffUtil how to compare two versions of the home list, whose rows are
 * HomeRvItem subtypes. DiffUtil first calls areItemsTheSame to decide whether an old row and a new
 * row are the same entry, using a key chosen per subtype. Only for pairs that pass does it call
 * areContentsTheSame to decide whether the row must be rebound. Rows of different subtypes never
 * match, so a row whose type changes shows as a removal plus an insertion.
 */
package com.application.continuex.features.main.home.rv

import androidx.recyclerview.widget.DiffUtil
import com.application.continuex.features.main.home.rv.items.ActivityLogsSectionItem
import com.application.continuex.features.main.home.rv.items.AverageMetricCardItem
import com.application.continuex.features.main.home.rv.items.DeviceStatusRvItem
import com.application.continuex.features.main.home.rv.items.GraphMetricCardItem
import com.application.continuex.features.main.home.rv.items.HeroMetricCardItem
import com.application.continuex.features.main.home.rv.items.HomeRvItem
import com.application.continuex.features.main.home.rv.items.MetricCardItem
import com.application.continuex.features.main.home.rv.items.RichInfoCardItem
import com.application.continuex.features.main.home.rv.items.SectionTitleItem
import com.application.continuex.features.main.home.rv.items.TextInfoCardItem
import com.application.continuex.features.main.home.rv.items.WaveMetricCardItem

class DiffCallback : DiffUtil.ItemCallback<HomeRvItem>() {
    override fun areItemsTheSame(
        oldItem: HomeRvItem,
        newItem: HomeRvItem
    ): Boolean {
        // Keys differ by type: title for most types, id for MetricCardItem and HeroMetricCardItem,
        // deeplink for RichInfoCardItem and deviceState for DeviceStatusRvItem. Because
        // DeviceStatusRvItem is keyed on its state, a change of state is diffed as the old row
        // removed and a new row inserted, not as an update of one row.
        return when {
            oldItem is ActivityLogsSectionItem && newItem is ActivityLogsSectionItem ->
                oldItem.title == newItem.title
            oldItem is AverageMetricCardItem && newItem is AverageMetricCardItem ->
                oldItem.title == newItem.title
            oldItem is GraphMetricCardItem && newItem is GraphMetricCardItem ->
                oldItem.title == newItem.title
            oldItem is MetricCardItem && newItem is MetricCardItem ->
                oldItem.id == newItem.id
            oldItem is RichInfoCardItem && newItem is RichInfoCardItem ->
                oldItem.deeplink == newItem.deeplink
            oldItem is SectionTitleItem && newItem is SectionTitleItem ->
                oldItem.title == newItem.title
            oldItem is TextInfoCardItem && newItem is TextInfoCardItem ->
                oldItem.title == newItem.title
            oldItem is DeviceStatusRvItem && newItem is DeviceStatusRvItem ->
                oldItem.deviceState == newItem.deviceState
            oldItem is WaveMetricCardItem && newItem is WaveMetricCardItem ->
                oldItem.title == newItem.title
            oldItem is HeroMetricCardItem && newItem is HeroMetricCardItem ->
                oldItem.id == newItem.id
            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: HomeRvItem,
        newItem: HomeRvItem
    ): Boolean {
        // Compares with equals, so any property difference triggers a rebind, for example a
        // SectionTitleItem whose title matches but whose other properties differ. A subtype added
        // to HomeRvItem needs a branch here and one in areItemsTheSame, or it falls to else in
        // both and is never matched to its earlier version.
        return when {
            oldItem is ActivityLogsSectionItem && newItem is ActivityLogsSectionItem ->
                oldItem == newItem
            oldItem is AverageMetricCardItem && newItem is AverageMetricCardItem ->
                oldItem == newItem
            oldItem is GraphMetricCardItem && newItem is GraphMetricCardItem ->
                oldItem == newItem
            oldItem is MetricCardItem && newItem is MetricCardItem ->
                oldItem == newItem
            oldItem is RichInfoCardItem && newItem is RichInfoCardItem ->
                oldItem == newItem
            oldItem is SectionTitleItem && newItem is SectionTitleItem ->
                oldItem == newItem
            oldItem is TextInfoCardItem && newItem is TextInfoCardItem ->
                oldItem == newItem
            oldItem is DeviceStatusRvItem && newItem is DeviceStatusRvItem ->
                oldItem == newItem
            oldItem is WaveMetricCardItem && newItem is WaveMetricCardItem ->
                oldItem == newItem
            oldItem is HeroMetricCardItem && newItem is HeroMetricCardItem ->
                oldItem == newItem
            else -> false
        }
    }
}
