/*
 * Diff rules for ItemDetail lists: two entries count as the same row when their ids match, and as
 * unchanged when equals reports them equal.
 */
package com.application.continuex.features.activity_logging.exerciseLogging

import androidx.recyclerview.widget.DiffUtil
import com.application.continuex.features.activity_logging.exerciseLogging.repository.ItemDetail

class DiffUtilExercise : DiffUtil.ItemCallback<ItemDetail>() {
    override fun areItemsTheSame(oldItem: ItemDetail, newItem: ItemDetail) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ItemDetail, newItem: ItemDetail) = oldItem == newItem
}
