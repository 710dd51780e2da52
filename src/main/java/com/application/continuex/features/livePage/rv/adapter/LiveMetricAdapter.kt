/*
 * Turns beta-page items into cards. getType sets the view type, onCreateViewHolder maps that type
 * to a binding and holder, and onBindViewHolder hands the item to whichever holder it received.
 * List updates go through ListAdapter with DiffCallback.
 */
package com.application.continuex.features.livePage.rv.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.core.ui.DeviceScreenClassifier
import com.application.continuex.databinding.ItemHomeGraphMetricCardBinding
import com.application.continuex.databinding.ItemHomeGraphMetricCardSmBinding
import com.application.continuex.databinding.ItemIcaGraphCardBinding
import com.application.continuex.databinding.ItemLiveBigHomeMetricCardBinding
import com.application.continuex.databinding.ItemLiveHomeMetricCardBinding
import com.application.continuex.databinding.ItemLiveMetricTitleBinding
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem

/**
 * Beta page list: the item's own type picks the holder, and every card reports taps to onClick.
 */
class LiveMetricAdapter(
    private val onClick: (LiveMetricRvItem) -> Unit,
    private val deviceScreenClassifier: DeviceScreenClassifier
) : ListAdapter<LiveMetricRvItem, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * The item's getType value is used directly as the view type, so it must equal one of the
     * LiveMetricRvItem constants, or the plain card is used.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type not listed here falls back to the plain metric card; the title and graph
        // holders are built without the click callback.
        return when (viewType) {
            LiveMetricRvItem.LIVE_METRIC_TITLE_ITEM ->
                LiveMetricTitleViewHolder(ItemLiveMetricTitleBinding.inflate(inflater, parent, false))
            LiveMetricRvItem.LIVE_AVERAGE_METRIC_CARD_ITEM ->
                LiveAverageMetricViewHolder(ItemLiveBigHomeMetricCardBinding.inflate(inflater, parent, false), onClick)
            LiveMetricRvItem.LIVE_EXPANDED_METRIC_CARD_ITEM -> {
                // Screen size is read when a holder is created, not on each bind, so the small
                // layout and the isSmall flag given to the holder always agree.
                val isSmall = deviceScreenClassifier.isSmallScreenDevice()
                val binding = if (isSmall) ItemHomeGraphMetricCardSmBinding.inflate(inflater, parent, false)
                else ItemHomeGraphMetricCardBinding.inflate(inflater, parent, false)
                LiveExpandedMetricViewHolder(binding, onClick, isSmall)
            }
            LiveMetricRvItem.LIVE_GRAPH_METRIC_CARD ->
                LiveGraphOverlayViewHolder(ItemIcaGraphCardBinding.inflate(inflater, parent, false))
            else -> LiveMetricCardViewHolder(ItemLiveHomeMetricCardBinding.inflate(inflater, parent, false), onClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Dispatch is by holder class; each bind takes the general item type and checks it itself,
        // as LiveGraphOverlayViewHolder does.
        when (holder) {
            is LiveMetricTitleViewHolder -> holder.bind(item)
            is LiveMetricCardViewHolder -> holder.bind(item)
            is LiveAverageMetricViewHolder -> holder.bind(item)
            is LiveExpandedMetricViewHolder -> holder.bind(item)
            is LiveGraphOverlayViewHolder -> holder.bind(item)
        }
    }
}
