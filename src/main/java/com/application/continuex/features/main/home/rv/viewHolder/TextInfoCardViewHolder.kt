/*
 * Shows one text card in a RecyclerView: the item's title as the header, an optional right-hand
 * icon, and a whole-card tap that passes the item's deeplink to the constructor callback.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemTextCardBinding
import com.application.continuex.extensions.setImageOrHide
import com.application.continuex.features.main.home.rv.items.TextInfoCardItem

class TextInfoCardViewHolder(
    private val binding: ItemTextCardBinding,
    private val onClick: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TextInfoCardItem) {
        with(binding) {
            tvHeader.text = item.title

            // A null rightIcon is turned into an empty string before setImageOrHide receives it.
            ivRightIcon.setImageOrHide(item.rightIcon.orEmpty())

            root.setOnClickListener {
                onClick(item.deeplink)
            }
        }
    }
}
