/*
 * Draws one calendar day cell from a DateBlock. set either shows a shimmer placeholder and stops,
 * or fills in the month label, day number, colours, background and dimming, then installs a click
 * handler. The handler reads onDateClick only when the cell is clicked, so the callback may be
 * registered before or after set. Each set call rewrites the same binding, so one cell can be
 * reused for different dates.
 */
package com.application.continuex.features.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.continuex.R
import com.application.continuex.databinding.ViewCalendarDateBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.setBackgroundDrawableTint
import com.application.continuex.extensions.show
import com.application.continuex.extensions.toTitleCase
import com.application.continuex.features.calendar.model.DateBlock
import java.time.LocalDate

private const val MONTH_ABBREVIATION_LENGTH = 3
private const val NORMAL_BACKGROUND_ALPHA = 1.0f
private const val SCROLLING_BACKGROUND_ALPHA = 0.4f

class CalendarDateView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	private val binding =
		ViewCalendarDateBinding.inflate(LayoutInflater.from(context), this, true)

	private var onDateClick: ((LocalDate) -> Unit)? = null

	fun setOnDateClickListener(onClick: (LocalDate) -> Unit) {
		onDateClick = onClick
	}

	/**
	 * Loading returns early, so the label, colours, background and click listener from the
	 * previous set stay on the hidden views until a non-loading block arrives.
	 */
	fun set(dateBlock: DateBlock) {
		with(binding) {
			if (dateBlock.isLoading) {
				showLoading(dateBlock.localDate)
				return
			}
			hideLoading()
			setLabel(dateBlock.localDate)
			setDate(dateBlock.localDate, dateBlock.score, dateBlock.isSelected, dateBlock.isToday)
			setBackground(dateBlock.localDate, dateBlock.isScrolling)
			setSleepData(dateBlock.score != null, dateBlock.isSleepComputed)
			setClickListener(dateBlock.score != null, dateBlock.isScrolling, dateBlock.localDate)

		}
	}

	private fun ViewCalendarDateBinding.showLoading(localDate: LocalDate) {
		tvLabel.hide()
		cvDate.hide()
		sflMain.show()
		with(layoutShimmer) {
			// The shimmer text bar shows only on the first of a month, where setLabel would show a
			// month name; INVISIBLE elsewhere keeps its space so the cells stay aligned.
			viewText.visibility = if (localDate.dayOfMonth != 1) View.INVISIBLE else View.VISIBLE
		}
	}

	private fun ViewCalendarDateBinding.hideLoading() {
		tvLabel.show()
		cvDate.show()
		sflMain.hide()
	}

	private fun ViewCalendarDateBinding.setClickListener(
		isScorePresent: Boolean, isScrolling: Boolean, localDate: LocalDate
	) {
		root.setOnClickListener {
			// Clicks on unscored dates or during scrolling are ignored; both flags are captured
			// per set call, so the next set replaces them.
			if (isScorePresent && isScrolling.not()) {
				onDateClick?.invoke(localDate)
			}
		}
	}

	private fun ViewCalendarDateBinding.setLabel(localDate: LocalDate) {
		// Only the first of a month gets a label, e.g. 1 March: "MARCH" take 3 gives "MAR" before
		// toTitleCase; other days get empty body-style text.
		if (localDate.dayOfMonth == 1) {
			val month =
				localDate.month.name.take(MONTH_ABBREVIATION_LENGTH).toTitleCase()
			setLabelText(month, R.style.TextAppearance_Label_S, R.color.base_white)
		} else {
			setLabelText("", R.style.TextAppearance_Body_S, R.color.base_charcoal_200)
		}
	}

	private fun ViewCalendarDateBinding.setLabelText(
		text: String, textStyleRes: Int, textColorRes: Int
	) {
		tvLabel.apply {
			setText(text)
			setTextAppearance(textStyleRes)
			setTextColor(context.getColor(textColorRes))
		}
	}

	private fun ViewCalendarDateBinding.setDate(
		localDate: LocalDate, score: Int?, isSelected: Boolean, isToday: Boolean
	) {
		tvDate.text = localDate.dayOfMonth.toString()
		updateDateAppearance(score, isSelected, isToday)
	}

	private fun ViewCalendarDateBinding.updateDateAppearance(
		score: Int?, isSelected: Boolean, isToday: Boolean
	) {
		val isScorePresent = score != null
		// Scored and unselected gives white text on base_white_alpha_30, scored and selected gives
		// black text on solid white, and unscored gives charcoal text on transparent.
		val textColorRes = when {
			isScorePresent && !isSelected -> R.color.base_white
			isScorePresent -> R.color.bg_black
			else -> R.color.base_charcoal_800
		}

		val cardBackgroundTintColorRes = when {
			isScorePresent && !isSelected -> R.color.base_white_alpha_30
			isScorePresent -> R.color.base_white
			else -> R.color.transparent
		}

		val cardStrokeColorRes = if (isToday) R.color.base_white else R.color.transparent

		// Today gets a white stroke and a white marker, and the marker turns black when today is
		// also selected.
		val viewBackgroundColorRes = when {
			isSelected && isToday -> R.color.bg_black
			isToday -> R.color.base_white
			else -> R.color.transparent
		}

		tvDate.setTextColor(context.getColor(textColorRes))
		cvDate.setCardBackgroundColor(context.getColor(cardBackgroundTintColorRes))
		cvDate.setStrokeColor(context.getColor(cardStrokeColorRes))
		viewCurrentDate.setBackgroundDrawableTint(context.getColor(viewBackgroundColorRes))
	}

	private fun ViewCalendarDateBinding.setBackground(localDate: LocalDate, isScrolling: Boolean) {
		// Shade alternates by month parity, e.g. February (2) gets alpha_8 and March (3) alpha_16.
		val veryLightWhiteRes = if (localDate.monthValue % 2 == 0) R.color.base_white_alpha_8
		else R.color.base_white_alpha_16
		val backgroundAlpha =
			if (isScrolling) SCROLLING_BACKGROUND_ALPHA else NORMAL_BACKGROUND_ALPHA

		llRoot.setBackgroundColor(context.getColor(veryLightWhiteRes))
		llRoot.alpha = backgroundAlpha
	}

	private fun ViewCalendarDateBinding.setSleepData(
		isScorePresent: Boolean, isSleepComputed: Boolean?
	) {
		cvDate.alpha = 1.0f  // Default alpha

		// Dim a scored date whose sleep has not been computed yet
		if ((isScorePresent || isSleepComputed == null) && isSleepComputed == false) {
			cvDate.alpha = 0.4f
		}
	}
}
