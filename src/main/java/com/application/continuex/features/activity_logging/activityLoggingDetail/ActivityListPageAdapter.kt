/*
 * Shows a day's activity logs as cards in a RecyclerView, with DiffUtil matching rows through
 * ActivityListPageDiffCallback. The adapter builds one card holder per row. bind picks the name,
 * time text, icons and tap action from the log's activityLogType: nutrition, workout or mood.
 * Nutrition and workout taps call onClick with the log id, the first item's name and the type
 * string. Mood taps pass the whole log to onMoodClick.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ActivityListItemCardBinding
import com.application.continuex.features.main.home.repository.ActivityLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ActivityListPageAdapter(
    private val onClick:(logId:String,name:String,type:String)->Unit,
    private val onMoodClick:(activityLog: ActivityLog)->Unit
) : ListAdapter<ActivityLog, RecyclerView.ViewHolder>(ActivityListPageDiffCallback()) {

    companion object {
        private const val ITEM_VIEW_TYPE = 0
    }

    /**
     * Every row uses the same view type, so onCreateViewHolder ignores viewType and always builds
     * a card holder.
     */
    override fun getItemViewType(position: Int): Int {
        return ITEM_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ActivityListItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityListItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivityListItemViewHolder) {
            holder.bind(getItem(position), onClick,onMoodClick)
        }
    }

    override fun getItemCount(): Int  {
        return currentList.size
    }


    class ActivityListItemViewHolder(private val binding: ActivityListItemCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Nutrition rows keep this zero-padded pattern, so 9:05 in the morning shows as 09:05 AM
         * in an English locale. Workout and mood rows overwrite the text with h:mm a and show 9:05
         * AM.
         */
        private val dateFormatter = SimpleDateFormat("hh:mm a", Locale.getDefault())

        fun bind(item: ActivityLog, onClick:(logId:String,name:String,type:String)->Unit,onMoodClick: (activityLog: ActivityLog) -> Unit) {
            binding.apply {
                // A log without startTime shows the current device time instead.
                tvStartTime.text =
                    dateFormatter.format(Date(item.startTime ?: System.currentTimeMillis()))
                if (item.activityLogType == "nutrition") {
                    item.nutrition?.let {
                        //nutrition
                        val itemCount =( it.totalItems?.minus(1) ?: 0)
                        it.itemDetails?.firstOrNull()?.let {
                            tvItemName.text =
                                it.name + if (itemCount > 1) " + $itemCount items" else ""
                        } ?: run {
                            tvItemName.text = "Unknown Food"
                        }

                    }
                    ivIconFood.visibility = View.VISIBLE
                    ivIconWorkout.visibility = View.INVISIBLE
                    durationTextView.visibility = View.GONE
                    // The listener is set again on each nutrition, workout or mood bind, so a
                    // recycled holder sends this log's id and name. A missing id is sent as an
                    // empty string.
                    root.setOnClickListener {
                        val name=item.nutrition?.itemDetails?.firstOrNull()?.name?:"name unavailable"
                        onClick(item.activityLogId.orEmpty(),name,"nutrition")
                    }
                } else if (item.activityLogType == "workout") {
                    root.setOnClickListener {
                        val name=item.workout?.itemDetails?.firstOrNull()?.name ?: "name unavailable"
                        onClick(item.activityLogId.orEmpty(),name,"workout")
                    }
                    // Workout
                    item.workout?.itemDetails?.firstOrNull()?.let {
                        tvItemName.text = it.name
                    } ?: run {
                        tvItemName.text = "Unknown Workout"
                    }

                    val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                    tvStartTime.text =
                        dateFormat.format(Date(item.startTime ?: System.currentTimeMillis()))
                    ivIconFood.visibility = View.INVISIBLE
                    ivIconWorkout.visibility = View.VISIBLE
                    durationTextView.visibility = View.VISIBLE
                }else if (item.activityLogType == "mood") {
                    root.setOnClickListener {
                      onMoodClick(item)
                    }
                    // Mood
                    tvItemName.text = item.mood?.itemDetails?.firstOrNull()?.name ?: "Unknown mood"
                    val dateFormat = SimpleDateFormat("h:mm a", Locale.getDefault())
                    tvStartTime.text =
                        dateFormat.format(Date(item.startTime ?: System.currentTimeMillis()))
                    // Mood rows collapse both icons and the duration view with GONE. The other
                    // types use INVISIBLE for the unused icon, which keeps its space.
                    ivIconFood.visibility = View.GONE
                    ivIconWorkout.visibility = View.GONE
                    durationTextView.visibility = View.GONE
                }

            }
        }


        companion object {
            const val ACTIVITY_TYPE_MOOD="mood"
            const val ACTIVITY_TYPE_NUTRITION="nutrition"
            const val ACTIVITY_TYPE_WORKOUT="workout"
        }
    }

}



/**
 * Two logs count as the same row only when both activityLogId and startTime match. A log whose
 * start time changes is therefore handled as one row removed and another inserted.
 */
class ActivityListPageDiffCallback : DiffUtil.ItemCallback<ActivityLog>() {
    override fun areItemsTheSame(oldItem: ActivityLog, newItem: ActivityLog): Boolean {
        return oldItem.activityLogId == newItem.activityLogId && oldItem.startTime==newItem.startTime
    }

    override fun areContentsTheSame(oldItem: ActivityLog, newItem: ActivityLog): Boolean {
        return oldItem.activityLogId == newItem.activityLogId
    }
}
