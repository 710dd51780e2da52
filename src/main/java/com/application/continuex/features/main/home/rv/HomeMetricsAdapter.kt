/*
 * Builds the home screen's scrolling list out of many card types that share one adapter. Each item
 * in the submitted list carries a type constant. onCreateViewHolder turns that constant into a
 * layout binding and a matching view holder. onBindViewHolder then pairs each holder class with
 * its item class and hands the item over. The constructor's click callbacks and helpers are passed
 * into the holders when they are created. Most card layouts also receive the same
 * helpUsImproveView object in their focus container.
 */
package com.application.continuex.features.main.home.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.commons.ui.focusOverlay.FocusContainer
import com.application.continuex.core.ui.DeviceScreenClassifier
import com.application.continuex.databinding.ActivitySectionLayoutBinding
import com.application.continuex.databinding.HeroMetricCardBinding
import com.application.continuex.databinding.ItemHomeGraphMetricCardBinding
import com.application.continuex.databinding.ItemHomeGraphMetricCardSmBinding
import com.application.continuex.databinding.ItemLiveBigHomeMetricCardBinding
import com.application.continuex.databinding.ItemLiveHomeMetricCardBinding
import com.application.continuex.databinding.ItemPeriodTrackerCardBinding
import com.application.continuex.databinding.ItemRichInfoCardBinding
import com.application.continuex.databinding.ItemRichInfoCardSmBinding
import com.application.continuex.databinding.ItemSectionTitleBinding
import com.application.continuex.databinding.ItemTextCardBinding
import com.application.continuex.databinding.ItemWavesMetricCardBinding
import com.application.continuex.databinding.RvItemDeviceStatusBinding
import com.application.continuex.features.main.home.rv.items.ActivityLogsSectionItem
import com.application.continuex.features.main.home.rv.items.AverageMetricCardItem
import com.application.continuex.features.main.home.rv.items.DeviceStatusRvItem
import com.application.continuex.features.main.home.rv.items.GraphMetricCardItem
import com.application.continuex.features.main.home.rv.items.HeroMetricCardItem
import com.application.continuex.features.main.home.rv.items.HomeRvItem
import com.application.continuex.features.main.home.rv.items.MetricCardItem
import com.application.continuex.features.main.home.rv.items.PeriodTrackerCardRvItem
import com.application.continuex.features.main.home.rv.items.RichInfoCardItem
import com.application.continuex.features.main.home.rv.items.SectionTitleItem
import com.application.continuex.features.main.home.rv.items.TextInfoCardItem
import com.application.continuex.features.main.home.rv.items.WaveMetricCardItem
import com.application.continuex.features.main.home.rv.viewHolder.ActivityLogsSectionViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.AverageMetricCardViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.DeviceStatusViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.GraphMetricCardViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.HeroMetricViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.MetricCardViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.PeriodTrackerCardViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.RichInfoCardViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.SectionTitleViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.TextInfoCardViewHolder
import com.application.continuex.features.main.home.rv.viewHolder.WaveMetricCardViewHolder
import com.application.continuex.features.mood_logs.presentation.activity.MoodEditParcel
import com.application.continuex.features.trustedTime.TimeProvider

/**
 * Adapter backing the home list; most callbacks default to no-op lambdas so callers pass only the
 * ones their screen uses, while onClick, onPeriodCardClick, the classifier, the time provider and
 * helpUsImproveView must always be supplied. DiffCallback is the item callback ListAdapter uses to
 * compare an old list with a newly submitted one and dispatch only the changed rows.
 */
