/*
 * Shows a list of moods, each row with its icon, its name and a divider that is hidden on the last
 * row. Tapping a row passes the mood, a transition name built from the row's position and the icon
 * view to the caller's callback, so the caller can run a shared-element transition. DiffCallback
 * treats rows with the same name as the same item and compares their full contents by equality.
 */
package com.application.continuex.features.mood_logs.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemMoodBinding
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.features.mood_logs.data.repo.MoodDetail

class MoodLogAdapter(
    private val onMoodClick: (
        mood: MoodDetail,
        transitionName: String,
        clickedImage: View
    ) -> Unit
) : ListAdapter<MoodDetail, MoodLogAdapter.MoodViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoodViewHolder {
        val binding =
            ItemMoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoodViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoodViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class MoodViewHolder(private val binding: ItemMoodBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: MoodDetail) {
            binding.ivMood.setImageResource(getIconResFromUrl(data.icon?.url ?: ""))
            binding.tvFeelings.text = data.name
            // The divider is hidden only when this row is the last one. For example, with an
            // itemCount of 5, the row at position 4 is hidden and the rows at positions 0 to 3 are
            // shown.
            binding.divider.visibility =
                if (absoluteAdapterPosition == bindingAdapter!!.itemCount - 1) View.GONE else View.VISIBLE


            // The name is unique for each position, such as "image_mood_small_3". It goes to the
            // click callback so the next screen can give its own image the same name.
            binding.ivMood.transitionName = "image_mood_small_$absoluteAdapterPosition"

            binding.root.setOnClickListener {
                onMoodClick(
                    data,
                    binding.ivMood.transitionName,
                    binding.ivMood
                )
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MoodDetail>() {

        override fun areItemsTheSame(oldItem: MoodDetail, newItem: MoodDetail): Boolean {
            // Items are matched by name alone, so two moods with the same name count as one row
            // when the list is compared.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: MoodDetail,
            newItem: MoodDetail
        ): Boolean {
            return oldItem == newItem
        }
    }
}
