/*
 * A bottom sheet shows a scrolling list of week rows around a chosen date, lets the user tap a
 * day, reports that day to the host activity or parent fragment, and then closes. onViewCreated
 * builds the week list in the view model, wires the adapter, the scroll listener and an optional
 * blurred backdrop, and then subscribes to the home and sleep calendar results. Each result
 * handler flattens the shared viewModel.weekBlocks into days, updates per-day fields, regroups the
 * days into weeks of seven and resubmits them. Scroll callbacks refresh the month title and mark
 * every day as scrolling or idle.
 */
package com.application.continuex.features.calendar.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.BottomSheetCalendarBinding
import com.application.continuex.extensions.getMidVisiblePos
import com.application.continuex.extensions.scrollToLastItem
import com.application.continuex.extensions.setTransparentBackground
import com.application.continuex.extensions.showToast
import com.application.continuex.extensions.toTitleCase
import com.application.continuex.features.calendar.adapter.CalendarAdapter
import com.application.continuex.features.calendar.misc.CalendarScrollListener
import com.application.continuex.features.calendar.model.DateBlock
import com.application.continuex.features.calendar.model.WeekBlock
import com.application.continuex.features.calendar.repo.HomeCalendarResponse
import com.application.continuex.features.calendar.repo.SleepDate
import com.application.continuex.features.calendar.viewmodel.CalendarViewModel
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CalendarBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetCalendarBinding
    private val viewModel: CalendarViewModel by viewModel()
    private val timeProvider: TimeProvider by inject()
    private lateinit var calendarAdapter: CalendarAdapter

    companion object {
        private const val SELECTED_DATE = "SELECTED_DATE"
        private const val IS_SLEEP_BOTTOM_SHEET = "SLEEP_BOTTOM_SHEET"
        const val TAG = "DatePickerBottomSheet"
        private const val BLUR_RADIUS = 10f

        /**
         * Both values go into the arguments Bundle so they survive fragment recreation;
         * isSleepBottomSheet defaults to false, so sleep data is only requested when a caller asks
         * for it.
         */
        fun newInstance(selectedDate: Long, isSleepBottomSheet: Boolean = false): CalendarBottomSheet {
            val fragment = CalendarBottomSheet()
            val args = Bundle().apply {
                putLong(SELECTED_DATE, selectedDate)
                putBoolean(IS_SLEEP_BOTTOM_SHEET, isSleepBottomSheet)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host supplies the view that the blur layer samples; without a provider the sheet shows
     * no blur.
     */
    interface BackgroundProvider {
        fun setBackgroundView(): ViewGroup?
    }

    private var backgroundProvider: BackgroundProvider? = null

    interface DatePickerListener {
        fun onDateSelected(timeMillis: Long)
    }

    private var datePickerListener: DatePickerListener? = null

    /**
     * The listener is lazy because binding and its layout manager exist only after onCreateView;
     * initAdapter touches it first, after inflation.
     */
    private val calendarScrollListener by lazy {
        CalendarScrollListener(
            layoutManager = binding.rvWeeks.layoutManager as LinearLayoutManager,
            scope = lifecycleScope,
            onMidDatePosChange = ::updateTitle,
            onScrollStateChanged = ::notifyScrollStateUpdate,
            600L
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTransparentBackground()
        initData()
        initUI()
        initSubscribers()
    }

    private fun initData() {
        // The current time is only used when arguments is null, because getLong on a Bundle
        // without the key returns 0.
        val selectedDate = arguments?.getLong(SELECTED_DATE) ?: timeProvider.getTimeMilli()
        viewModel.weekBlocks = DateUtils.getInitialDates(
            DateUtils.epochToLocalDate(selectedDate),
            timeProvider.getTimeMilli()
        )
        // The activity is checked before the parent fragment; if neither implements the listener,
        // tapping a day still dismisses the sheet but reports nothing.
        datePickerListener = activity as? DatePickerListener ?: parentFragment as? DatePickerListener
        backgroundProvider = activity as? BackgroundProvider ?: parentFragment as? BackgroundProvider
    }


    private fun initUI() {
        initAdapter()
        initBlurView()
    }

    private fun initBlurView() {
        // A detached fragment has no activity window to read a background from, so the blur setup
        // is skipped.
        val activity = activity ?: return

        if (backgroundProvider != null) {
            // A provider that returns null from setBackgroundView also leaves the blur unset.
            val viewToBlur = backgroundProvider?.setBackgroundView() ?: return

            binding.viewBlur.setupWith(viewToBlur)
                .setFrameClearDrawable(activity.window.decorView.background)
                .setBlurRadius(BLUR_RADIUS)
            // Taking the outline from the background and clipping to it keeps the blur inside the
            // background's shape, such as rounded corners.
            binding.viewBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
            binding.viewBlur.clipToOutline = true
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        // A tapped LocalDate is converted to epoch milliseconds before it is passed to the
        // listener.
        calendarAdapter = CalendarAdapter { day ->
            datePickerListener?.onDateSelected(DateUtils.localDateToEpochMillis(day))
            dismiss()
        }

        // With no item animator, the full rebinds from notifyDataSetChanged in the handlers below
        // do not animate each row.
        binding.rvWeeks.itemAnimator = null
        binding.rvWeeks.adapter = calendarAdapter
        binding.rvWeeks.addOnScrollListener(calendarScrollListener)
        calendarAdapter.submitList(viewModel.weekBlocks)
        // The list opens scrolled to its last week.
        binding.rvWeeks.scrollToLastItem()
        // Short wait so the list has scrolled before the visible position is read
        lifecycleScope.launch(Dispatchers.Main) {
            delay(20)
            val lastVisiblePosition = (binding.rvWeeks.layoutManager as LinearLayoutManager).getMidVisiblePos()
            updateTitle(lastVisiblePosition)
        }

    }

    private fun updateTitle(index: Int) {
        // An out-of-range index or a non-WeekBlock item makes weekBlock null, so firstDate is null
        // as well.
        val weekBlock = calendarAdapter.currentList.getOrNull(index) as? WeekBlock
        val firstDate = weekBlock?.dateBlocks?.first()?.localDate
        // The month comes from the week's first day, so a week running from 30 March to 5 April is
        // titled March.
        binding.tvMonth.text = "${firstDate?.month?.name?.toTitleCase()} ${firstDate?.year}"
    }

    private fun notifyScrollStateUpdate(isScrolling: Boolean) {
        // The flags are changed in place on the same DateBlock objects that the adapter already
        // holds.
        viewModel.weekBlocks.forEach { weekBlock ->
            weekBlock.dateBlocks.forEach { dateBlock ->
                dateBlock.isScrolling = isScrolling
            }
        }
        calendarAdapter.submitList(viewModel.weekBlocks)
        // ListAdapter ignores a submitList call with the same list instance, so only
        // notifyDataSetChanged makes the changed flags rebind.
        calendarAdapter.notifyDataSetChanged()
    }


    private fun initSubscribers() {
        // Loading states fall through to the empty branch; an error shows its message and closes
        // the sheet.
        viewModel.homeCalendarResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Success -> {
                    handleHomeCalendarSuccess(result.data)
                }

                is NetworkResult.Error -> {
                    activity?.showToast(result.message)
                    dismiss()
                }

                else -> {}
            }
        }
        // The request starts after the observer is registered, so the observer receives the
        // result.
        viewModel.getHomeCalendarResponse()
        viewModel.sleepCalendarResponse.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Success -> {
                    handleSleepCalendarSuccess(result.data)
                }

                is NetworkResult.Error -> {
                    // A failure in the sleep request only shows a toast, and the sheet stays open
                    // with the home data.
                    activity?.showToast("Couldn't fetch sleep data")
                }
                is NetworkResult.Loading -> {}
            }
        }
        val isSleepBottomSheet = arguments?.getBoolean(IS_SLEEP_BOTTOM_SHEET) == true
        // Sleep data is fetched only for sheets created with isSleepBottomSheet set to true.
        if (isSleepBottomSheet) viewModel.getSleepCalendarResponse()
    }

    private fun handleSleepCalendarSuccess(data: List<SleepDate>) {
        val updatedDateBlocks = mutableListOf<DateBlock>().also { list ->
            viewModel.weekBlocks.forEach { list.addAll(it.dateBlocks) }
            // Every flag is reset first, so days missing from the response, or marked as not
            // computed, end up false.
            list.forEach { x -> x.isSleepComputed = false }
        }
        data.forEach {
            // Sleep dates use dashes, unlike the compact format in the home handler.
            val date = DateUtils.parseDate(it.date.orEmpty(), "yyyy-MM-dd")
            // A date with no matching day on screen gives null, and the safe call on the
            // assignment skips it.
            val dateBlock = updatedDateBlocks.find { it.localDate == date }
            val isSleepComputed = it.sleepData?.isSleepComputed == true
            if (!isSleepComputed) return@forEach
            dateBlock?.isSleepComputed = isSleepComputed
        }
        // The flat day list is regrouped into weeks of seven; 30 days would give four full weeks
        // and one week of two days.
        val newList = updatedDateBlocks.chunked(7).map { x ->
            WeekBlock(x.toMutableList())
        }
        viewModel.weekBlocks = newList
        calendarAdapter.submitList(viewModel.weekBlocks)
        calendarAdapter.notifyDataSetChanged()
    }

    private fun handleHomeCalendarSuccess(data: HomeCalendarResponse) {
        val calendarDates = data.calendar?.dates
        val updatedDateBlocks = mutableListOf<DateBlock>().also { list ->
            viewModel.weekBlocks.forEach { list.addAll(it.dateBlocks) }
            // Loading ends for every day, including days for which the response carries no data.
            list.forEach { x -> x.isLoading = false }
        }
        calendarDates?.forEach {
            val date = DateUtils.parseDate(it.date.orEmpty(), "yyyyMMdd")
            // Dates that are unparsed or not on screen are skipped.
            val dateBlock = updatedDateBlocks.find { it.localDate == date } ?: return@forEach
            // The score is the first biomarker's value, or 0 when the list is null or empty.
            dateBlock.score = it.bioMarkers?.firstOrNull()?.value ?: 0
        }
        val newList = updatedDateBlocks.chunked(7).map { x ->
            WeekBlock(x.toMutableList())
        }
        viewModel.weekBlocks = newList
        calendarAdapter.submitList(viewModel.weekBlocks)
        calendarAdapter.notifyDataSetChanged()
    }
}
