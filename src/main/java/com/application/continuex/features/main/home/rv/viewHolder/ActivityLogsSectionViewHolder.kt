/*
 * Fills one home-screen section that lists recent activity, food and mood logs as small cards, and
 * wires its header and quick-add buttons to callbacks supplied by the owner. Each call to bind
 * clears the card container, then either shows an empty-state panel or inflates up to three log
 * cards into it. Card taps go to onCLick for nutrition and workout entries, and to onMoodClick
 * with a MoodEditParcel for mood entries.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import android.animation.AnimatorInflater
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.app.ContinueApplication
import com.application.continuex.databinding.ActivitySectionLayoutBinding
import com.application.continuex.databinding.HomeActivityListItemCardBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.features.main.home.rv.items.ActivityLogsSectionItem
import com.application.continuex.features.mood_logs.presentation.activity.MoodEditParcel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ActivityLogsSectionViewHolder(
    private val binding: ActivitySectionLayoutBinding,
    private val onCLick: ((
        activityLogId: String,
        activityName: String
    ) -> Unit),
    private val onMoodClick: ((logData: MoodEditParcel) -> Unit),
    private val onLoggingHeaderClick: (() -> Unit),
    private val onAddActivityClick: (() -> Unit),
    private val onStartNewActivityClick: (() -> Unit),
    private val onAddFoodClick: (() -> Unit),
    private val onAddMoodClick: (() -> Unit),
    private val inflater: LayoutInflater,
    private val context: Context,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Formats start times as a 12-hour clock with an AM/PM marker, in the device locale and
     * default time zone; one instance is reused across every bind of this holder.
     */
    private val dateFormatter: SimpleDateFormat =
        SimpleDateFormat("hh:mm a", Locale.getDefault())

    fun bind(data: ActivityLogsSectionItem) {
        binding.tvTitle.text = data.title
        binding.btSeeAll.setOnClickListener {
            onLoggingHeaderClick.invoke()
        }
        binding.btnAddActivity.setOnClickListener {
            onAddActivityClick.invoke()
        }
        binding.btnStartNewActivity.setOnClickListener {
            onStartNewActivityClick.invoke()
        }
        binding.btnAddFood.setOnClickListener {
            onAddFoodClick.invoke()
        }
        binding.btnAddMood.setOnClickListener {
            onAddMoodClick.invoke()
        }
        // Recycled holders keep their earlier cards, so the container is emptied first; without
        // this each rebind would append new cards after the old ones.
        binding.activityContainer.removeAllViews()

        // A null emptyState, or one whose isEmpty is false, falls to the list branch, so the empty
        // panel shows only when isEmpty is explicitly true.
        if (data.emptyState?.isEmpty == true) {
            binding.emptyState.visibility = View.VISIBLE
            binding.activityContainer.visibility = View.GONE
            binding.tvEmptyState.text = data.emptyState?.textBlock?.text
            // The button row's left padding is cleared here and set to 32 dp in the list branch,
            // so both branches must set it or a recycled view keeps the other branch's value.
            binding.llButtons.setPadding(0, 0, 0, 0)
            binding.btSeeAll.visibility = View.GONE
        } else {
            binding.emptyState.visibility = View.GONE
            binding.activityContainer.visibility = View.VISIBLE
            binding.llButtons.setPadding(dpToPx(32, context), 0, 0, 0)
            binding.btSeeAll.visibility = View.VISIBLE
            binding.btSeeAll.text = data.rightButton?.text
            data.logs.forEachIndexed { index, item ->
                // Only the first three logs are shown on the home card
                if (index <= 2) {
                    // attachToRoot is false so the card is not added to binding.root; it is added
                    // to activityContainer at the end of this block instead.
                    val view = HomeActivityListItemCardBinding.inflate(
                        inflater,
                        binding.root,
                        false
                    )
                    view.tvItemName.text = item.title
                    val patternedText = dateFormatter.format(Date(item.startTime))
                    view.tvStartTime.text = patternedText

                    // The type string decides icon and tap handling; a type other than these three
                    // gets no icon set in code and no click listener.
                    if (item.type == "nutrition") {
                        view.root.setOnClickListener {
                            onCLick.invoke(item.id, item.title)
                        }
                        view.ivActivityIcon.setImageResource(R.drawable.ic_timeline_food)
                    } else if (item.type == "workout") {
                        view.durationTextView.visibility = View.VISIBLE
                        val durationMillis = item.endTime - item.startTime
                        // toMinutes truncates: a log from 10,000 ms to 2,740,000 ms lasts
                        // 2,730,000 ms, or 45.5 minutes, and is shown as "45 mins".
                        val durationMinutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis)
                        view.durationTextView.text = "$durationMinutes mins"
                        view.root.setOnClickListener {
                            onCLick.invoke(item.id, item.title)
                        }
                        view.ivActivityIcon.setImageResource(R.drawable.ic_timeline_activity)
                    } else if (item.type == "mood") {
                        view.ivActivityIcon.setImageResource(R.drawable.ic_timeline_mood)
                        view.root.setOnClickListener {
                            onMoodClick.invoke(
                                MoodEditParcel(
                                    item.id,
                                    item.type,
                                    item.startTime,
                                    item.subTitle,
                                    item.title,
                                    item.subtype,
                                    item.moodId
                                )
                            )
                        }
                    }
                    // Each inflated card loads its own press-scale state list animator, using the
                    // application context rather than the holder's context.
                    view.activityContainer.stateListAnimator = AnimatorInflater.loadStateListAnimator(
                        ContinueApplication.context,
                        R.animator.item_scale_animator
                    )
                    binding.activityContainer.addView(view.root)
                }
            }
        }
    }
}
