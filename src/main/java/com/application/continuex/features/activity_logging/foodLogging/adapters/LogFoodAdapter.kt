/*
 * This adapter lets each food of the meal be edited in place. Each row's edits go straight into
 * that item's default measurement object, so the activity reads the edited values when it builds
 * the post. A row with no default measurement shows no quantity and stores nothing.
 */
package com.application.continuex.features.activity_logging.foodLogging.adapters

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.FoodItemLoggingBinding
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetail

/**
 * Rows of the meal being logged. Quantity and unit are written straight into the item's default
 * measurement (its unit and quantity are var for this), offering the default and custom units.
 */
class LogFoodAdapter(
    private val onRemove: (FoodItemDetail) -> Unit
) : ListAdapter<FoodItemDetail, LogFoodAdapter.FoodItemViewHolder>(FoodItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FoodItemViewHolder(FoodItemLoggingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FoodItemViewHolder, position: Int) =
        holder.bind(getItem(position), onRemove)

    class FoodItemViewHolder(private val binding: FoodItemLoggingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Kept so that the next bind can detach it before the row is reused.
        private var quantityWatcher: TextWatcher? = null

        fun bind(item: FoodItemDetail, onRemove: (FoodItemDetail) -> Unit) {
            val measurement = item.measurements?.defaultMeasurement
            // The default unit comes first, then the custom units; nulls are dropped and
            // duplicates keep their first place. For example, a default of "g" with custom units
            // "cup" and "g" gives "g", "cup".
            val units = (listOfNotNull(measurement?.unit) +
                    item.measurements?.customMeasurements.orEmpty().mapNotNull { it.unit }).distinct()
            binding.foodNameText.text = item.name
            // The old row's watcher goes first, so setText below does not write into that item.
            binding.quantityEdit.removeTextChangedListener(quantityWatcher)
            // Whole numbers are shown without a decimal, so 2.0 shows as "2" and 2.5 as "2.5". A
            // null quantity shows an empty field.
            binding.quantityEdit.setText(measurement?.quantity?.let {
                if (it % 1f == 0f) it.toInt().toString() else it.toString()
            } ?: "")
            // Attached only after setText, so filling the field does not write back. Text that is
            // empty or not a number stores null.
            quantityWatcher = binding.quantityEdit.doAfterTextChanged {
                measurement?.quantity = it?.toString()?.toFloatOrNull()
            }
            binding.unitSpinner.adapter = ArrayAdapter(
                binding.root.context, android.R.layout.simple_spinner_dropdown_item, units
            )
            // indexOf gives -1 for a null unit or one not in the list, and that is coerced to the
            // first entry.
            binding.unitSpinner.setSelection(units.indexOf(measurement?.unit).coerceAtLeast(0))
            // Any selection the spinner reports, including one set above, is written into the
            // measurement.
            binding.unitSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    measurement?.unit = units[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // The cleared text passes through the watcher, so the quantity becomes null.
            binding.clearButton.setOnClickListener { binding.quantityEdit.setText("") }
            binding.removeButton.setOnClickListener { onRemove(item) }
        }
    }
}
