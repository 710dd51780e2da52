/*
 * Shows a period tracker screen with a month calendar grid, a row of phase chips and a list of
 * phase articles, all rendered from `PeriodLoggingTrackerViewModel` LiveData. User actions such as
 * date taps, chip checks and month switches go to the view model. The view model then publishes
 * `screenState`, which `showContent` spreads across the date switcher, phase text, chips, tracker
 * button and both adapters. An edit mode can be entered by long-pressing a date, tapping the
 * tracker button or passing the "openEditMode" argument; it swaps the detail group for a save
 * button. Saving reports back through `periodLogResponse`, and while edit mode is on, both back
 * paths ask for confirmation first.
 */
package com.application.continuex.features.period_logging.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.commons.ui.DateSwitcherView
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.FragmentPeriodLoggingTrackerBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.extensions.fadeIn
import com.application.continuex.extensions.fadeOut
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.extensions.showToast
import com.application.continuex.extensions.toTitleCase
import com.application.continuex.features.period_logging.data.models.PeriodPhaseInfo
import com.application.continuex.features.period_logging.ui.adapter.PLTrackerAdapter
import com.application.continuex.features.period_logging.ui.adapter.PhaseBlogAdapter
import com.application.continuex.features.period_logging.ui.models.PlDateRvItem
import com.application.continuex.features.period_logging.ui.viewmodel.PeriodLoggingTrackerViewModel
import com.application.continuex.features.period_logging.ui.viewmodel.PeriodPhase
import com.application.continuex.features.period_logging.ui.viewmodel.PeriodTrackerScreenState
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PeriodLoggingTrackerFragment : Fragment(), DateSwitcherView.OnDateSwitchListener {

    private var _binding: FragmentPeriodLoggingTrackerBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; reading it after `onDestroyView`
     * throws, because `_binding` is reset to null there.
     */
    private val binding get() = _binding!!

    private val viewModel: PeriodLoggingTrackerViewModel by viewModel()

    private val timeProvider: TimeProvider by inject()

    /**
     * Lazy, so "today" is read from the time provider once, when `initRecyclerView` first touches
     * the adapter, and stays fixed for as long as this fragment instance lives.
     */
    private val trackerAdapter: PLTrackerAdapter by lazy {
        PLTrackerAdapter(
            today = DateUtils.epochToLocalDate(timeProvider.getTimeMilli()),
            onDateClick = { item -> viewModel.onDateClick(item.date) },
            onDateLongClick = { showEditMode() }
        )
    }

    private val phaseBlogAdapter: PhaseBlogAdapter by lazy {
        PhaseBlogAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPeriodLoggingTrackerBinding.inflate(inflater, container, false)
        // Pads the root by the status bar height at the top and the navigation bar height at the
        // bottom, then returns the insets unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val statusBarHeight = statusBarInsets.top
            val navBarHeight = navBarInsets.bottom

            binding.root.setPadding(0, statusBarHeight, 0, navBarHeight)
            windowInsets
        }
        return binding.root
    }

    /**
     * `initUI` must run before subscribers render, because `updatePhaseChip` iterates the chips
     * that `initChipGroup` creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUI()
        initListeners()
        initSubscribers()
    }

    private fun initUI() {
        binding.toolbar.tvTitle.text = getString(R.string.lbl_period_tracker)
        initChipGroup()
        initRecyclerView()
    }

    private fun initChipGroup() {
        val chipGroup = binding.chipGroupPhases

        // Creates one chip per `PeriodPhase` entry, and the tag carries the phase so the listener
        // and `updatePhaseChip` can map a chip back to its phase. The menstrual chip starts
        // selected, which is distinct from being checked.
        PeriodPhase.entries.forEach { phase ->
            val chip = layoutInflater.inflate(
                R.layout.chip_period_phase,
                chipGroup,
                false
            ) as Chip
            chip.text = phase.displayName
            chip.tag = phase
            chip.isSelected = phase == PeriodPhase.MENSTRUAL_PHASE
            chipGroup.addView(chip)
        }
    }

    private fun initRecyclerView() {
        binding.rvCalendar.apply {
            adapter = trackerAdapter
            // Disabling the item animator stops change animations on every list resubmission,
            // which happens on each state update.
            itemAnimator = null
        }
        binding.rvPhaseDetails.apply {
            adapter = phaseBlogAdapter
            itemAnimator = null
        }
    }

    /**
     * Leaves edit mode; `isEditModeDiscarded` is true when coming from the close dialog and false
     * after a successful save.
     */
    private fun removeEditMode(isEditModeDiscarded : Boolean) {
        lifecycleScope.launch {
            binding.apply {
                toolbar.tvTitle.text = getString(R.string.lbl_period_tracker)
                btnSave.showLoader(false)
                btnSave.fadeOut()
                // The view model is told only after this 150 ms gap, so `switchMode` runs after
                // the save button has started fading out.
                delay(150L)
                groupDetailState.fadeIn()
                viewModel.switchMode(false, isEditModeDiscarded)
            }
        }
    }

    /**
     * Mirror of `removeEditMode`: hides the detail group, waits 150 ms, shows the save button, and
     * only then switches the view model into edit mode.
     */
    private fun showEditMode() {
        lifecycleScope.launch {
            binding.apply {
                toolbar.tvTitle.text = getString(R.string.lbl_select_period_dates)
                groupDetailState.fadeOut()
                delay(150L)
                btnSave.fadeIn()

                viewModel.switchMode(true, false)
            }
        }
    }

    private fun initListeners() {
        binding.apply {
            btnSave.setOnClickListener { viewModel.savePeriodCycleChanges() }
            btnPeriodTracker.setOnClickListener {
                showEditMode()
            }
            dateSwitcherView.setOnDateSwitchListener(this@PeriodLoggingTrackerFragment)
            // Returns early when no chip is checked; otherwise it reads the checked chip's tag
            // back as a `PeriodPhase` and forwards it.
            chipGroupPhases.setOnCheckedStateChangeListener { group, checkedIds ->
                val selectedChip =
                    group.findViewById<Chip>(checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener)!!
                val selectedPhase = selectedChip.tag as PeriodPhase
                viewModel.updateSelectedPeriodPhase(selectedPhase)
            }

            toolbar.ivBack.setOnClickListener {
                handleActivityClose()
            }

            // Bound to `viewLifecycleOwner`, so the callback is removed with the view. It is
            // always enabled, so system back always goes through `handleActivityClose`.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleActivityClose()
                    }
                })
        }
    }

    /**
     * In edit mode the user must confirm before changes are dropped; otherwise the whole hosting
     * activity finishes rather than the fragment being popped.
     */
    private fun handleActivityClose() {
        if (viewModel.getEditModeEnabled()) showCloseDialog()
        else activity?.finish()
    }

    private fun initSubscribers() {
        // Follows save requests: Loading shows the save button's loader, Error clears the loader
        // and toasts the message, and Success exits edit mode with changes kept.
        viewModel.periodLogResponse.observe(viewLifecycleOwner) { response ->
            with(binding) {
                when (response) {
                    is NetworkResult.Error -> {
                        btnSave.showLoader(false)
                        activity?.let {
                            it.showToast(response.message)
                        }
                    }

                    is NetworkResult.Loading -> {
                        btnSave.showLoader(true)
                    }

                    is NetworkResult.Success -> {
                        removeEditMode(false)
                    }
                }
            }
        }

        viewModel.screenState.observe(viewLifecycleOwner) { response ->
            with(binding) {
                when (response) {
                    is NetworkResult.Error -> showError(response.message)
                    is NetworkResult.Loading -> showLoader()
                    is NetworkResult.Success -> {
                        // One-shot request: the argument is removed from the arguments bundle on
                        // the first successful state, so later emissions or a recreated view do
                        // not reopen edit mode.
                        if (arguments?.getBoolean("openEditMode") == true) {
                            arguments?.remove("openEditMode")
                            showEditMode()
                        }
                        showContent(response.data)
                    }
                }
            }
        }
    }

    /**
     * Shimmer, content and error views are mutually exclusive; each `show*` method hides all three
     * and then shows one.
     */
    private fun hideAllGroups() {
        binding.apply {
            shimmerPeriodTracker.hide()
            nsvMain.hide()
            errorView.hide()
        }
    }

    private fun showError(message: String) {
        hideAllGroups()

        binding.apply {
            errorView.setLoaderVisibility(false)
            errorView.setReloadVisibility(true)
            errorView.setHeadline(message)
            // Reload fetches phase info again and also forces edit mode off, matching the hidden
            // save button and visible detail group set in `reloadScreen`.
            errorView.setReload {
                reloadScreen()
            }
            errorView.show()
        }
    }

    private fun reloadScreen() {
        binding.apply {
            btnSave.hide()
            groupDetailState.show()
            viewModel.getPeriodPhaseInfo()
            viewModel.switchMode(false, false)
        }
    }

    private fun showLoader() {
        hideAllGroups()

        binding.apply {
            shimmerPeriodTracker.show()
        }
    }

    private fun showContent(screenState: PeriodTrackerScreenState) {
        hideAllGroups()

        binding.apply {
            nsvMain.show()
        }

        // The first date of the first week row sets the month label; with no weeks it is null and
        // the label becomes empty.
        val firstItemInMonth = screenState.selectedMonthWeekItems.firstOrNull()?.week?.firstOrNull()
        updateDateSwitcher(firstItemInMonth?.date)
        updatePhaseDetails(screenState.selectedDate)
        updatePhaseChip(screenState.selectedDatePhaseInfo)
        updateTrackerButtonState(screenState.selectedDate)

        trackerAdapter.submitList(screenState.selectedMonthWeekItems)
        // The selection is applied after the list is submitted, so it marks an item of the new
        // month's data.
        trackerAdapter.setSelectedDate(screenState.selectedDate?.date)
        phaseBlogAdapter.submitList(screenState.selectedDatePhaseInfo?.blogSection)

        // While editing, every state render re-checks whether the save button should be enabled.
        if(viewModel.getEditModeEnabled()) updateSaveButtonState()
    }

    /**
     * Compares against today from the time provider; for example, if today is the 10th and the
     * 11th is selected, the button drops to 0.5 alpha and is disabled. PERIOD dates offer removal
     * with the red trash icon, and all other dates offer logging.
     */
    private fun updateTrackerButtonState(plDateRvItem: PlDateRvItem?) {
        plDateRvItem ?: return

        binding.apply {
            val context = context ?: return
            val isFutureDate = plDateRvItem.date.isAfter(DateUtils.epochToLocalDate(timeProvider.getTimeMilli()))
            btnPeriodTracker.alpha = if(isFutureDate) 0.5f else 1.0f
            btnPeriodTracker.isEnabled = !isFutureDate
            if(plDateRvItem.dateType == PlDateRvItem.PLDateType.PERIOD) {
                ivPeriodTracker.setBackgroundResource(R.drawable.ic_trash_red)
                tvPeriodTracker.text = getString(R.string.lbl_remove_log)
                tvPeriodTracker.setTextColor(context.getColor(R.color.light_red))
            } else {
                ivPeriodTracker.setBackgroundResource(R.drawable.ic_add)
                tvPeriodTracker.text = getString(R.string.lbl_log_period)
                tvPeriodTracker.setTextColor(context.getColor(R.color.base_white))
            }
        }
    }

    private fun updateSaveButtonState() {
        // The save button is enabled when either collection in the diff pair is non-empty, and
        // disabled only when both are empty.
        binding.btnSave.setEnable(viewModel.getPeriodDateDiff().let { it.first.isNotEmpty() || it.second.isNotEmpty() }
        )
    }

    private fun updatePhaseChip(selectedDatePhaseInfo: PeriodPhaseInfo?) {
        val periodPhase = viewModel.getPeriodPhaseFromKey(selectedDatePhaseInfo?.key ?: "")
        // Checks only the chip whose tag equals the phase returned by the view model and unchecks
        // every other chip.
        binding.chipGroupPhases.children.forEach { view ->
            val chip = view as Chip
            chip.isChecked = chip.tag == periodPhase
            if (chip.isChecked) {
                // Posting defers the scroll until layout, so `chip.left` is measured; the checked
                // chip then sits 16dp from the left edge, and the scroll view clamps a negative
                // target for the first chip to the start.
                binding.hsvGroupPhases.post {
                    context?.let {
                        binding.hsvGroupPhases.smoothScrollTo(
                            chip.left - 16.dpToPx(it),
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * "Yes" leaves edit mode and discards changes, while "No" only dismisses.
     */
    private fun showCloseDialog() {
        val activity = activity ?: return

        val dialog = MaterialAlertDialogBuilder(activity)
            .setTitle("Are you sure?")
            .setMessage("Your changes will be lost")
            .setPositiveButton("Yes") { _, _ ->
                removeEditMode(true)
            }
            .setNegativeButton("No", null)
            .show()

        // Button colors are set after `show()`, because `getButton` only returns the buttons once
        // the dialog has been shown.
        context?.let { ctx ->
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(ctx, R.color.base_white))

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(ctx, R.color.base_white))
        }

        dialog.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
    }

    private fun updatePhaseDetails(selectedDate: PlDateRvItem?) {
        selectedDate ?: return
        binding.apply {
            val displayDate = DateUtils.formatDisplayDate(
                DateUtils.localDateToEpochMillis(selectedDate.date)
            )
            // Falls back to a fixed prompt when the item has no subtitle.
            tvPhaseMessage.text = selectedDate.subtitle ?: "Help us understand your rhythm"
            tvDay.text =
                buildString {
                    append(displayDate)
                    // Appends " | " and the days-since value only when it is non-blank; otherwise
                    // the line is the date alone.
                    if (!selectedDate.daysSinceLastCycle.isNullOrBlank()) {
                        append(" | ${selectedDate.daysSinceLastCycle}")
                    }
                }
        }
    }

    private fun updateDateSwitcher(date: LocalDate?) {
        binding.apply {
            // The month enum name is passed through `toTitleCase`; it becomes an empty string when
            // no date is available.
            val selectedMonth = date?.month?.name?.toTitleCase() ?: ""
            dateSwitcherView.showMonth(selectedMonth, true, viewModel.isNextMonthEnabled())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }

    /**
     * The `isEnabled` flag is ignored here: previous always moves back.
     */
    override fun onPreviousClick(isEnabled: Boolean) {
        viewModel.previousMonth()
    }

    override fun onNextClick(isEnabled: Boolean) {
        // Next is checked again against the view model, so a tap while it is disabled does
        // nothing.
        if (viewModel.isNextMonthEnabled()) viewModel.nextMonth()
    }

    /**
     * Day clicks from the switcher are not used; date selection comes from the calendar adapter
     * instead.
     */
    override fun onDayClick() {}
}
