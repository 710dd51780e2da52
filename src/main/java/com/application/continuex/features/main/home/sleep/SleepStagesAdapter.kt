/*
 * Drives the sleep detail list: a ListAdapter that diffs SleepRvItem lists with SleepDiffCallBack.
 * It picks a view holder from each item's type number and binds a row only when the holder class
 * and item class agree. The constructor callbacks are passed on to holders: info taps go to metric
 * sections, and pill taps go to the options row. The getter for the selected stage set goes to
 * both the options and graph holders. Graph holders register their graph with the shared
 * GraphCoordinator on bind and unregister it when recycled.
 */
package com.application.continuex.features.main.home.sleep

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.commons.ui.graphs.GraphCoordinator
import com.application.continuex.databinding.SleepDetailKnowMoreBinding
import com.application.continuex.databinding.SleepDetailStageSectionBinding
import com.application.continuex.databinding.SleepEffSectionLayoutBinding
import com.application.continuex.databinding.SleepGraphItemBinding
import com.application.continuex.databinding.SleepMetricSectionLayoutBinding
import com.application.continuex.databinding.SleepStageOptionsSectionBinding
import com.application.continuex.features.activity_logging.activityLoggingDetail.FooterViewHolder
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepEfficiencyRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepGraphRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepInfoCardRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepMetricSectionItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesOptionsListRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesRvItem
import com.application.continuex.features.main.home.sleep.viewHolder.SleepEfficiencyViewHolder
import com.application.continuex.features.main.home.sleep.viewHolder.SleepGraphViewHolder
import com.application.continuex.features.main.home.sleep.viewHolder.SleepKnowMoreViewHolder
import com.application.continuex.features.main.home.sleep.viewHolder.SleepMetricSectionViewHolder
import com.application.continuex.features.main.home.sleep.viewHolder.SleepStagesOptionsViewHolder
import com.application.continuex.features.main.home.sleep.viewHolder.SleepStagesViewHolder
import com.application.continuex.features.trend.models.InfoData

/**
 * getSleepStage is a function rather than a Set, so holders read the selection current when they
 * call it, not the one current when the adapter was built.
 */
class SleepStagesAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val graphCoordinator: GraphCoordinator,
    private val onClickInformation: (InfoData?) -> Unit,
    private val onClickSleepStagePill : (String) -> Unit,
    private val getSleepStage : () -> Set<String>

) :
    ListAdapter<SleepRvItem, RecyclerView.ViewHolder>(SleepDiffCallBack()) {

    /**
     * The item's type number is the only thing onCreateViewHolder uses to choose a holder. Items
     * with equal type numbers share recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Mapping: 0 is the know-more card, 1 stages, 2 metric section, 3 graph, 4 efficiency and
        // 6 the stage options. Any other number, 5 included, gets the footer. Each number must
        // agree with the type its item class reports. Otherwise onBindViewHolder's class checks
        // fail and the row stays unbound instead of crashing.
        return when (viewType) {
            0 -> {
                val binding = SleepDetailKnowMoreBinding.inflate(inflater, parent, false)
                SleepKnowMoreViewHolder(binding)
            }

            1 -> {
                val binding = SleepDetailStageSectionBinding.inflate(inflater, parent, false)
                SleepStagesViewHolder(binding, parent.context)
            }

            2 -> {
                val binding = SleepMetricSectionLayoutBinding.inflate(inflater,parent,false)
                SleepMetricSectionViewHolder(binding,onClickInformation)
            }


            3 ->{
                 val view = SleepGraphItemBinding.inflate(inflater,parent,false)
                SleepGraphViewHolder(view,lifecycleOwner,getSleepStage)
            }


            4 -> {
                val binding = SleepEffSectionLayoutBinding.inflate(inflater, parent, false)
                SleepEfficiencyViewHolder(binding, parent.context)
            }

            6 -> {
                val view = SleepStageOptionsSectionBinding.inflate(inflater, parent, false)
                SleepStagesOptionsViewHolder(view, onClickSleepStagePill, getSleepStage)
            }

            else -> {
                // Footer for any other view type
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_sleep_footer_item, parent, false)
               // The footer has no branch in onBindViewHolder, so it only ever shows its inflated
               // layout.
               FooterViewHolder(view)
            }
        }
    }

    /**
     * Each branch checks both the holder and the item. For example, if position 2 reports type 3,
     * it gets a SleepGraphViewHolder; it is bound and registered only if the item there is a
     * SleepGraphRvItem. Otherwise the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)

        when (holder) {
            is SleepKnowMoreViewHolder -> {
                if (data is SleepInfoCardRvItem)
                    holder.bind(data)
            }

            is SleepStagesViewHolder -> {
                if (data is SleepStagesRvItem)
                    holder.bind(data)
            }

            is SleepEfficiencyViewHolder -> {
                if (data is SleepEfficiencyRvItem)
                    holder.bind(data)
            }

            is SleepMetricSectionViewHolder -> {
                if(data is SleepMetricSectionItem)
                    holder.bind(data)
            }
            is SleepGraphViewHolder -> {
                if(data is SleepGraphRvItem){
                    holder.bind(data)
                    // This runs on every bind, including when an existing holder is rebound after
                    // a list update. It is paired with unregisterGraph in onViewRecycled.
                    graphCoordinator.registerGraph(holder.binding.graph)
                }
            }

            is SleepStagesOptionsViewHolder -> {
                if (data is SleepStagesOptionsListRvItem)
                    holder.bind(data)
            }

        }
    }

    /**
     * Only graph holders need cleanup here. Unregistering on recycle stops the coordinator from
     * keeping a graph view that is about to be reused for other data.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if(holder is SleepGraphViewHolder){
            graphCoordinator.unregisterGraph(holder.binding.graph)
        }
    }
}
