/*
 * Pulses a background view without end: it scales the view between 1x and 3x while fading its
 * alpha between 1 and 0.5. The pulse starts as soon as the view is constructed. startAnimation can
 * be called again to restart it, and stopAnimation halts it. The running set is kept in the public
 * animatorSet field, which both methods act on.
 */
package com.application.continuex.commons.ui.widgets

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.continuex.databinding.ViewBlinkerBinding

class BlinkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: ViewBlinkerBinding =
        ViewBlinkerBinding.inflate(LayoutInflater.from(context), this, true)

    var animatorSet: AnimatorSet? = null

    init {
        startAnimation()
    }

    fun startAnimation() {
        // The value goes from 1 to 3 over 1000 ms and then back again because of REVERSE, so one
        // full pulse takes 2000 ms; the alpha animator below keeps the same timing so both stay in
        // step.
        val scaleAnimator = ValueAnimator.ofFloat(1f, 3f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.viewBackground.scaleX = value
                binding.viewBackground.scaleY = value
            }
        }

        val alphaAnimator = ValueAnimator.ofFloat(1f, 0.5f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                binding.viewBackground.alpha = value
            }
        }

        // The previous set is cancelled before it is replaced, because its infinite animators
        // would otherwise keep writing the same scale and alpha properties alongside the new ones.
        animatorSet?.cancel()
        animatorSet = AnimatorSet().apply {
            playTogether(scaleAnimator, alphaAnimator)
        }
        animatorSet?.start()
    }

    fun stopAnimation() {
        // Cancelling leaves the view at whatever scale and alpha it had at that moment instead of
        // resetting it.
        animatorSet?.cancel()
    }
}
