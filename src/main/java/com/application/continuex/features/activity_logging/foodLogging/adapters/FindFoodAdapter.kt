/*
 * The list adapter renders catalogue foods and hands clicks back through three callbacks. It keeps
 * no selection of its own: each bind asks isFoodSelected. For that reason, a selection change
 * shows only after the affected row is rebound. FoodItemDiffCallback, defined here, is also used
 * by the other food adapters.
 */
package com.application.continuex.features.activity_logging.foodLogging.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.FoodListItemBinding
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetail

/**
 * Catalogue rows: the add button selects a food, the remove button (shown once selected)
 * deselects it. Selection lives in the caller, read back through isFoodSelected on every bind.
 */
class FindFoodAdapter(
    private val onSelect: (FoodItemDetail) -> Unit,
    private val onDeselect: (FoodItemDetail) -> Unit,
    private val isFoodSelected: (FoodItemDetail) -> Boolean
) : ListAdapter<FoodItemDetail, FindFoodAdapter.FoodViewHolder>(FoodItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FoodViewHolder(FoodListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FoodViewHolder, position: Int) {
        val item = getItem(position)
        // Selection is read at bind time. A selected item still equals itself, so DiffUtil alone
        // does not rebind the row when only the selection changes.
        val selected = isFoodSelected(item)
        holder.binding.apply {
            tvFoodItemName.text = item.name
            // Exactly one of the add and remove buttons is visible at any time.
            ibFoodAdd.visibility = if (selected) View.GONE else View.VISIBLE
            ibFoodRemove.visibility = if (selected) View.VISIBLE else View.GONE
            // Listeners are reset on every bind so that a recycled row acts on its current item.
            ibFoodAdd.setOnClickListener { onSelect(item) }
            ibFoodRemove.setOnClickListener { onDeselect(item) }
            // Show separator except for last item
            separator.visibility = if (position != currentList.size - 1) View.VISIBLE else View.GONE
        }
    }

    class FoodViewHolder(val binding: FoodListItemBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * Rows match by id, and a row is redrawn only when the items differ by equals.
 */
class FoodItemDiffCallback : DiffUtil.ItemCallback<FoodItemDetail>() {
    override fun areItemsTheSame(oldItem: FoodItemDetail, newItem: FoodItemDetail) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: FoodItemDetail, newItem: FoodItemDetail) = oldItem == newItem
}
