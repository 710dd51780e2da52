/*
 * Binds one calendar week row. Each CalendarDateView in the row gets the WeekBlock date block at
 * the same index and the shared click callback. A month label appears only while the week holding
 * the 15th is scrolling.
 */
package com.application.continuex.features.calendar.viewholder

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemCalendarBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.extensions.toTitleCase
import com.application.continuex.features.calendar.model.WeekBlock
import com.application.continuex.features.calendar.view.CalendarDateView
import java.time.LocalDate

class CalendarViewHolder(
	private val binding: ItemCalendarBinding,
	private val onDateClick: (LocalDate) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

	// Date views of the week row
	val calendarDateViews =
		binding.llContent.children.filterIsInstance<CalendarDateView>().toList()

	fun onBind(data: WeekBlock) {
		with(binding) {
			// dateBlocks needs at least one entry per date view, or the indexing throws.
			calendarDateViews.forEachIndexed { i, dateView ->
				dateView.set(data.dateBlocks[i])
				dateView.setOnDateClickListener(onDateClick)
			}
			val is15 = data.dateBlocks.any { it.localDate.dayOfMonth == 15 }
			val isScrolling = data.dateBlocks.any { it.isScrolling }

			if (is15 && isScrolling) {
				tvMonthLabel.show()
				// A week that holds the 15th starts no earlier than the 9th, so the first block's
				// month is the month of that 15th.
				tvMonthLabel.text = data.dateBlocks.firstOrNull()
					?.localDate?.month?.name?.toTitleCase()
			} else {
				tvMonthLabel.hide()
			}
		}

	}
}
