/*
 * Shows one titled section of metric cards laid out in a GridLayout. bind clears the grid and adds
 * one view per entry in data.cards, each built by createCard. createCard fills in text only for
 * MetricCard entries and gives every card equal-weight column layout params. Tapping a card passes
 * its info data to onInformationClick, but only when that data holds a non-empty blog section.
 */
package com.application.continuex.features.main.home.sleep.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemHomeMetricCardBinding
import com.application.continuex.databinding.SleepMetricSectionLayoutBinding
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepMetricSectionItem
import com.application.continuex.features.main.home.v2.dtos.Card
import com.application.continuex.features.main.home.v2.dtos.MetricCard
import com.application.continuex.features.trend.models.InfoData

class SleepMetricSectionViewHolder(
    private val binding: SleepMetricSectionLayoutBinding,
    private val onInformationClick:(data: InfoData?)->Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: SleepMetricSectionItem) {
        binding.tvTitle.text = data.title

        val gridLayout = binding.gridLayout
        val inflater = LayoutInflater.from(binding.root.context)

        // Clear previous views in RecyclerView items
        gridLayout.removeAllViews()

        // Inflate each card and add it to the GridLayout
        data.cards.forEachIndexed { _, card ->
            val cardView = createCard(inflater, gridLayout, card)
            gridLayout.addView(cardView)
        }
    }

    /**
     * Entries that are not MetricCard are still inflated and placed in the grid, keeping the
     * layout's default text and no click action.
     */
    private fun createCard(inflater: LayoutInflater, parent: ViewGroup, data: Card): View {
        val cardBinding = ItemHomeMetricCardBinding.inflate(inflater, parent, false)

        // Safely bind the data if it's a MetricCard

        if (data is MetricCard) {

            // Check if the info data exists and contains at least one blog section

            val infoData:InfoData?=data.infoSection?.data

            // This is false when infoSection, its data or blogSection is null, or when the list is
            // empty.
            val isInfoCardPresent:Boolean = infoData?.blogSection?.isNotEmpty()?:false

            cardBinding.titleTextView.text = data.title?.text
            cardBinding.valueTextView.text = data.value?.text
            cardBinding.unitTextView.text = data.unit?.text

            // The icon and the click handler below share this flag, so the icon shows exactly when
            // a tap does something.
            cardBinding.ivMoreInformation.visibility = if(isInfoCardPresent) View.VISIBLE else View.GONE

            cardBinding.container.setOnClickListener {
                if (isInfoCardPresent) onInformationClick(data.infoSection?.data)
            }
        }

        // GridLayout configuration
        val layoutParams = GridLayout.LayoutParams().apply {
            // Width 0 plus column weight 1f lets GridLayout share the row width evenly among its
            // columns. For example, with two columns each card takes half the row minus its
            // margins.
            width = 0
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            rowSpec = GridLayout.spec(GridLayout.UNDEFINED)
            setMargins(16, 16, 16, 16)
        }
        cardBinding.root.layoutParams = layoutParams
        return cardBinding.root
    }
}
