/*
 * Shows a date, a date range or a month label between back and next chevrons, with a shimmer
 * placeholder while loading. Each show call ends loading through toggleLoading, sets the label,
 * and records whether each chevron is enabled only as its alpha. Clicks always reach the
 * OnDateSwitchListener, and the chevron handlers pass whether that alpha equals the enabled
 * constant, so the listener decides what to do with disabled taps.
 */
package com.application.continuex.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.application.continuex.R
import com.application.continuex.databinding.ViewDateSwitcherBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.utils.DateUtils

class DateSwitcherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDateSwitcherBinding =
        ViewDateSwitcherBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setOnDateSwitchListener is called; until then, clicks do nothing.
     */
    private var listener: OnDateSwitchListener? = null


    init {
        initListeners()
    }

    interface OnDateSwitchListener {
        fun onPreviousClick(isEnabled: Boolean)
        fun onNextClick(isEnabled: Boolean)
        fun onDayClick()
    }


    fun setOnDateSwitchListener(listener: OnDateSwitchListener?) {
        this.listener = listener
    }

    private fun initListeners() {
        binding.tvDate.setOnClickListener {
            listener?.onDayClick()

        }

        binding.ivChevronBack.setOnClickListener {
            // The exact float comparison holds because this class only assigns one of the two
            // alpha constants.
            listener?.onPreviousClick(binding.ivChevronBack.alpha == NAVIGATION_BUTTON_ENABLED_ALPHA)
        }

        binding.ivChevronNext.setOnClickListener {
            listener?.onNextClick(binding.ivChevronNext.alpha == NAVIGATION_BUTTON_ENABLED_ALPHA)
        }
    }

    /**
     * Swaps the shimmer and the three content views, so exactly one of the two groups is visible.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.sflHomeDate.isVisible = isLoading
        binding.ivChevronNext.isVisible = !isLoading
        binding.tvDate.isVisible = !isLoading
        binding.ivChevronBack.isVisible = !isLoading
    }

    /**
     * There is no matching hide call: the next showData, showDataRange or showMonth ends loading.
     */
    fun showLoading() {
        toggleLoading(true)

    }

    /**
     * Gives both chevrons the ic_chevron_right drawable, turns the back one by 180 degrees, and
     * sets both to 24 dp converted to pixels.
     */
    fun changeBackground() {
        binding.ivChevronBack.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_chevron_right)
        )
        binding.ivChevronBack.rotation = 180f
        val dimension = dpToPx(24, context)
        binding.ivChevronBack.layoutParams = binding.ivChevronBack.layoutParams.apply {
            width = dimension
            height = dimension
        }
        binding.ivChevronNext.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_chevron_right
            )
        )
        binding.ivChevronNext.layoutParams = binding.ivChevronNext.layoutParams.apply {
            width = dimension
            height = dimension
        }
    }

    /**
     * Both ends are formatted as "dd MMM" and passed to the format_date_range resource; each
     * enabled flag becomes an alpha of 1.0 or 0.3.
     */
    fun showDataRange(
        startTime: Long, endTime: Long, isPreviousEnabled: Boolean, isNextEnabled: Boolean
    ) {
        toggleLoading(false)
        binding.tvDate.text = context.getString(
            R.string.format_date_range,
            DateUtils.formatDate(startTime, "dd MMM"),
            DateUtils.formatDate(endTime, "dd MMM")
        )
        binding.ivChevronBack.alpha =
            if (isPreviousEnabled) NAVIGATION_BUTTON_ENABLED_ALPHA else NAVIGATION_BUTTON_DISABLED_ALPHA
        binding.ivChevronNext.alpha =
            if (isNextEnabled) NAVIGATION_BUTTON_ENABLED_ALPHA else NAVIGATION_BUTTON_DISABLED_ALPHA
    }

    /**
     * Shows the string as given; both chevrons default to enabled.
     */
    fun showMonth(
        month: String, isPreviousEnabled: Boolean = true, isNextEnabled: Boolean = true
    ) {
        toggleLoading(false)
        binding.tvDate.text = month
        binding.ivChevronBack.alpha =
            if (isPreviousEnabled) NAVIGATION_BUTTON_ENABLED_ALPHA else NAVIGATION_BUTTON_DISABLED_ALPHA
        binding.ivChevronNext.alpha =
            if (isNextEnabled) NAVIGATION_BUTTON_ENABLED_ALPHA else NAVIGATION_BUTTON_DISABLED_ALPHA
    }

    /**
     * Shows a single day, formatted by DateUtils.formatDisplayDate.
     */
    fun showData(timeInMillis: Long, isPreviousEnabled: Boolean, isNextEnabled: Boolean) {
        toggleLoading(false)
        binding.tvDate.text = DateUtils.formatDisplayDate(timeInMillis)
        binding.ivChevronBack.alpha =
            if (isPreviousEnabled) NAVIGATION_BUTTON_ENABLED_ALPHA else NAVIGATION_BUTTON_DISABLED_ALPHA
        binding.ivChevronNext.alpha =
            if (isNextEnabled) NAVIGATION_BUTTON_ENABLED_ALPHA else NAVIGATION_BUTTON_DISABLED_ALPHA
    }
}
