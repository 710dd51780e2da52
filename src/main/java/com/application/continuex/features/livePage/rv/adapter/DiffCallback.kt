/*
 * Tells DiffUtil how to match and compare LiveMetricRvItem entries between an old and a new list.
 * areItemsTheSame decides identity: two items match only when both are the same subclass, with
 * title items keyed by their title text and the other four kinds by id. areContentsTheSame then
 * uses equality to decide whether a matched item must be rebound. A pair of different subclasses
 * fails both checks.
 */
package com.application.continuex.features.livePage.rv.adapter

import androidx.recyclerview.widget.DiffUtil
import com.application.continuex.features.livePage.rv.model.LiveAverageMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveExpandedMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveGraphOverlayRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricTitleRvItem

class DiffCallback : DiffUtil.ItemCallback<LiveMetricRvItem>() {
    override fun areItemsTheSame(oldItem: LiveMetricRvItem, newItem: LiveMetricRvItem): Boolean {
        return when {
            oldItem is LiveMetricTitleRvItem && newItem is LiveMetricTitleRvItem -> {
                // Title text serves as the identity, so renaming a title appears as a removal plus
                // an insertion rather than a change.
                oldItem.title == newItem.title
            }
            oldItem is LiveMetricCardRvItem && newItem is LiveMetricCardRvItem -> {
                // Ids are compared only within one subclass, so a LiveMetricCardRvItem and a
                // LiveExpandedMetricCardRvItem that both have id 5 count as different items.
                oldItem.id == newItem.id
            }
            oldItem is LiveAverageMetricCardRvItem && newItem is LiveAverageMetricCardRvItem -> {
                oldItem.id == newItem.id
            }
            oldItem is LiveExpandedMetricCardRvItem && newItem is LiveExpandedMetricCardRvItem -> {
                oldItem.id == newItem.id
            }
            oldItem is LiveGraphOverlayRvItem && newItem is LiveGraphOverlayRvItem -> {
                oldItem.id == newItem.id
            }
            else -> false
        }
    }

    /**
     * DiffUtil asks this only for pairs that areItemsTheSame accepted, and a false result makes
     * the adapter rebind that position.
     */
    override fun areContentsTheSame(oldItem: LiveMetricRvItem, newItem: LiveMetricRvItem): Boolean {
        return when {
            oldItem is LiveMetricTitleRvItem && newItem is LiveMetricTitleRvItem -> {
                oldItem == newItem
            }
            oldItem is LiveMetricCardRvItem && newItem is LiveMetricCardRvItem -> {
                oldItem == newItem
            }
            oldItem is LiveAverageMetricCardRvItem && newItem is LiveAverageMetricCardRvItem -> {
                oldItem == newItem
            }
            oldItem is LiveExpandedMetricCardRvItem && newItem is LiveExpandedMetricCardRvItem -> {
                oldItem == newItem
            }
            oldItem is LiveGraphOverlayRvItem && newItem is LiveGraphOverlayRvItem -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
