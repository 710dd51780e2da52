/*
 * Shows a list of WeekBlock items as CalendarViewHolder rows inflated from ItemCalendarBinding.
 * Every row gets the same date-click callback, and list updates are diffed by DiffUtilDateBlock.
 */
package com.application.continuex.features.calendar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.application.continuex.databinding.ItemCalendarBinding
import com.application.continuex.features.calendar.model.WeekBlock
import com.application.continuex.features.calendar.viewholder.CalendarViewHolder
import java.time.LocalDate

class CalendarAdapter(
    private var onDateClick: (LocalDate) -> Unit
) : ListAdapter<WeekBlock, CalendarViewHolder>(DiffUtilDateBlock()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val binding = ItemCalendarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder keeps the lambda it receives here, so a later reassignment of onDateClick
        // would not reach holders that already exist.
        return CalendarViewHolder(binding, onDateClick)
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        // currentList is the list last submitted to the ListAdapter.
        holder.onBind(currentList[position])
    }
}
