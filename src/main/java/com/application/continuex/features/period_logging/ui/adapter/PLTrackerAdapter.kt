/*
 * Renders the tracker's week rows with a selected date, per-date loading placeholders, a today
 * marker and click and long-click callbacks. selectedDate lives in the adapter, not in the items,
 * so setSelectedDate stores it and rebinds every row. Each week holder normalizes its week into
 * date slots, binds each child cell by index, and asks backgroundDrawableFactory for a background
 * based on date type and selection. Future dates are dimmed but still clickable here.
 */
package com.application.continuex.features.period_logging.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.databinding.LayoutPlDateBinding
import com.application.continuex.databinding.RvItemPlWeekBinding
import com.application.continuex.extensions.createDrawable
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.invisible
import com.application.continuex.extensions.setBackgroundDrawableTint
import com.application.continuex.extensions.show
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem
import com.application.continuex.features.period_logging.ui.models.PlWeekRvItem
import com.application.continuex.features.period_logging.ui.models.normalizeWeek
import java.time.LocalDate

class PLTrackerAdapter(
    private val today: LocalDate,
    private val onDateClick: (PlDateRvItem) -> Unit,
    private val onDateLongClick: () -> Unit,
): ListAdapter<PlWeekRvItem, PLTrackerAdapter.PlWeekViewHolder>(DiffUtil()) {

    /**
     * null means nothing is selected; each bound date is compared with this value by equality.
     */
    private var selectedDate: LocalDate? = null

    fun setSelectedDate(date: LocalDate?) {
        selectedDate = date
        // Because selection is not part of PlWeekRvItem, a diff would not see the change, so every
        // row is rebound.
        notifyDataSetChanged()
    }

    /**
     * There is only one view type, so every row is a week row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlWeekViewHolder {
        val binding = RvItemPlWeekBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlWeekViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PlWeekViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }

    /**
     * Declared inner so cells can read today, selectedDate, both callbacks and
     * backgroundDrawableFactory.
     */
    inner class PlWeekViewHolder(private val binding: RvItemPlWeekBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PlWeekRvItem) {

            // Children are paired with dates by index; a child with no matching date receives null
            // and is hidden.
            val dates = item.normalizeWeek()
            binding.root.children.forEachIndexed { index, plDateView ->
                val date = dates.getOrNull(index)
                setPlDate(plDateView, date)
            }

        }

        fun setPlDate(plDateView: View, item: PlDateRvItem?) {

            val plDateBinding = LayoutPlDateBinding.bind(plDateView)

            if (item == null) {
                plDateBinding.root.invisible()
                return
            }

            plDateBinding.root.show()

            // A loading date shows only sflDate: its background is cleared, and both the text and
            // the today marker are hidden.
            if (item.isLoading) {
                plDateBinding.root.background = null
                plDateBinding.tvDate.hide()
                plDateBinding.viewCurrent.hide()
                plDateBinding.sflDate.show()
                return
            }

            // sflDate is hidden because this recycled cell may have been in the loading state
            // during an earlier bind.
            plDateBinding.sflDate.hide()

            plDateBinding.tvDate.show()

            val isSelected = item.date == selectedDate

            // Black text only for a selected non-PERIOD date, which sits on the selected-day fill;
            // a selected PERIOD date keeps white text on its logged fill.
            val inSelectedDateColor = if (isSelected && item.dateType != PlDateRvItem.PLDateType.PERIOD) {
                android.R.color.black
            } else {
                android.R.color.white
            }

            plDateBinding.tvDate.setTextColor(
                ContextCompat.getColor(plDateBinding.root.context, inSelectedDateColor)
            )

            plDateBinding.tvDate.text = item.date.dayOfMonth.toString()

            plDateBinding.viewCurrent.visibility =
                if (item.date == today) View.VISIBLE else View.GONE

            // The today marker takes the same color as the text, so it stays visible on a selected
            // background.
            plDateBinding.viewCurrent.setBackgroundDrawableTint(
                ContextCompat.getColor(
                    plDateBinding.root.context,
                    inSelectedDateColor
                )
            )

            plDateBinding.root.background = backgroundDrawableFactory(
                plDateBinding.root.context, isSelected, item.dateType
            )

            // A date after today is drawn at 0.6 alpha and the rest at full opacity.
            plDateBinding.root.alpha = if (item.date.isAfter(today)) 0.6f else 1f

            // Unlike the calendar adapter, there is no future-date check here, so every loaded
            // date is reported.
            plDateBinding.root.setOnClickListener {
                onDateClick(item)
            }

            // Returning true consumes the long press so no click fires after it; the callback is
            // not given the date.
            plDateBinding.root.setOnLongClickListener {
                onDateLongClick()
                true
            }

        }
    }

    /**
     * Weeks match on week and contents on equals; selection changes are handled by setSelectedDate
     * instead.
     */
    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<PlWeekRvItem>() {
        override fun areItemsTheSame(
            oldItem: PlWeekRvItem,
            newItem: PlWeekRvItem
        ) = (oldItem.week == newItem.week)

        override fun areContentsTheSame(
            oldItem: PlWeekRvItem,
            newItem: PlWeekRvItem
        ) = (oldItem == newItem)
    }

    /**
     * The branches are checked in order, so selection overrides the predicted background: a
     * selected PREDICTED_PERIOD date gets the selected-day fill, and a selected PERIOD date keeps
     * the logged fill with a 4-wide selected-color border. A null dateType falls through to the
     * normal-day fill.
     */
    private fun backgroundDrawableFactory(
        context: Context,
        isSelected: Boolean,
        dateType: PlDateRvItem.PLDateType?
    ): Drawable? {

        val periodColor = ContextCompat.getColor(context, R.color.bg_period_logging_logged_day)
        val predictedPeriodColor = ContextCompat.getColor(context, R.color.bg_period_logging_normal_day)
        val currentDayColor = ContextCompat.getColor(context, R.color.bg_period_logging_selected_day)

        return when {
            (dateType == PlDateRvItem.PLDateType.PERIOD && !isSelected) -> {
                intArrayOf(periodColor, periodColor).createDrawable(
                    topLeftCorner = 100f,
                    topRightCorner = 100f,
                )
            }

            (dateType == PlDateRvItem.PLDateType.PERIOD) -> {
                intArrayOf(periodColor, periodColor)
                    .createDrawable(
                        topLeftCorner = 100f,
                        topRightCorner = 100f,
                        borderColor = currentDayColor,
                        borderWidth = 4
                    )
            }

            isSelected -> {
                intArrayOf(currentDayColor, currentDayColor)
                    .createDrawable(
                        topLeftCorner = 100f,
                        topRightCorner = 100f,
                    )
            }

            dateType == PlDateRvItem.PLDateType.PREDICTED_PERIOD -> {
                // This is the only branch that can return null, which is why the return type is
                // nullable.
                ContextCompat.getDrawable(context, R.drawable.ic_predicted_date_background)
            }

            else -> intArrayOf(predictedPeriodColor, predictedPeriodColor).createDrawable(
                topLeftCorner = 100f,
                topRightCorner = 100f,
            )
        }
    }
}
