/*
 * The adapter renders the selected foods as chips using the shared FoodItemDiffCallback. It only
 * reports taps and never changes its list itself. The chip disappears once the caller submits a
 * list without that food.
 */
package com.application.continuex.features.activity_logging.foodLogging.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.SelectedFoodListItemBinding
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetail

/**
 * Horizontal chips of the selected foods; the chip's icon hands its food to onRemove.
 */
class SelectedFoodAdapter(
    private val onRemove: (FoodItemDetail) -> Unit
) : ListAdapter<FoodItemDetail, SelectedFoodAdapter.SelectedFoodViewHolder>(FoodItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectedFoodViewHolder(
        SelectedFoodListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: SelectedFoodViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.tvSelectedFood.text = item.name
        // The listener captures the item at bind time and hands it back unchanged; the removal
        // itself is left to onRemove.
        holder.binding.ibSelectedFood.setOnClickListener { onRemove(item) }
    }

    class SelectedFoodViewHolder(val binding: SelectedFoodListItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
