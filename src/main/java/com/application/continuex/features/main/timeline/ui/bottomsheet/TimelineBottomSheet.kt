/*
 * Shows the home timeline in a bottom sheet that stays open over the parent home screen and shares
 * that screen's HomePageViewModel. onViewCreated configures the sheet behavior, attaches the
 * adapter, wires the buttons and observes homeResponse. Each NetworkResult state first hides every
 * content view, then shows the error view, the shimmer or the timeline. The custom dialog sends
 * touches that begin outside the sheet to the host activity, so the screen underneath stays
 * usable. isBottomSheetExpanded is tracked from slide offsets, and onDialogReadyCallback receives
 * the dialog on every onStart.
 */
package com.application.continuex.features.main.timeline.ui.bottomsheet

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.graphics.Rect
import com.application.continuex.core.deeplink.DeeplinkActivity
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.BottomsheetTimelineBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.setTransparentBackground
import com.application.continuex.extensions.show
import com.application.continuex.features.activity_logging.activityLoggingDetail.LogDetailActivity
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.application.continuex.features.activity_logging.foodLogging.activity.FindFoodActivity
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.HomeFragment
import com.application.continuex.features.main.home.HomePageViewModel
import com.application.continuex.features.main.timeline.data.data.BottomSection
import com.application.continuex.features.main.timeline.data.data.HomeResponse
import com.application.continuex.features.main.timeline.ui.adapter.TimelineAdapter
import com.application.continuex.features.main.timeline.ui.model.toTimelineRvItem
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.profilepage.FragmentHolderActivity
import com.application.continuex.features.trustedTime.TimeProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimelineBottomSheet : BottomSheetDialogFragment() {
    companion object {
        const val TAG = "TimelineBottomSheet"
        fun newInstance(): TimelineBottomSheet = TimelineBottomSheet()
    }

    /**
     * Invoked on each onStart, not just the first, so a host can adjust the shown dialog; when
     * null nothing happens.
     */
    var onDialogReadyCallback: ((BottomSheetDialog) -> Unit)? = null
    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.let { onDialogReadyCallback?.invoke(it) }
    }

    private lateinit var binding: BottomsheetTimelineBinding
    /**
     * The owner is the parent fragment, so this sheet shares its ViewModel instance and
     * homeResponse; it must be added as a child fragment, or requireParentFragment throws
     * IllegalStateException.
     */
    private val viewModel: HomePageViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    private val preferences: AppPreferences by inject()
    private val timeProvider: TimeProvider by inject()
    /**
     * Starts true because setBottomsheetBehaviour opens the sheet in STATE_EXPANDED; only onSlide
     * changes it.
     */
    var isBottomSheetExpanded = true
        private set

    /**
     * Built lazily on first access in initAdapter; workout and food clicks differ only in the
     * category string passed to LogDetailActivity.
     */
    private val timelineAdapter: TimelineAdapter by lazy {
        TimelineAdapter(
            onActivityClicked = { id, title -> LogDetailActivity.start(context, id, title, "Today", "workout") },
            onFoodClicked = { id, title -> LogDetailActivity.start(context, id, title, "Today", "nutrition") },
            onMoodClicked = { UpdateMoodParcel ->
                activity?.let { MoodCheckinActivity.start(it, "MOOD_EDIT", UpdateMoodParcel) }
            },
            onSleepPlanClicked = {
                FragmentHolderActivity.start(requireContext(), "Sleep")
            }
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BottomsheetTimelineBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setBottomsheetBehaviour()
        initUI()
        initListeners()
        initSubscribers()
    }

    /**
     * Only STATE_EXPANDED collapses; every other state, including dragging or half-expanded,
     * expands; nothing happens if the dialog is not a BottomSheetDialog.
     */
    fun toggleBottomSheet() {
        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.state =
                if (it.state ==
                    BottomSheetBehavior.STATE_EXPANDED
                ) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
        }
    }

    /**
     * Runs from onViewCreated, after onCreateDialog has built the dialog, so behavior is available
     * here.
     */
    private fun setBottomsheetBehaviour() {
        setTransparentBackground(this)
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            isCancelable = false
            behavior.isDraggable = true
            // With isFitToContents off, the sheet uses expandedOffset as its top and
            // halfExpandedRatio 0.1 as its half-expanded height fraction.
            behavior.isFitToContents = false
            behavior.peekHeight = dpToPx(100, requireContext())
            behavior.halfExpandedRatio = 0.1f
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
                ) {
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
                ) {
                    // nudgeRate falls as the sheet rises, e.g. slideOffset 0.25 gives 0.75 and a
                    // fully expanded sheet gives 0.
                    val nudgeRate = (1f - slideOffset)
                    binding.ivTopNudge.setStartHeightRate(nudgeRate)

                    // Only call when fully expanded
                    if (slideOffset == 1f && !isBottomSheetExpanded) {
                        (parentFragment as? HomeFragment)?.scrollToTop()
                        isBottomSheetExpanded = true
                    } else if (slideOffset == 0f && isBottomSheetExpanded) {
                        // The flag changes only at exactly 0 or 1, so scrollToTop runs once per
                        // return to full expansion rather than on every slide frame.
                        isBottomSheetExpanded = false
                    }
                }
            })
        }

        // Applied last so the expanded top sits 300dp below the screen top and the scroll view
        // height is sized to match.
        setBottomSheetTopOffset(dpToPx(300 , requireContext()))    }

    /**
     * Sizes the scroll view to the space under the expanded sheet plus 20dp; e.g. with
     * screenHeightDp 800 and a 300dp offset it becomes dpToPx(800) - dpToPx(300) + dpToPx(20).
     */
    private fun updateNsvHeight(offsetFromTop: Int) {
        // screenHeightDp itself is an Int, so the early return covers only a missing resources or
        // configuration.
        val screenHeight = requireContext().resources?.configuration?.screenHeightDp ?: return
        val screenHeightPx = dpToPx(screenHeight, requireContext())

        val desiredHeight = screenHeightPx - offsetFromTop + dpToPx(20, requireContext())
        // Changing layoutParams in place has no effect until the following requestLayout.
        binding.nsvMain.layoutParams.height = desiredHeight
        binding.nsvMain.requestLayout()
    }

    private fun initListeners() {
        binding.ivTopNudge.setOnClickListener {
            toggleBottomSheet()
        }

        binding.btnAddMood.setOnClickListener {
            context?.let { MoodCheckinActivity.start(it, "GENERAL_CHECKIN") }
        }
        binding.btnAddFood.setOnClickListener {
            val intent = Intent(context, FindFoodActivity::class.java)
            context?.startActivity(intent)
        }
        binding.btnAddActivity.setOnClickListener {
            FindExerciseActivity.start(context, isStartWorkoutFlow = false)
        }
        binding.btnStartNewActivity.setOnClickListener {
            FindExerciseActivity.start(context, isStartWorkoutFlow = true)
        }
    }

    /**
     * Returns a BottomSheetDialog whose touch and back handling let the screen under the sheet
     * stay interactive.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {

            /**
             * Holds per gesture where it began: set on an ACTION_DOWN inside the sheet, cleared on
             * ACTION_UP or ACTION_CANCEL, so every move of that gesture is routed the same way.
             */
            var startedInsideBottomsheet = false

            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                val bottomSheet = findViewById<View>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                // If the sheet view is not found, bounds stays empty and contains is false, so
                // every touch goes to the activity.
                val bounds = Rect()
                bottomSheet?.getGlobalVisibleRect(bounds)

                // Capture touch start location
                if (ev.action == MotionEvent.ACTION_DOWN &&
                    bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())
                ) {
                    startedInsideBottomsheet = true
                }

                // The ACTION_UP that clears the flag is still delivered to the sheet through
                // super.
                return if (startedInsideBottomsheet) {
                    // Only allow BottomSheet to handle the event if it started inside
                    if (ev.action == MotionEvent.ACTION_UP ||
                        ev.action == MotionEvent.ACTION_CANCEL
                    ) {
                        startedInsideBottomsheet = false
                    }
                    super.dispatchTouchEvent(ev)
                } else {
                    // Pass touch to underlying activity
                    requireActivity().dispatchTouchEvent(ev)
                    // The activity has already received the event; false only reports that the
                    // dialog did not consume it.
                    false
                }
            }

            /**
             * Because isCancelable is false, the dialog does not cancel here; the press is
             * forwarded to the activity's dispatcher so the screen underneath handles back.
             */
            override fun onBackPressed() {
                super.onBackPressed()
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }.apply {

            // Without the dim and with a transparent background, the screen under the sheet
            // remains fully visible.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.setWindowAnimations(-1)
        }
    }

    private fun initUI() {
        initAdapter()
    }

    private fun initAdapter() {
        // With no item animator, list updates and the full rebind after submitList appear without
        // animations.
        binding.rvTimeline.itemAnimator = null
        binding.rvTimeline.adapter = timelineAdapter
    }

    interface TimelineListener {
        fun onRefreshCall()
    }

    private fun initSubscribers() {
        // Tied to viewLifecycleOwner so observation stops when the view is destroyed; a null value
        // leaves the screen unchanged.
        viewModel.homeResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is NetworkResult.Error -> showError(response.message)
                is NetworkResult.Loading -> showLoading()
                is NetworkResult.Success -> {
                    showContent()
                    handleSuccess(response)
                }
                null -> Unit
            }
        }
    }

    /**
     * Reload requests a fresh response stamped with the TimeProvider time; the result returns
     * through the same homeResponse observer.
     */
    private fun showError(message: String) {
        hideAllContent()
        binding.errorView.show()
        binding.errorView.setLoaderVisibility(false)
        binding.errorView.setHeadline(message)
        binding.errorView.setSubHeadline("Something went wrong!")
        binding.errorView.setReloadVisibility(true)
        binding.errorView.setReload {
            viewModel.getHomeResponse(timeProvider.getTimeMilli())
        }
    }

    private fun showLoading() {
        hideAllContent()
        binding.shimmerContainer.show()
    }

    /**
     * Clears everything first so only these four views show; emptyState and the onboarding card
     * are decided afterward in handleSuccess.
     */
    private fun showContent() {
        hideAllContent()
        listOf(
            binding.tvTitle,
            binding.rvTimeline,
            binding.llButtons,
            binding.btnStartNewActivity
        ).forEach { it.show() }
    }

    /**
     * Every state starts from this list, so a view added to the layout must also be listed here to
     * be hidden between states.
     */
    private fun hideAllContent() {
        listOf(
            binding.errorView,
            binding.layoutBioscopeOnboarding.root,
            binding.tvTitle,
            binding.emptyState,
            binding.shimmerContainer,
            binding.rvTimeline,
            binding.llButtons,
            binding.btnStartNewActivity
        ).forEach { it.hide() }
    }

    private fun setBottomSheetTopOffset(offsetFromTop: Int) {
        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.expandedOffset = offsetFromTop
            updateNsvHeight(offsetFromTop)
        }
    }

    private fun handleSuccess(result: NetworkResult.Success<HomeResponse>) {

        // The deeplink comes from the first onboarding entry, whatever its type, while visibility
        // below checks for any bioscope_onboarding entry.
        val bioScopeOnboardingDeeplink = result.data.onboarding?.firstOrNull()?.clickAction?.deeplink
        val sections = result.data.bottomSection
        // BottomSection entries are dropped; a null section or timeline gives an empty list and so
        // the empty state.
        val cards = sections?.timeline?.filter { it !is BottomSection } ?: emptyList()

        if (cards.isEmpty()) {
            binding.emptyState.show()
            binding.rvTimeline.hide()
        } else {
            binding.emptyState.hide()
            binding.rvTimeline.show()
            // Keeps the shared expanded position inside the new list by lowering it one step per
            // update, e.g. 5 with 5 cards becomes 4.
            if (TimelineAdapter.initialExpandedItemPosition >= cards.size) {
                TimelineAdapter.initialExpandedItemPosition = TimelineAdapter.initialExpandedItemPosition - 1
            }
            // The commit callback runs after the diff is applied, then notifyDataSetChanged
            // rebinds every row.
            timelineAdapter.submitList(cards.toTimelineRvItem()) {
                timelineAdapter.notifyDataSetChanged()
            }
        }

        val hasBioscopeOnboarding =
            result.data.onboarding?.any { it.type == "bioscope_onboarding" }
                ?: false

        // Shown only when the response has a bioscope_onboarding entry and the stored preference
        // allows onboarding.
        binding.layoutBioscopeOnboarding.root.visibility =
            if (hasBioscopeOnboarding && preferences.getShowOnboarding())
                View.VISIBLE
            else
                View.GONE

        // The listener is replaced on each success, so it always uses the latest deeplink; with no
        // URL, return@let makes the click do nothing.
        binding.layoutBioscopeOnboarding.btnSeeDetails.setOnClickListener {
            context?.let {
                val uri = Uri.parse(bioScopeOnboardingDeeplink?.url ?: return@let)
                    .buildUpon()
                    .appendQueryParameter(
                        "form_type",
                        bioScopeOnboardingDeeplink?.params?.get("form_type")
                    )
                    .build()

                val intent = DeeplinkActivity.newIntent(it, uri.toString())
                startActivity(intent)
            }
        }
    }
}
