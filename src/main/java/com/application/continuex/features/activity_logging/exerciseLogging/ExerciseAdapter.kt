/*
 * Displays ItemDetail rows in a RecyclerView, using ListAdapter with DiffUtilExercise to diff
 * submitted lists. Each row shows the item's name and hides its separator when it is the last row.
 * Tapping a row passes the item's id and name to onItemClick.
 */
package com.application.continuex.features.activity_logging.exerciseLogging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.features.activity_logging.exerciseLogging.repository.ItemDetail

class ExerciseAdapter(
    private var onItemClick: (muscleId: String, bodyPart: String) -> Unit
) : ListAdapter<ItemDetail, RecyclerView.ViewHolder>(DiffUtilExercise()) {

    companion object {
        private const val ITEM_VIEW_TYPE = 0
    }

    /**
     * The viewType is ignored, so every row inflates the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.exercise_list_item, parent, false)
        return ExerciseViewHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExerciseViewHolder -> {
                // Binding is skipped for positions outside the current list.
                if (position < currentList.size) {
                    val item = getItem(position)

                    holder.itemName.text = item.name

                    // The click calls onItemClick only when both id and name are non-null;
                    // otherwise the tap does nothing. The listener captures this bound item and is
                    // replaced on rebind.
                    holder.itemView.setOnClickListener {
                        item.id?.let { id ->
                            item.name?.let { bodyPart ->
                                onItemClick(id, bodyPart)
                            }
                        }
                    }

                    // Show separator except for last item
                    holder.separator.visibility =
                        if (position != currentList.size - 1) View.VISIBLE else View.GONE
                }
            }
        }
    }

    // ViewHolder class
    class ExerciseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, and the !! makes a layout missing one of these ids
         * fail when the holder is created.
         */
        val itemName: TextView = itemView.findViewById(R.id.tvItemName)!!
        val arrowIcon: ImageView = itemView.findViewById(R.id.ivArrow)!!
        val separator: View = itemView.findViewById(R.id.separator)!!
    }
}
