package com.application.continuex.commons.ui.focusOverlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.application.continuex.extensions.dpToPx

/**
 * A view that dims the screen and highlights a specific area.
 */
class DimOverlayView(context: Context) : FrameLayout(context) {

    companion object {
        // Animation durations
        private const val ANIMATION_DURATION_FADE_IN = 300L
        private const val ANIMATION_DURATION_FADE_OUT = 150L
    }

    // Paints for drawing
    private val dimPaint: Paint
    private val clearPaint: Paint

    // The rectangle being focused on
    private var focusedRect: Rect? = null

    // The content view to show in the focused area
    private var contentView: View? = null

    // Animation properties
    private var animatedAlpha = 0f

    // The overlay listener
    private var overlayListener: FocusOverlayListener? = null

    // Animator for fade in/out
    private var fadeAnimator: ValueAnimator? = null

    private var focusedRectMaskView : MaskView?

    /**
     * Inner class to handle the actual transparent cutout
     */
    inner class MaskView(context: Context) : View(context) {
        init {
            setWillNotDraw(false)
        }

        // Draws only while the fade is running or finished visible; at zero alpha nothing is
        // drawn, so a hidden overlay costs no offscreen layer.
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            if (width <= 0 || height <= 0 || animatedAlpha <= 0f) return

            // The offscreen layer is required: CLEAR only punches a hole in the dim rect drawn
            // into this layer, instead of erasing the window content beneath.
            val layerId = canvas.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(),
                null
            )

            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
            focusedRect?.let { rect ->
                canvas.drawRoundRect(
                    RectF(rect),
                    cornerRadius,
                    cornerRadius,
                    clearPaint
                )
            }
            canvas.restoreToCount(layerId)
        }

        fun updateAlpha(alpha: Float) {
            // Calculate dim level based on alpha
            val dimAlpha = (0x80 * alpha).toInt()
            dimPaint.color = Color.argb(dimAlpha, 0, 0, 0)
            invalidate()
        }
    }

    // Preferred position for the content
    private var preferredPosition = ContentPosition.BELOW

    // Content positioning
    enum class ContentPosition {
        ABOVE, BELOW, AUTO
    }

    // Corner radius for the focused rectangle
    private var cornerRadius = dpToPx(16, context).toFloat()

    /**
     * Overlay stays VISIBLE at full view alpha; visible dimming is driven only by animatedAlpha
     * through the mask view.
     */
    init {
        // Setup paints
        dimPaint = Paint().apply {
            color = Color.parseColor("#80000000")
        }

        clearPaint = Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        // Start completely transparent
        this.visibility = VISIBLE
        this.alpha = 1.0f
        this.animatedAlpha = 0.0f

        // Not clickable itself, so touch handling relies on the intercept and onTouchEvent
        // overrides.
        isClickable = false

        // Create and add the focusedRectMaskView
        focusedRectMaskView = MaskView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        }

        // Added first so it sits beneath any content view added later.
        addView(focusedRectMaskView)
    }

    /**
     * Set the focus area rectangle
     */
    fun setFocusArea(rect: Rect?) {
        focusedRect = rect

        positionContentView()

        focusedRectMaskView?.invalidate()
    }

    /**
     * Set the content view to show in the focused area
     */
    fun setContentView(view: View, position: ContentPosition = ContentPosition.AUTO) {
        // Remove any existing content
        contentView?.let { removeView(it) }

        contentView = view
        preferredPosition = position

        // Set content layout params to wrap content
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params

        // Start completely invisible
        view.visibility = INVISIBLE

        // Add the content view
        addView(view)

        // Initial positioning
        positionContentView()
    }

    /**
     * Get the focused rect mask view for toggling effects
     */
    fun getFocusedRectMaskView(): View? = focusedRectMaskView

    /**
     * Position the content view based on focused rect
     */
    private fun positionContentView() {
        val content = contentView ?: return
        val focusRect = focusedRect ?: return

        // Returns until the overlay has been laid out; onLayout calls this again once a size
        // exists, so content stays INVISIBLE until then.
        if (width <= 0 || height <= 0) return

        // Ensure content view has wrap_content properties
        val currentParams = content.layoutParams as? LayoutParams
        if (currentParams == null || currentParams.width != LayoutParams.WRAP_CONTENT || currentParams.height != LayoutParams.WRAP_CONTENT) {
            val newParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            content.layoutParams = newParams
        }

        // Get the measured height of the content
        val contentHeight = content.measuredHeight

        // Margins
        val margin = dpToPx(16, context)

        // Determine position
        val position = when (preferredPosition) {
            ContentPosition.ABOVE -> ContentPosition.ABOVE
            ContentPosition.BELOW -> ContentPosition.BELOW
            ContentPosition.AUTO -> {
                // Auto-detect best position: prefer below, then above
                val spaceBelow = height - focusRect.bottom
                val spaceAbove = focusRect.top

                when {
                    spaceBelow >= contentHeight + margin -> ContentPosition.BELOW
                    spaceAbove >= contentHeight + margin -> ContentPosition.ABOVE
                    else -> ContentPosition.BELOW // Default to below if neither has enough space
                }
            }
        }

        // Position vertically based on decision
        val top = when (position) {
            ContentPosition.ABOVE -> {
                val desiredTop = focusRect.top - contentHeight - margin
                // Clamps to a 16dp gap from the top edge; content may then overlap the focused
                // rect.
                desiredTop.coerceAtLeast(dpToPx(16, context)) // Keep above screen edge
            }

            ContentPosition.BELOW -> {
                val desiredTop = focusRect.bottom + margin
                // Pulls content up so its bottom keeps 16dp from the screen edge, even if that
                // overlaps the focused rect.
                desiredTop.coerceAtMost(height - contentHeight - dpToPx(16, context)) // Keep below screen edge
            }

            else -> 0
        }

        // Position horizontally with side margins
        val left = 0 + dpToPx(12, context)
        val right = width - dpToPx(12, context)

        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        params.leftMargin = left
        // Equals the 12dp side margin; with WRAP_CONTENT width it only limits how wide the content
        // can grow.
        params.rightMargin = width - right
        params.topMargin = top

        content.layoutParams = params
        content.visibility = View.VISIBLE
    }

    /**
     * Set the overlay listener
     */
    fun setOverlayListener(listener: FocusOverlayListener) {
        this.overlayListener = listener
    }

    /**
     * Fade in the overlay
     */
    fun fadeIn() {
        // Cancel any existing animation
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.cancel()

        // Create new animator for fade effect
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIMATION_DURATION_FADE_IN
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                animatedAlpha = animator.animatedValue as Float

                // Update mask view dim level
                focusedRectMaskView?.updateAlpha(animatedAlpha)

                // Update content view alpha
                contentView?.alpha = animatedAlpha
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    overlayListener?.onOverlayShown()
                }
            })
            start()
        }
    }

    /**
     * Fade out the overlay
     */
    fun fadeOut(onComplete: (() -> Unit)? = null) {
        // Cancel any existing animation
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.cancel()

        // Create new animator for fade out effect
        fadeAnimator = ValueAnimator.ofFloat(animatedAlpha, 0f).apply {
            duration = ANIMATION_DURATION_FADE_OUT
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                animatedAlpha = animator.animatedValue as Float

                // Update mask view dim level
                focusedRectMaskView?.updateAlpha(animatedAlpha)

                // Update content view alpha
                contentView?.alpha = animatedAlpha
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onComplete?.invoke()
                }
            })
            start()
        }
    }

    /**
     * Clear focus (remove the highlight)
     */
    override fun clearFocus() {
        // Only the highlight is removed; the dim and any content view remain.
        focusedRect = null
        focusedRectMaskView?.invalidate()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only allow touches in the focused rect to pass through
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val rect = focusedRect
            val content = contentView

            // Check if touch is within content view
            if (content != null) {
                val outRect = Rect()
                content.getHitRect(outRect)
                // Hit rect is in this view's coordinates, matching the event's x and y since
                // content is a direct child.
                if (outRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    performClick()
                    return false
                }
            }

            // If touch is in the focused area, let it pass through
            if (rect != null && rect.contains(ev.x.toInt(), ev.y.toInt())) {
                return false
            }

            // Returning true sends the gesture to this view's onTouchEvent, which dismisses the
            // overlay.
            return true
        }

        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch in the focused area returns false, so the window hands it to the view beneath.
        if (event.action == MotionEvent.ACTION_DOWN && focusedRect?.contains(event.x.toInt(), event.y.toInt()) != true) {
            // Dismissal is reported only after the fade-out ends; a new fadeIn before then cancels
            // it and the callback is dropped.
            this.fadeOut {
                overlayListener?.onOverlayDismissed()
            }
            return true
        }

        return super.onTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Repositions only when bounds change, as the content's top depends on this view's height.
        if (changed) {
            positionContentView()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops update callbacks writing to views no longer in a window; cancel still fires
        // onAnimationEnd, so listeners are invoked.
        fadeAnimator?.cancel()
    }
}
