/*
 * Fills a food detail card's container with one inflated row per ItemDetail in the given list.
 * Each row shows the item's name, its quantity as a whole number and its unit.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.FoodDetailListBinding
import com.application.continuex.databinding.FoodDetailListItemBinding
import com.application.continuex.features.main.home.repository.ItemDetail

class FoodDetailListViewHolder(private val binding: FoodDetailListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(list: ArrayList<*>) {
        binding.apply {
            // Clearing first keeps a rebound holder from stacking rows left from an earlier list.
            // Entries that are not ItemDetail are skipped.
            foodList.removeAllViews()
            list.forEach {
                if (it is ItemDetail) {
                    val itemBinding =
                        FoodDetailListItemBinding.inflate(LayoutInflater.from(root.context))
                    itemBinding.apply {
                        foodNameText.setText(it.name)
                        quantity.setText(
                            it.measurements?.quantity?.toInt()
                                .toString()
                        )
                        unit.setText(it.measurements?.unit)
                    }
                    // Rows are inflated without a parent and attached here in list order.
                    foodList.addView(itemBinding.root)
                }
            }
        }

    }
}
