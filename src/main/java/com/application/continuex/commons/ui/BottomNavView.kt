/*
 * Draws a bottom bar of up to four tabs plus an add button that opens an animated menu of logging
 * shortcuts. Callers show a shimmer with showLoading, then pass tabs to setData, which binds each
 * tab to one of four fixed tab layouts by position and wires its click to the
 * OnTabSelectedListener. The add button, the overlay and each shortcut all go through toggleMenu,
 * which runs expandMenu or collapseMenu and then flips the shared isExpanded flag; a tab click
 * also closes an open menu. setPeriodTrackerFabVisibility only stores flags that the next
 * expansion and the period shortcut read.
 */
package com.application.continuex.commons.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.continuex.R
import com.application.continuex.core.NavBarOrchestrator
import com.application.continuex.databinding.BottomNavViewBinding
import com.application.continuex.databinding.LayoutNavViewTabBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.application.continuex.features.activity_logging.foodLogging.activity.FindFoodActivity
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.period_logging.ui.activity.PeriodLoggingActivity
import eightbitlab.com.blurview.BlurView

/**
 * Custom bottom navigation view with up to four tabs
 * and an expandable add menu for quick logging actions
 */
class BottomNavView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Both colors are resolved once at construction and used for the icon filter and label text of
     * every bound tab.
     */
    private val selectedColor = context.getColor(R.color.tab_selected_color)
    private val unSelectedColor = context.getColor(R.color.tab_unselected_color)

    private var listener: OnTabSelectedListener? = null
    /**
     * Inflated and attached during construction, before init runs, so every view reference used by
     * the init calls already exists.
     */
    private val binding = BottomNavViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * True while the add menu is open; toggleMenu and the tab click handler flip it only after
     * starting the matching animation.
     */
    private var isExpanded = false
    /**
     * Read by expandMenu to show or hide the period shortcut, so a change takes effect on the next
     * expansion, not on a menu that is already open.
     */
    private var showPeriodTrackerFab: Boolean = false
    /**
     * Passed unchanged to PeriodLoggingActivity when the period shortcut is tapped.
     */
    private var isFirstPeriodLogged: Boolean = false
    /**
     * Duration in milliseconds for the menu's scale and tint animations and the collapse rotation;
     * the overlay fades and the rotation on expand keep the default duration.
     */
    private val animationDuration = 225L
    private val startAlpha = 0.0f
    private val endAlpha = 1.0f
    private val interpolator = AccelerateInterpolator()

    /**
     * Lazy so the list is built from the already inflated binding; its order decides which tab
     * index lands in which slot.
     */
    private val navTabsLayouts by lazy {
        listOf(
            binding.tab1, binding.tab2, binding.tab3, binding.tab4
        )
    }


    init {
        setupFabViews()
        setupFabClickListeners()
    }

    /**
     * Only stores the flags; call it before the menu is opened so the period shortcut's visibility
     * matches.
     */
    fun setPeriodTrackerFabVisibility(show: Boolean, firstPeriodLogged: Boolean) {
        showPeriodTrackerFab = show
        isFirstPeriodLogged = firstPeriodLogged
    }

    fun showLoading() {
        binding.tabsContainer.hide()
        binding.tabsShimmer.show()
    }

    /**
     * The tab at index i goes to slot i; with six tabs, indexes 4 and 5 get null from getOrNull
     * and are skipped, and with two tabs the third and fourth slots keep whatever they showed
     * before.
     */
    fun setData(tabs: List<NavBarOrchestrator.Tab>) {
        binding.tabsShimmer.hide()
        binding.tabsContainer.show()
        tabs.forEachIndexed { index, tab ->
            setTabData(navTabsLayouts.getOrNull(index), tab)
        }
    }

    private fun setTabData(
        layoutNavViewTabBinding: LayoutNavViewTabBinding?, tab: NavBarOrchestrator.Tab
    ) {
        // A null binding means this tab index had no slot.
        layoutNavViewTabBinding ?: return
        layoutNavViewTabBinding.root.show()
        // A null id becomes an empty string, which falls through to the default today icons.
        layoutNavViewTabBinding.ivTab.setImageResource(
            getTabIcon(
                tab.id.orEmpty(), tab.isSelected
            )
        )
        layoutNavViewTabBinding.tvTab.text = tab.title?.text

        layoutNavViewTabBinding.ivTab.setColorFilter(
            if (tab.isSelected) selectedColor else unSelectedColor, PorterDuff.Mode.SRC_IN
        )
        layoutNavViewTabBinding.tvTab.setTextColor(
            if (tab.isSelected) selectedColor else unSelectedColor
        )

        // The handler captures this tab's isSelected at bind time, so the tab keeps reporting a
        // reselect or a select until setData binds it again.
        layoutNavViewTabBinding.root.setOnClickListener {
            if (!tab.isSelected) {
                listener?.onTabSelected(tab)
            } else {
                listener?.onTabReselected(tab)
            }
            // Tapping a tab while the add menu is open also closes it, in the same
            // collapse-then-flip order as toggleMenu.
            if (isExpanded) {
                collapseMenu()
                isExpanded = !isExpanded
            }
        }
    }

    /**
     * Each id maps to a hollow and filled drawable pair, and the filled one is picked when
     * selected; for example ("sleep", true) returns ic_moon_star_fill, and any other id returns
     * one of the today icons.
     */
    fun getTabIcon(id: String, isSelected: Boolean): Int {
        val (hollow, filled) = when (id) {
            "beta" -> R.drawable.ic_live to R.drawable.ic_live_filled
            "sleep" -> R.drawable.ic_moon_star to R.drawable.ic_moon_star_fill
            "standings" -> R.drawable.ic_trophy to R.drawable.ic_trophy_filled
            else -> R.drawable.ic_today_hollow to R.drawable.ic_today_filled
        }
        return if (isSelected) filled else hollow
    }

    fun setOnTabSelectedListener(listener: OnTabSelectedListener?) {
        this.listener = listener
    }

    /**
     * The menu starts INVISIBLE, but collapseMenu leaves it GONE after the first close.
     */
    private fun setupFabViews() {
        // Hide the menu items initially
        binding.llFabs.visibility = View.INVISIBLE
        // Hide the overlay initially
        binding.overlayVeiw.visibility = View.GONE
    }

    private fun setupFabClickListeners() {
        // Tapping the overlay closes the menu; collapseMenu makes the overlay unclickable as it
        // fades.
        binding.overlayVeiw.setOnClickListener {
            toggleMenu()
        }
        // Setup main button click
        binding.addButton.setOnClickListener { toggleMenu() }

        // Each shortcut starts its screen first and then toggles the menu, which closes it when it
        // is open.
        binding.addExercise.setOnClickListener {
            context.startActivity(Intent(context, FindExerciseActivity::class.java))
            toggleMenu()
        }

        binding.addFood.setOnClickListener {
            context.startActivity(Intent(context, FindFoodActivity::class.java))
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
            FindExerciseActivity.start(context, null, null, true)
            toggleMenu()
        }

    }

    /**
     * Starts the animation for the current state, then flips isExpanded to the new state.
     */
    private fun toggleMenu() {
        if (isExpanded) {
            collapseMenu()
        } else {
            expandMenu()
        }
        isExpanded = !isExpanded
    }

    private fun expandMenu() {
        // Show fab options
        binding.overlayVeiw.isClickable = true
        // Decided on each expansion from showPeriodTrackerFab.
        binding.trackPeriodContainer.visibility = if (showPeriodTrackerFab) VISIBLE else GONE
        // Show overlay first
        binding.overlayVeiw.apply {
            visibility = View.VISIBLE
            alpha = startAlpha
            animate().alpha(endAlpha).start()
        }

        binding.llFabs.apply {
            visibility = View.VISIBLE
            alpha = startAlpha
            scaleX = 0f
            scaleY = 0f
            // Pivot at the bottom-right corner, so the menu grows out of and shrinks back into
            // that corner.
            pivotX = width.toFloat()
            pivotY = height.toFloat()

            // scaleXBy and scaleYBy add 1 to the scale of 0 set above, ending at full size;
            // translationY(0f) clears any vertical offset.
            animate().alpha(endAlpha).translationY(0f).scaleYBy(1f).scaleXBy(1f)
                .setDuration(animationDuration).setInterpolator(interpolator).start()
        }

        // Rotate main button
        binding.addButton.animate().rotation(45f).setInterpolator(interpolator).start()

        // add button background tint change
        val colorAnimator = ValueAnimator.ofArgb(
            Color.parseColor("#FFFFFF"), Color.parseColor("#50FFFFFF")
        ).apply {
            duration = animationDuration
            interpolator = this@BottomNavView.interpolator
            addUpdateListener { animator ->
                val animatedColor = animator.animatedValue as Int
                binding.addButton.backgroundTintList = ColorStateList.valueOf(animatedColor)
            }
        }

        // add button icon tint change
        ValueAnimator.ofArgb(
            Color.parseColor("#000000"), Color.parseColor("#FFFFFF")
        ).apply {
            duration = animationDuration
            interpolator = this@BottomNavView.interpolator
            addUpdateListener { animator ->
                val animatedColor = animator.animatedValue as Int
                binding.addButton.imageTintList = ColorStateList.valueOf(animatedColor)
            }
        }.start()
        // The background tint animator is built first but started after the icon tint animator;
        // both share duration and interpolator, so they run together.
        colorAnimator.start()
    }

    private fun collapseMenu() {
        // Hide overlay first
        binding.overlayVeiw.apply {
            //this is to prevent any click on overlay
            isClickable = false
            // The overlay only fades here and stays VISIBLE; with isClickable false it stops
            // handling clicks, and expandMenu makes it clickable again.
            animate().alpha(startAlpha).start()

        }

        // Hide fab options
        binding.llFabs.apply {
            pivotX = width.toFloat()
            pivotY = height.toFloat()

            // Shrinks toward the same corner and sets GONE only in the end action, so the fade
            // stays visible until it finishes.
            animate().alpha(startAlpha).scaleX(0f).scaleY(0f).setDuration(animationDuration)
                .setInterpolator(interpolator).withEndAction {
                    visibility = View.GONE
                }.start()
        }

        // Rotate main button back
        binding.addButton.animate().rotation(0f).setInterpolator(interpolator)
            .setDuration(animationDuration).start()

        // add button background tint change
        val colorAnimator = ValueAnimator.ofArgb(
            Color.parseColor("#343434"), Color.parseColor("#FFFFFF")
        ).apply {
            duration = animationDuration
            interpolator = this@BottomNavView.interpolator
            addUpdateListener { animator ->
                val animatedColor = animator.animatedValue as Int
                binding.addButton.backgroundTintList = ColorStateList.valueOf(animatedColor)
            }
        }

        // add button icon tint change
        ValueAnimator.ofArgb(
            Color.parseColor("#FFFFFF"), Color.parseColor("#000000")
        ).apply {
            duration = animationDuration
            interpolator = this@BottomNavView.interpolator
            addUpdateListener { animator ->
                val animatedColor = animator.animatedValue as Int
                binding.addButton.imageTintList = ColorStateList.valueOf(animatedColor)
            }
        }.start()
        colorAnimator.start()

    }

    /**
     * onTabSelected fires for a tab bound as unselected, and onTabReselected fires for one bound
     * as selected.
     */
    interface OnTabSelectedListener {
        fun onTabSelected(tab: NavBarOrchestrator.Tab)
        fun onTabReselected(tab: NavBarOrchestrator.Tab)
    }


    /**
     * Returns the binding's blur containers for the tab row and for its shimmer, so they can be
     * set up from outside this view.
     */
    val blurView: BlurView
        get() {
            return binding.tabsRoot
        }

    val shimmerBlurView: BlurView
        get() {
            return binding.tabsRootShimmer
        }
}
