/*
 * Lets the calendar list animate week changes. Two weeks without date blocks count as the same
 * item because both first dates are null, and content equality relies on WeekBlock's equals.
 */
package com.application.continuex.features.calendar.adapter

import androidx.recyclerview.widget.DiffUtil
import com.application.continuex.features.calendar.model.WeekBlock

/**
 * Weeks are the same row when they start on the same date; their contents compare block by block.
 */
class DiffUtilDateBlock : DiffUtil.ItemCallback<WeekBlock>() {
    override fun areItemsTheSame(oldItem: WeekBlock, newItem: WeekBlock): Boolean =
        oldItem.dateBlocks.firstOrNull()?.localDate == newItem.dateBlocks.firstOrNull()?.localDate

    override fun areContentsTheSame(oldItem: WeekBlock, newItem: WeekBlock): Boolean = oldItem == newItem
}
