/*
 * Shows one activity log's detail screen as a list of mixed rows: an activity card, graph rows, a
 * food list and a footer. getItemViewType picks a view type from each item's runtime class,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder checks the item's class
 * again before binding. Graph holders are registered with the shared GraphCoordinator when bound
 * and unregistered in onViewRecycled, so each registration is paired with a release. The edit
 * callback is handed to every card holder.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.commons.ui.graphs.GraphCoordinator
import com.application.continuex.databinding.FoodDetailListBinding
import com.application.continuex.databinding.LogActivityDetailsCardBinding
import com.application.continuex.databinding.MetricDetailGraphItemBinding
import com.application.continuex.features.main.home.Footer
import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.features.main.home.repository.ItemDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Items are typed as Any so one list can mix logs, graphs, food lists and footers; lifecycleOwner
 * goes only to graph holders and onClickEdit only to card holders.
 */
class LogActivityDetailsAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val graphCoordinator: GraphCoordinator,
    private val onClickEdit:()-> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(LogActivityDetailsDiff()) {

    /**
     * View type codes are used only inside this adapter, to connect getItemViewType with
     * onCreateViewHolder.
     */
    companion object {
        const val TYPE_ACTIVITY_CARD = 0
        const val TYPE_FOOTER = 1
        const val TYPE_ACTIVITY_GRAPHS = 2
        const val TYPE_FOOD_LIST = 3
    }


    override fun getItemViewType(position: Int): Int {
        // Any ArrayList is treated as the food list without checking its element type, and
        // unmatched items fall back to the card type.
        return when (val item = getItem(position)) {
            is ArrayList<*> -> TYPE_FOOD_LIST
            is ActivityLog -> TYPE_ACTIVITY_CARD
            is ActivityGraph -> TYPE_ACTIVITY_GRAPHS
            is Footer -> TYPE_FOOTER
            else -> TYPE_ACTIVITY_CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ACTIVITY_CARD -> {
                val binding = LogActivityDetailsCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LogActivityCardViewHolder(binding, onClickEdit)
            }

            TYPE_ACTIVITY_GRAPHS -> {
                val binding = MetricDetailGraphItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ActivityGraphViewHolder(binding,lifecycleOwner)
            }

            TYPE_FOOD_LIST-> {
                val binding = FoodDetailListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                FoodDetailListViewHolder(binding)
            }

            TYPE_FOOTER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.rv_footer_item, parent, false)
                // The footer gets an anonymous holder and onBindViewHolder has no Footer branch,
                // so nothing is ever bound to it.
                return object : RecyclerView.ViewHolder(view) {}
            }

            else -> {
                val binding = LogActivityDetailsCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LogActivityCardViewHolder(binding,onClickEdit)
            }
        }

    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ActivityGraphViewHolder)
            // Matches the registerGraph call in onBindViewHolder, so a recycled graph view is not
            // kept by the coordinator.
            graphCoordinator.unregisterGraph(holder.binding.graph)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder checks guard against a holder of the wrong type; footers and unmatched items
        // are left unbound.
        when (val data = getItem(position)) {
            is ActivityLog -> {
                if (holder is LogActivityCardViewHolder) {
                    holder.bind(data)
                }
            }

            is ActivityGraph -> {
                if (holder is ActivityGraphViewHolder) {
                    holder.bind(data)
                    // Registered after bind, so the coordinator receives the graph with its data
                    // already set.
                    graphCoordinator.registerGraph(holder.binding.graph)
                }
            }

            is ArrayList<*> -> {
                (holder as? FoodDetailListViewHolder)?.bind(data as ArrayList<ItemDetail>)
            }


        }
    }

    class LogActivityCardViewHolder(
        private val binding: LogActivityDetailsCardBinding,
        private val onClickEdit:()-> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(activityData: ActivityLog) {
            // Formats a 12-hour time with an AM/PM marker in the device's default locale; it is
            // built again on every bind.
            val timeFormatter = SimpleDateFormat("hh:mm a", Locale.getDefault())

            // The listener is set again on every bind, so a recycled holder calls the callback it
            // was given.
            binding.icEditIcon.setOnClickListener {
                onClickEdit.invoke()
            }

            // Notes views are hidden or shown on every bind, so a recycled holder reflects the
            // current row.
            if(activityData.userNotes.isNullOrEmpty()){
                binding.tvNotesTitle.visibility = View.GONE
                binding.tvNotes.visibility = View.GONE
                binding.notesSeparator.visibility = View.GONE
            } else {
                binding.tvNotesTitle.visibility = View.VISIBLE
                binding.tvNotes.visibility = View.VISIBLE
                binding.notesSeparator.visibility = View.VISIBLE
            }
            // The text is set even when the notes views are hidden.
            binding.tvNotes.text = activityData.userNotes

            // Only the exact string "nutrition" gets the food layout; any other value, including
            // null, takes the workout branch.
            if (activityData.activityLogType == "nutrition") {

                val nutrition = activityData.nutrition
                if (nutrition != null) {
                    //number of items beyond the first one
                    val containerCount = nutrition.totalItems?.minus(1) ?: 0

                    //just render the first item.
                    nutrition.itemDetails?.firstOrNull()?.let {
                        // For example, totalItems 4 gives containerCount 3 and the text "Apple + 3
                        // items". totalItems 2 gives 1, which adds no suffix because the check is
                        // > 1, and a null totalItems gives 0.
                        binding.tvName.text = "${it.name}${if (containerCount > 1) " + $containerCount items" else ""}"
                    } ?: run {
                        binding.tvName.text = "Unknown Food"
                    }
                }

                binding.tvEndDate.visibility = View.GONE
                binding.tvDuration.visibility = View.GONE
                binding.dividerView.visibility = View.GONE
                binding.dividerViewTime.visibility = View.GONE
            }
            else {
                binding.tvName.text = activityData.workout?.itemDetails?.firstOrNull()?.name

                binding.tvEndDate.visibility = View.VISIBLE
                binding.tvDuration.visibility = View.VISIBLE

                // A missing end time falls back to the current time, so an activity with no end
                // shows "now" as its end.
                val endDateInLong = activityData.endTime ?: System.currentTimeMillis()
                binding.tvEndDate.text = timeFormatter.format(Date(endDateInLong))

                // For example, a start at 10:00 and an end at 10:45 give 2,700,000 ms, which is 45
                // mins. toMinutes truncates, so 90 s shows as 1. If both times are null, the
                // result is close to 0.
                val totalDuration =
                    endDateInLong - (activityData.startTime ?: System.currentTimeMillis())
                val totalDurationInMins = TimeUnit.MILLISECONDS.toMinutes(totalDuration)
                binding.tvDuration.text = "$totalDurationInMins mins"
            }

            // The start time is shown for both branches and falls back to the current time when
            // missing.
            val startDateInLong = activityData.startTime ?: System.currentTimeMillis()
            binding.tvStartDate.text = timeFormatter.format(Date(startDateInLong))
        }
    }

}
