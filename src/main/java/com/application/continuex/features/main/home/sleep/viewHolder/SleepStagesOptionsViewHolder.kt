package com.application.continuex.features.main.home.sleep.viewHolder

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.databinding.SleepStageOptionBinding
import com.application.continuex.databinding.SleepStageOptionsSectionBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.extensions.setBackgroundDrawableTint
import com.application.continuex.extensions.toSafeColorInt
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepStagesOptionsListRvItem

/**
 * The selection set is read from getSleepStage on each bind and compared with the set seen at the
 * previous bind, so only stages whose state changed are animated.
 */
class SleepStagesOptionsViewHolder(
    private val binding: SleepStageOptionsSectionBinding,
    private val onClickListener: (selectedStage: String) -> Unit,
    private val getSleepStage: () -> Set<String>
) : RecyclerView.ViewHolder(binding.root) {

    // Track previously selected stages
    private var previouslySelected = setOf<String>()
    /**
     * Must be re-bound after onClickListener changes the selection, otherwise the strokes keep the
     * old state.
     */
    fun bind(data: SleepStagesOptionsListRvItem) {
        // Current selection state
        val currentStageSelectionSet = getSleepStage()

        binding.optionsContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)

        // Options are rebuilt from scratch each bind; map order decides display order.
        data.stages.forEach { stage, color ->
            val optionBinding = SleepStageOptionBinding.inflate(
                inflater, binding.optionsContainer, false
            )

            // Get the background drawable (we'll modify it with animation)
            val background = ContextCompat.getDrawable(binding.root.context,
                R.drawable.background_graph_metric
            )!!.mutate() as GradientDrawable

            // Determine target stroke color
            val targetStrokeColor = if (currentStageSelectionSet.contains(stage))
                // Selected stages get a white stroke, others the translucent base colour.
                Color.WHITE
            else
                ContextCompat.getColor(binding.root.context, R.color.base_white_alpha_20)

            // Check if this is newly selected
            val isNewlySelected = currentStageSelectionSet.contains(stage) &&
                    !previouslySelected.contains(stage)

            // Check if this is newly deselected
            val isNewlyDeselected = !currentStageSelectionSet.contains(stage) &&
                    previouslySelected.contains(stage)

            // Animation plays once per change; a stage already selected last bind gets its stroke
            // set directly. After recycling to another item, previouslySelected still holds the
            // old set and may trigger spurious animations.
            if (isNewlySelected) {
                // Animate from normal color to white when just selected
                animateStrokeColor(
                    background,
                    ContextCompat.getColor(binding.root.context, R.color.base_white_alpha_20),
                    Color.WHITE
                )
            } else if (isNewlyDeselected) {
                // Animate from white to normal color when deselected
                animateStrokeColor(
                    background,
                    Color.WHITE,
                    ContextCompat.getColor(binding.root.context, R.color.base_white_alpha_20)
                )
            } else {
                // Set directly without animation for initial state
                background.setStroke(1.dpToPx(binding.root.context), targetStrokeColor)
            }

            // Set the dot color (non-animated)
            optionBinding.dot.setBackgroundDrawableTint(color.toSafeColorInt())

            // Set the updated background and text
            optionBinding.root.background = background
            optionBinding.sleepType.text = stage

            // Set the click listener
            optionBinding.root.setOnClickListener {
                // Only the stage name is passed; toggling is left to the callback's owner.
                onClickListener(stage)
            }

            // Add the inflated view to the container
            binding.optionsContainer.addView(optionBinding.root)
        }

        // Update previously selected stages
        previouslySelected = currentStageSelectionSet.toSet()
    }

    /**
     * Fades the stroke over 100 ms; stroke width stays 1 dp throughout.
     */
    private fun animateStrokeColor(
        background: GradientDrawable,
        fromColor: Int,
        toColor: Int
    ) {
        // ofArgb interpolates each colour channel, including alpha, separately.
        val colorAnimator = ValueAnimator.ofArgb(fromColor, toColor)
        colorAnimator.duration = 100
        colorAnimator.interpolator = AccelerateDecelerateInterpolator()

        colorAnimator.addUpdateListener { animator ->
            // Update the drawable stroke color during animation
            val animatedColor = animator.animatedValue as Int
            background.setStroke(1.dpToPx(binding.root.context), animatedColor)
        }

        colorAnimator.start()
    }
}