class HomeMetricsAdapter(
    private val deviceScreenClassifier: DeviceScreenClassifier,
    private val timeProvider: TimeProvider,
    private val onClick: (String) -> Unit,
    private val onPeriodCardClick: () -> Unit,
    private val onClickActivityLog: (String,String) -> Unit = { _, _ -> },
    private val onMoodClick: (MoodEditParcel) -> Unit = {},
    private val onLogButtonClick: () -> Unit = {},
    private val onLoggingHeaderClick: () -> Unit = {},
    private val onAddActivityClick: () -> Unit = {},
    private val onStartActivityClick: () -> Unit={},
    private val onAddFoodClick: () -> Unit = {},
    private val onAddMoodClick: () -> Unit = {},
    private val helpUsImproveView: View,
) : ListAdapter<HomeRvItem, RecyclerView.ViewHolder>(DiffCallback()) {

    // The view type is the item's own type constant, so every item reporting the same constant
    // shares one pool of recycled holders, and onCreateViewHolder must handle each constant items
    // can report.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    // Creates a holder for a view type; RecyclerView calls this only when no recycled holder of
    // that type is free, so anything done here, like attaching helpUsImproveView, happens once per
    // holder rather than once per bind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HomeRvItem.ITEM_METRIC_CARD -> {
                val binding = ItemLiveHomeMetricCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The one helpUsImproveView instance from the constructor is given to this card's
                // focus container, and the same instance goes to every other card type that calls
                // setContentView below.
                binding.focusContainer.setContentView(helpUsImproveView)
                MetricCardViewHolder(binding, onClick)
            }

            HomeRvItem.ITEM_AVERAGE_METRIC_CARD -> {
                val binding = ItemLiveBigHomeMetricCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.focusContainer.setContentView(helpUsImproveView)

                // This card is the only one besides graph cards and section titles that also
                // receives the time provider.
                AverageMetricCardViewHolder(
                    binding = binding,
                    timeProvider = timeProvider,
                    onClick = onClick
                )
            }


            HomeRvItem.ITEM_GRAPH_METRIC_CARD -> {
                // The small-screen check runs at creation time, so a holder keeps the layout
                // chosen when it was built. The two branches return different binding classes,
                // which makes this val their common supertype; GraphMetricCardViewHolder must
                // therefore accept either layout.
                val binding = if (deviceScreenClassifier.isSmallScreenDevice()) {
                    val b = ItemHomeGraphMetricCardSmBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    b.focusContainer.setContentView(helpUsImproveView)

                    b
                } else {
                    val b = ItemHomeGraphMetricCardBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    b.focusContainer.setContentView(helpUsImproveView)

                    b
                }

                GraphMetricCardViewHolder(binding, onClick, timeProvider)
            }

            // Text cards get only the click callback, and no content is placed in a focus
            // container for them.
            HomeRvItem.ITEM_TEXT_INFO_CARD -> {
                val binding = ItemTextCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextInfoCardViewHolder(binding, onClick)
            }

            HomeRvItem.ITEM_RICH_INFO_CARD -> {
                // Same small-screen split as graph cards; RichInfoCardViewHolder likewise receives
                // whichever of the two bindings was inflated.
                val binding = if (deviceScreenClassifier.isSmallScreenDevice()) {
                    val b = ItemRichInfoCardSmBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    b.focusContainer.setContentView(helpUsImproveView)
                    b
                } else {
                    val b = ItemRichInfoCardBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                    b.focusContainer.setContentView(helpUsImproveView)
                    b
                }

                RichInfoCardViewHolder(binding, onClick)
            }

            // Section titles need the time provider but no click callback and no focus container
            // content.
            HomeRvItem.ITEM_SECTION_TITLE -> {
                val binding = ItemSectionTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                SectionTitleViewHolder(binding,timeProvider)
            }

            HomeRvItem.DEVICE_STATUS_ITEM -> {
                val binding = RvItemDeviceStatusBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.focusContainer.setContentView(helpUsImproveView)
                // The device status holder receives no callbacks, so taps on this card are not
                // routed through this adapter.
                DeviceStatusViewHolder(binding)
            }

            // Footer rows use a bare layout with an anonymous holder; no onBindViewHolder branch
            // matches it, so the footer shows only what the layout itself contains.
            HomeRvItem.ITEM_FOOTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_footer_item, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }

            HomeRvItem.ITEM_ACTIVITY_LOG_SECTION -> {
                val binding = ActivitySectionLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // The activity log section is the only holder given a LayoutInflater and a
                // Context, both taken from the parent. It also receives seven of the constructor's
                // callbacks. The (String, String) callback is passed under the parameter name
                // onCLick.
                ActivityLogsSectionViewHolder(
                    binding = binding,
                    onCLick = onClickActivityLog,
                    onMoodClick = onMoodClick,
                    onLoggingHeaderClick = onLoggingHeaderClick ,
                    onAddActivityClick = onAddActivityClick,
                    onStartNewActivityClick = onStartActivityClick ,
                    onAddFoodClick = onAddFoodClick                ,
                    onAddMoodClick = onAddMoodClick,
                    inflater = LayoutInflater.from(parent.context),
                    context = parent.context
                )
            }

            HomeRvItem.ITEM_PERIOD_TRACKER_CARD -> {
                val binding = ItemPeriodTrackerCardBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                binding.focusContainer.setContentView(helpUsImproveView)
                // The period tracker card uses its own two callbacks instead of the shared
                // onClick, so a tap on the card and a tap on its log button can be told apart.
                PeriodTrackerCardViewHolder(
                    binding = binding,
                    onPeriodCardClick = onPeriodCardClick,
                    onLogButtonClick = onLogButtonClick
                )
            }


            HomeRvItem.ITEM_WAVE_METRIC_CARD -> {
                val binding = ItemWavesMetricCardBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                binding.focusContainer.setContentView(helpUsImproveView)

                WaveMetricCardViewHolder(binding,onClick)
            }

            HomeRvItem.ITEM_HERO_METRIC_CARD -> {
                val binding = HeroMetricCardBinding.inflate(LayoutInflater.from(parent.context),parent,false)
                binding.focusContainer.setContentView(helpUsImproveView)

                HeroMetricViewHolder(binding, onClick)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_empty_item, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }
        }
    }


    // Looks up the item at this position and dispatches on the holder's class, taking the first
    // branch in the when that matches. Each branch binds only if the item has the class that
    // holder expects. If a holder and an item ever differ, for example when two item classes
    // report the same type constant, nothing is bound, and a recycled holder keeps showing its
    // previous item.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {

            is HeroMetricViewHolder -> {
                if (item is HeroMetricCardItem) holder.bind(item)
            }

            is ActivityLogsSectionViewHolder -> {
                if (item is ActivityLogsSectionItem) holder.bind(item)
            }

            is AverageMetricCardViewHolder -> {
                if (item is AverageMetricCardItem) holder.bind(item)
            }

            is GraphMetricCardViewHolder -> {
                if (item is GraphMetricCardItem) holder.bind(item)
            }

            is MetricCardViewHolder -> {
                // MetricCardViewHolder is built for ITEM_METRIC_CARD and gets MetricCardItem here.
                // The separate AverageMetricCardItem goes to its own holder in the branch above.
                if (item is MetricCardItem) holder.bind(item)
            }

            is RichInfoCardViewHolder -> {
                if (item is RichInfoCardItem) holder.bind(item)
            }

            is SectionTitleViewHolder -> {
                if (item is SectionTitleItem) holder.bind(item)
            }

            is TextInfoCardViewHolder -> {
                if (item is TextInfoCardItem) holder.bind(item)
            }

            is DeviceStatusViewHolder -> {
                // Device status and period tracker cards bind the same way as the others; only the
                // braces differ.
                if (item is DeviceStatusRvItem) {
                    holder.bind(item)
                }
            }

            is PeriodTrackerCardViewHolder -> {
                if (item is PeriodTrackerCardRvItem) {
                    holder.bind(item)
                }
            }

            is WaveMetricCardViewHolder -> {
                // Wave cards are the last branch; footer and empty-item holders match none of the
                // branches, so binding them does nothing.
                if (item is WaveMetricCardItem) holder.bind(item)
            }
        }
    }

}
