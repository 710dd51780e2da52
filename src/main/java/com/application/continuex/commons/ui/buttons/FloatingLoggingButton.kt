/*
 * Shows a plus button that opens a menu of logging shortcuts over a dimming overlay. Taps on the
 * button or the overlay call toggleMenu, which runs the expand or collapse animation, then flips
 * isExpanded and reports the new state through onExpandedChanged. Each shortcut starts its screen
 * and then calls toggleMenu to close the menu again. Both directions share one interpolator for
 * the overlay fade, the menu scale, the button rotation and the color swap run by
 * animateButtonColors.
 */
package com.application.continuex.commons.ui.buttons

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.continuex.databinding.FloatingLoggingButtonBinding
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.application.continuex.features.activity_logging.foodLogging.activity.FindFoodActivity
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.period_logging.ui.activity.PeriodLoggingActivity

/**
 * Because onExpandedChanged and context have no defaults, every overload made by JvmOverloads
 * still needs both, so there is no two-argument (Context, AttributeSet) constructor and the view
 * is built in code.
 */
class FloatingLoggingButton @JvmOverloads constructor(
    private val showPeriod: Boolean = false,
    private val isFirstPeriodLogged: Boolean = false,
    private val onExpandedChanged: (Boolean) -> Unit,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: FloatingLoggingButtonBinding

    /**
     * In milliseconds; used for the menu scale in both directions, the collapse rotation and both
     * color animators.
     */
    private val animationDuration = 225L
    /**
     * Flipped only in toggleMenu after the animation call, so it still holds the old state while
     * expandMenu or collapseMenu runs.
     */
    private var isExpanded = false

    /**
     * Alpha of the hidden state; the overlay and menu fade from this to endAlpha on expand and
     * back to it on collapse.
     */
    private var startAlpha = 0f
    private val endAlpha = 1f

    private val interpolator = AccelerateInterpolator()


    init {
        val inflater = LayoutInflater.from(context)
        binding = FloatingLoggingButtonBinding.inflate(inflater, this, true)
        setupViews()
        setupClickListeners()
    }

    private fun setupViews() {
        // INVISIBLE hides the shortcuts and keeps them from taking taps until the first expand.
        binding.llFabs.visibility = View.INVISIBLE
        binding.overlayView.visibility = View.GONE
    }

    private fun setupClickListeners() {
        binding.overlayView.setOnClickListener {
            toggleMenu()
        }

        binding.addButton.setOnClickListener {
            toggleMenu()
        }

        // Each shortcut starts its screen and then calls toggleMenu; when the menu is open, this
        // closes it and reports false.
        binding.addExercise.setOnClickListener {

            val intent = Intent(context, FindExerciseActivity::class.java)
            context.startActivity(intent)

            toggleMenu()
        }

        binding.addFood.setOnClickListener {
            val intent = Intent(context, FindFoodActivity::class.java)
            context.startActivity(intent)

            toggleMenu()
        }

        binding.addMood.setOnClickListener {
            MoodCheckinActivity.start(context, "GENERAL_CHECKIN")
            toggleMenu()
        }

        binding.ibPeriodTracker.setOnClickListener {
            PeriodLoggingActivity.start(context, isFirstPeriodLogged)
            toggleMenu()
        }

        binding.ibStartActivity.setOnClickListener {
            // Goes through the start helper with the last flag set to true, unlike addExercise,
            // which uses a plain Intent.
            FindExerciseActivity.start(context, null, null, true)
            toggleMenu()
        }
    }

    /**
     * Example: from collapsed, expandMenu runs, isExpanded becomes true and the callback gets
     * true; the next call collapses and reports false.
     */
    fun toggleMenu() {
        if (isExpanded) {
            collapseMenu()
        } else {
            expandMenu()
        }
        isExpanded = !isExpanded
        onExpandedChanged?.invoke(isExpanded)
    }

    private fun expandMenu() {
        binding.overlayView.isClickable = true
        // Checked on every expand against showPeriod, which is fixed at construction.
        binding.trackPeriodContainer.visibility = if (showPeriod) View.VISIBLE else View.GONE

        binding.overlayView.apply {
            visibility = View.VISIBLE
            alpha = startAlpha
            animate()
                .alpha(endAlpha)
                .start()
        }

        binding.llFabs.apply {
            visibility = View.VISIBLE
            alpha = startAlpha
            scaleX = 0f
            scaleY = 0f
            // A pivot at the bottom-right corner makes the menu grow from there toward the
            // top-left.
            pivotX = width.toFloat()
            pivotY = height.toFloat()
            // scaleXBy and scaleYBy add 1 to the 0 set just above, so the menu ends at full size:
            // 0 + 1 = 1.
            animate()
                .alpha(endAlpha)
                .translationY(0f)
                .scaleYBy(1f)
                .scaleXBy(1f)
                .setDuration(animationDuration)
                .setInterpolator(interpolator)
                .start()
        }

        binding.addButton.animate()
            .rotation(45f)
            .setInterpolator(interpolator)
            .start()

        // Animate colors
        animateButtonColors(
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#343434"),
            Color.parseColor("#000000"),
            Color.parseColor("#FFFFFF")
        )
    }

    private fun collapseMenu() {
        binding.overlayView.apply {
            // The overlay only fades to startAlpha and stops taking clicks; it stays VISIBLE, and
            // expandMenu resets its alpha before fading it in again.
            isClickable = false
            animate()
                .alpha(startAlpha)
                .start()
        }

        binding.llFabs.apply {
            pivotX = width.toFloat()
            pivotY = height.toFloat()
            animate()
                .alpha(startAlpha)
                .scaleX(0f)
                .scaleY(0f)
                .setDuration(animationDuration)
                .setInterpolator(interpolator)
                .withEndAction {
                    visibility = View.GONE
                }
                .start()
        }

        // Turns the button back from 45 degrees to 0, undoing the expand rotation.
        binding.addButton.animate()
            .rotation(0f)
            .setInterpolator(interpolator)
            .setDuration(animationDuration)
            .start()

        // Animate colors
        animateButtonColors(
            Color.parseColor("#343434"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#000000")
        )
    }

    /**
     * Runs two ARGB animators side by side, one for the button background and one for the icon;
     * collapseMenu passes the expand colors in reverse order, so each collapse undoes the last
     * expand.
     */
    private fun animateButtonColors(
        fromBgColor: Int,
        toBgColor: Int,
        fromTintColor: Int,
        toTintColor: Int
    ) {
        val backgroundAnimator = ValueAnimator.ofArgb(fromBgColor, toBgColor).apply {
            duration = animationDuration
            interpolator = this@FloatingLoggingButton.interpolator
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                // A new single-color tint list is made on every frame, so the button shows the
                // same color in all its states.
                binding.addButton.backgroundTintList = ColorStateList.valueOf(color)
            }
        }

        val iconAnimator = ValueAnimator.ofArgb(fromTintColor, toTintColor).apply {
            duration = animationDuration
            interpolator = this@FloatingLoggingButton.interpolator
            addUpdateListener { animator ->
                val color = animator.animatedValue as Int
                binding.addButton.imageTintList = ColorStateList.valueOf(color)
            }
        }

        // Both start together with the same duration and interpolator, so the background and the
        // icon finish at the same moment.
        backgroundAnimator.start()
        iconAnimator.start()
    }

    fun isExpanded(): Boolean = isExpanded
}
