/*
 * Shows a titled list of text cards. bind sets the heading, empties cardContainer, then inflates
 * one SleepDetailInfoCardBinding per entry in data.infoCards and appends it in list order, so a
 * recycled holder never keeps cards from its previous item.
 */
package com.application.continuex.features.main.home.sleep.viewHolder

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.SleepDetailInfoCardBinding
import com.application.continuex.databinding.SleepDetailKnowMoreBinding
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepInfoCardRvItem

class SleepKnowMoreViewHolder(
    private val binding: SleepDetailKnowMoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SleepInfoCardRvItem) {
        val inflater = LayoutInflater.from(binding.root.context)

        // Set the title

        binding.tvTitle.text = data.title

        // Clear previous views
        binding.cardContainer.removeAllViews()

        // Inflate and bind each info card
        for (card in data.infoCards) {
            // Passing attachToRoot false gives the card layout params from cardContainer, while
            // addView below does the actual attaching.
            val cardBinding = SleepDetailInfoCardBinding.inflate(inflater, binding.cardContainer, false)
            cardBinding.tvTitle.text = card.textBlock?.text
            cardBinding.tvContent.text = card.body?.text
            // setPadding takes pixels, so these 16s are not density-scaled.
            cardBinding.root.setPadding(16,16,16,16)

            // Add the inflated card to the container
            binding.cardContainer.addView(cardBinding.root)
        }
    }
}
