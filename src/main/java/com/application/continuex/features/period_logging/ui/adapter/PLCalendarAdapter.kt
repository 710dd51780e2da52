/*
 * Renders a scrolling calendar made of month header rows and week rows, with each week row showing
 * one cell per date. ListAdapter diffs each submitted list with the nested DiffUtil,
 * getItemViewType maps the model class to a view type, and onCreateViewHolder and onBindViewHolder
 * route each type to its holder. A week holder normalizes its week into date slots and binds each
 * child of the row layout to the slot at the same index. Dates after today are dimmed and ignore
 * clicks; every other date reports itself through onDateClick.
 */
package com.application.continuex.features.period_logging.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.databinding.LayoutPlDateBinding
import com.application.continuex.databinding.RvItemPlMonthBinding
import com.application.continuex.databinding.RvItemPlWeekBinding
import com.application.continuex.extensions.createDrawable
import com.application.continuex.extensions.invisible
import com.application.continuex.extensions.show
import com.application.continuex.extensions.toTitleCase
import com.application.continuex.features.period_logging.ui.models.PeriodLoggingRvItem
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem
import com.application.continuex.features.period_logging.ui.models.PlMonthRvItem
import com.application.continuex.features.period_logging.ui.models.PlWeekRvItem
import com.application.continuex.features.period_logging.ui.models.normalizeWeek
import java.time.LocalDate

/**
 * today is fixed at construction and drives the today marker, the dimming and the click blocking,
 * so a list kept past midnight still compares against the old date.
 */
class PLCalendarAdapter(
    private val today: LocalDate,
    private val onDateClick: (PlDateRvItem) -> Unit
): ListAdapter<PeriodLoggingRvItem, RecyclerView.ViewHolder>(DiffUtil()) {

    /**
     * Only month and week items are allowed; any other PeriodLoggingRvItem makes binding throw.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is PlMonthRvItem -> PeriodLoggingRvItem.ITEM_PL_MONTH
        is PlWeekRvItem  -> PeriodLoggingRvItem.ITEM_PL_WEEK
        else -> throw IllegalArgumentException("Unknown view type at position $position")
    }

    /**
     * Every view type other than the month type inflates a week row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PeriodLoggingRvItem.ITEM_PL_MONTH -> {
                val binding = RvItemPlMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlMonthViewHolder(binding)
            }
            else -> {
                val binding = RvItemPlWeekBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PlWeekViewHolder(binding)
            }
        }
    }

    /**
     * Each holder receives the untyped item and drops it through a safe cast if the type does not
     * match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlMonthViewHolder -> holder.bind(getItem(position))
            is PlWeekViewHolder  -> holder.bind(getItem(position))
        }
    }

    /**
     * Month rows match on month and week rows on week; a month and a week are never the same item,
     * so a row that changes type is treated as a removal plus an insertion.
     */
    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<PeriodLoggingRvItem>() {
        override fun areItemsTheSame(
            oldItem: PeriodLoggingRvItem,
            newItem: PeriodLoggingRvItem
        ): Boolean {
            return when {
                oldItem is PlMonthRvItem && newItem is PlMonthRvItem -> oldItem.month == newItem.month
                oldItem is PlWeekRvItem && newItem is PlWeekRvItem -> oldItem.week == newItem.week
                else -> false
            }
        }

        /**
         * Contents are compared with the models' equals, so any change that equals detects rebinds
         * the row.
         */
        override fun areContentsTheSame(
            oldItem: PeriodLoggingRvItem,
            newItem: PeriodLoggingRvItem
        ): Boolean {
            return when {
                oldItem is PlMonthRvItem && newItem is PlMonthRvItem -> oldItem == newItem
                oldItem is PlWeekRvItem && newItem is PlWeekRvItem -> oldItem == newItem
                else -> false
            }
        }

    }

    class PlMonthViewHolder(private val binding: RvItemPlMonthBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PeriodLoggingRvItem) {

            // A non-month item leaves the holder showing its previous text.
            val month = item as? PlMonthRvItem ?: return
            binding.tvMonth.text = toTitleCase(month.month)
        }
    }

    /**
     * Declared inner so bound cells can read the adapter's today and onDateClick.
     */
    inner class PlWeekViewHolder(private val binding: RvItemPlWeekBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PeriodLoggingRvItem) {
            val week = item as? PlWeekRvItem ?: return

            // Children are paired with dates by position: a row with seven children and five dates
            // binds indexes 0–4 and passes null for 5 and 6, which hides those cells.
            val dates = week.normalizeWeek()
            binding.root.children.forEachIndexed { index, plDateView ->
                val date = dates.getOrNull(index)
                setPlDate(plDateView, date)
            }

        }

        fun setPlDate(plDateView: View, item: PlDateRvItem?) {

            // bind is called on every pass instead of being cached, so each child must use the
            // date cell layout.
            val plDateBinding = LayoutPlDateBinding.bind(plDateView)

            if (item == null) {
                plDateBinding.root.invisible()
                return
            }

            // A recycled cell may have been hidden as an empty slot earlier, so it is shown again
            // here.
            plDateBinding.root.show()

            plDateBinding.tvDate.text = item.date.dayOfMonth.toString()

            // The marker is visible only when the date equals today exactly; every other date gets
            // GONE.
            plDateBinding.viewCurrent.visibility =
                if (item.date == today) View.VISIBLE else View.GONE

            val periodColor = ContextCompat.getColor(
                plDateBinding.root.context,
                R.color.bg_period_logging_logged_day
            )

            val predictedPeriodColor = ContextCompat.getColor(
                plDateBinding.root.context,
                R.color.bg_period_logging_normal_day
            )

            // Both entries share one color, so the gradient renders as a solid fill: logged color
            // for PERIOD and the normal-day color for every other type, including null.
            val gradientColors = when (item.dateType) {
                PlDateRvItem.PLDateType.PERIOD -> {
                    intArrayOf(periodColor, periodColor)
                }
                else -> {
                    intArrayOf(predictedPeriodColor, predictedPeriodColor)
                }
            }

            // The predicted drawable applies to every predicted day, past or future.
            if (item.dateType == PlDateRvItem.PLDateType.PREDICTED_PERIOD) {
                plDateBinding.root.setBackgroundResource(R.drawable.ic_predicted_date_background)
            } else {
                // Only the top corners are rounded, at radius 100f.
                plDateBinding.root.background = gradientColors.createDrawable(
                    topLeftCorner = 100f,
                    topRightCorner = 100f,
                )
            }

            // With today on the 10th, the 11th is drawn at 0.4 alpha while the 10th and earlier
            // dates stay fully opaque.
            plDateBinding.root.alpha = if (item.date.isAfter(today)) {
                0.4f
            } else {
                1f
            }

            // The listener is reset on each bind so a recycled cell reports its current item; taps
            // on future dates are swallowed.
            plDateBinding.root.setOnClickListener {
                if (item.date.isAfter(today)) return@setOnClickListener
                onDateClick(item)
            }
        }


    }


}
