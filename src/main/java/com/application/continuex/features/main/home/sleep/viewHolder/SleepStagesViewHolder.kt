/*
 * Draws one progress row per sleep stage. bind clears stageContainer, then for each stage sets its
 * name, duration, bar progress and percentage label, and tints the bar and label from the stage's
 * color strings. For a stage whose name contains "awake", it defers handleAwakeTextSpan until
 * after layout. That method recolours each label character black or white, depending on whether
 * the character sits over the filled part of the bar.
 */
package com.application.continuex.features.main.home.sleep.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.core.logging.Logger
import com.application.continuex.databinding.SleepDetailStageItemBinding
import com.application.continuex.databinding.SleepDetailStageSectionBinding
import com.application.continuex.extensions.isNotNull
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesRvItem

class SleepStagesViewHolder(
    private val binding: SleepDetailStageSectionBinding,
    private val context: Context
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("ResourceAsColor")
    fun bind(data: SleepStagesRvItem) {

        // The holder is recycled, so without this clear, rows from the previous item would stay in
        // the container.
        binding.stageContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)

        for (stage in data.stages) {
            val stageBinding = SleepDetailStageItemBinding.inflate(inflater, binding.stageContainer, false)
            stageBinding.sleepType.text = stage.textBlock?.text
            stageBinding.duration.text = stage.time?.text
            // A missing percentage leaves the bar at 0, and the label below is then set to an
            // empty string.
            stageBinding.pBar.progress = stage.percentage?.toInt()?:0

            // Set the progress text

            stageBinding.tvPbar.text = if(isNotNull(stage.percentage)) "${stage.percentage}%" else ""

            // These are starting values only. A null color string falls back to black, but a
            // string parseColor rejects throws. If the first parse throws, both colors stay at
            // this default; if only the second throws, just the label color does.
            var progressColor = Color.parseColor("teal")
            var tvPercentageColor = Color.parseColor("teal")

            try {
                 progressColor = stage.color?.let { Color.parseColor(it) }?:Color.parseColor("black")
                 tvPercentageColor = stage.percentageColor?.let { Color.parseColor(it) }?:Color.parseColor("black")

            }
            catch (exception:Exception){
                Logger.e(exception.message.toString(),exception)
            }

            stageBinding.pBar.progressTintList = ColorStateList.valueOf(progressColor)

            // Set the text color
            stageBinding.tvPbar.setTextColor(tvPercentageColor)


            // The match ignores case, so "Awake" or "AWAKE" both get the split colouring; every
            // other stage keeps the single label color set above.
            if ( stage.textBlock?.text?.contains("awake", ignoreCase = true)==true){

                // Posted so that it runs after layout. Before layout progressBar.width is 0, so
                // the filled width would be 0 and every character would be painted white.
                stageBinding.tvPbar.post {
                    handleAwakeTextSpan(stageBinding.tvPbar, stageBinding.pBar)
                }
            }
            binding.stageContainer.addView(stageBinding.root)
        }
    }


    /**
     * Assumes the label starts at its start padding and spans the same horizontal range as the
     * bar. The SpannableString it sets overrides, per character, the single text color applied in
     * bind.
     */
    fun handleAwakeTextSpan(textView: TextView, progressBar: ProgressBar) {
        val text = textView.text.toString()

        // Get progress bar width and progress value
        val progressBarProgress = progressBar.progress
        // The filled pixel width is width times progress divided by max. For example, a 300 px bar
        // at progress 25 of max 100 gives 75 px.
        val progressBarMax = progressBar.max
        val progressBarWidth = progressBar.width

        // Calculate the filled width of the progress bar in pixels
        val progressWidth = ((progressBarWidth * progressBarProgress) / progressBarMax.toFloat()).toInt()

        // Create a SpannableString from the TextView's current text
        val spannable = SpannableString(text)

        // Loop through each character and measure their position
        var currentX = textView.paddingStart.toFloat() // Starting position of the text
        val paint = textView.paint

        for (i in text.indices) {
            // Measure the width of the current character
            val charWidth = paint.measureText(text[i].toString())
            // A character counts as over the fill when its midpoint is at or before the fill edge.
            // For example, with zero padding, 10 px glyphs and a 12 px fill, "25%" has midpoints
            // 5, 15 and 25, so only "2" turns black. Glyph widths are measured one by one and
            // summed, which ignores kerning between characters.
            val charMidPoint = currentX + charWidth / 2

            // Apply spans if the character is before or after the progress point
            if (charMidPoint <= progressWidth) {
                spannable.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    i,
                    i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannable.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    i,
                    i + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Update currentX for the next character
            currentX += charWidth
        }

        // Apply the SpannableString back to the TextView
        textView.text = spannable
    }

}
