/*
 * Binds one Bioscope card in the timeline list and handles its expand and collapse. The title and
 * time are always set; the body then shows either an empty-state block or a Markdown prediction, a
 * footer note and a row of metric views, each with an optional colored badge. Expand and collapse
 * use the same positions shared on TimelineAdapter as the activity card. A tap stores the
 * requested card and rebinds the list, so the old card animates closed and the new one opens.
 */
package com.application.continuex.features.main.timeline.ui.viewHolder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.app.ContinueApplication
import com.application.continuex.databinding.LayoutBioscopeMetricBinding
import com.application.continuex.databinding.RvItemTimelineBioscopeBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.extensions.createDrawable
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.setTextOrHide
import com.application.continuex.extensions.show
import com.application.continuex.extensions.smoothCollapseWithTime
import com.application.continuex.extensions.smoothExpandWithTime
import com.application.continuex.features.main.timeline.data.data.BioscopeMetric
import com.application.continuex.features.main.timeline.ui.adapter.TimelineAdapter
import com.application.continuex.features.main.timeline.ui.adapter.setTimelineCardBackground
import com.application.continuex.features.main.timeline.ui.model.TimelineBioscopeRvItem
import io.noties.markwon.Markwon

class TimelineBioscopeViewHolder(
    private val binding: RvItemTimelineBioscopeBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each holder builds its own Markwon instance from the application context and uses it to
     * render the prediction string as Markdown into the text view.
     */
    private val markwon: Markwon = Markwon.builder(ContinueApplication.context).build()

    fun bind(item: TimelineBioscopeRvItem) = with(binding) {
        handleViewState()
        setData(item)
    }

    private fun setData(item: TimelineBioscopeRvItem) {
        binding.apply {
            tvTitle.text = item.title
            tvTime.text = item.time

            //hide all view
            hideAllView()

            // hideAllView runs first so that a recycled holder does not keep sections shown for
            // its previous item, and the branches here show only what the new item needs. A null
            // emptyState, or one whose isEmpty is false, falls through to the content branch.
            when {
                item.emptyState?.isEmpty == true -> {
                    with(emptyView) {
                        root.show()
                        // Missing text blocks fall back to an empty string, so the previous item's
                        // text is overwritten either way.
                        tvTitle.text = item.emptyState.textBlock?.text ?: ""
                        tvSubtitle.text = item.emptyState.subtitle?.text ?: ""
                    }
                }

                else -> {
                    tvBioscopeContent.show()
                    markwon.setMarkdown(tvBioscopeContent, item.prediction)

                    // Set footer note
                    tvNextReading.setTextOrHide(item.footerNote)

                    // Remove all metric views from the container
                    llMetrics.removeAllViews()
                    // Add new metric views based on the item data
                    item.metrics?.let {
                        // With a null or empty metrics list the group stays hidden from
                        // hideAllView, and the container stays empty after removeAllViews.
                        if (it.isNotEmpty() == true) {
                            groupMetrics.show()
                            it.forEach { metric ->
                                addBioscopeMetricView(root.context, metric, llMetrics)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun hideAllView() {
        binding.apply {
            tvBioscopeContent.hide()
            tvNextReading.hide()
            groupMetrics.hide()
            emptyView.root.hide()
        }
    }

    /**
     * Inflates one metric row and attaches it to parent, with a null value shown as empty text.
     * The badge is hidden when the tag is null, when its label is null or empty, or when it has no
     * background color string.
     */
    fun addBioscopeMetricView(context: Context, metric: BioscopeMetric, parent: LinearLayout) {
        val metricViewBinding =
            LayoutBioscopeMetricBinding.inflate(LayoutInflater.from(context), parent, false)


        metricViewBinding.tvBrainFlowValue.text = metric.value?.text ?: ""
        metricViewBinding.tvBrainFlowLabel.text = metric.name

        if (metric.tag == null) {
            metricViewBinding.tvBrainFlowBadge.hide()
        } else {
            if (metric.tag.label.isNullOrEmpty()) {
                metricViewBinding.tvBrainFlowBadge.hide()
            } else {
                metricViewBinding.tvBrainFlowBadge.text = metric.tag.label

                // An unparseable text color is ignored, and the badge keeps its default text
                // color.
                metric.tag.textColor?.let { textColor ->
                    try {
                        metricViewBinding.tvBrainFlowBadge.setTextColor(Color.parseColor(textColor))
                    } catch (e: Exception) {
                    }
                }

                val colorString = metric.tag.backgroundColorDetail?.getColorString()
                if (colorString == null) {
                    metricViewBinding.tvBrainFlowBadge.hide()
                } else {
                    // The background color string is parsed into both entries of the color array,
                    // so both entries hold the same color. createDrawable also gets 4 dp for both
                    // float arguments, then the parsed text color and 2. If either color fails to
                    // parse, the badge keeps its text but gets no custom background.
                    try {
                        // Parse the colors

                        val colorBackground = intArrayOf(
                            Color.parseColor(colorString),
                            Color.parseColor(colorString)
                        )

                        // Create GradientDrawable
                        val background: Drawable =
                            createDrawable(
                                colorBackground,
                                4.dpToPx(context).toFloat(),
                                4.dpToPx(context).toFloat(),
                                metric.tag.textColor?.let { it1 -> Color.parseColor(it1) },
                                2
                            )

                        metricViewBinding.tvBrainFlowBadge.background = background
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // The row is added whether or not the badge is shown, so every metric yields exactly one
        // row.
        parent.addView(metricViewBinding.root)
    }

    private fun handleViewState() = with(binding) {
        // Example: with the open position at 2 and a tap on card 5, card 2 takes the collapse
        // branch and card 5 takes the expand branch on the rebind.
        val isExpanded = bindingAdapterPosition == TimelineAdapter.initialExpandedItemPosition
        val isNewlyExpanded = bindingAdapterPosition == TimelineAdapter.finalExpandedItemPosition

        clContent.visibility = if (isExpanded) View.VISIBLE else View.GONE

        root.setTimelineCardBackground(absoluteAdapterPosition, isExpanded, tvTitle)

        if (TimelineAdapter.finalExpandedItemPosition != -1) {
            if (isExpanded) {
                // Animate collapse
                root.setTimelineCardBackground(absoluteAdapterPosition, false, tvTitle)

                root.post {
                    clContent.apply {
                        smoothCollapseWithTime()
                    }
                }
            }
            if (isNewlyExpanded) {
                // Animate expand
                root.setTimelineCardBackground(absoluteAdapterPosition, true, tvTitle)
                root.post {
                    clContent.apply {
                        // After the expand starts, this card becomes the open position and the
                        // request resets to -1, so the next rebind draws it expanded without
                        // animating.
                        smoothExpandWithTime()
                        TimelineAdapter.initialExpandedItemPosition = absoluteAdapterPosition
                        TimelineAdapter.finalExpandedItemPosition = -1
                    }
                }
            }
        }

        // Set click listener
        root.setOnClickListener {
            // Only a collapsed card reacts to a tap; notifyDataSetChanged rebinds all holders, so
            // both the closing card and the opening card pass through the branch above.
            if (clContent.visibility == View.GONE) {
                TimelineAdapter.finalExpandedItemPosition = bindingAdapterPosition
                bindingAdapter?.notifyDataSetChanged()
            }
        }
    }
}
