/*
 * Shows the home screen: a two-column list of metric cards with pull-to-refresh and loading, empty
 * and error states, plus a timeline bottom sheet that hosts a floating logging button. On view
 * creation it builds the sheet and the list, then subscribes to HomePageViewModel's LiveData, then
 * starts an update check. The update check looks at the app config first and reaches the firmware
 * check only when no app update is offered or the config call fails. While the fragment is
 * resumed, the view model's computation runs, and a home response is requested with the trusted
 * time. The feedback and issue entries in the list capture the window with PixelCopy, draw any
 * focus mask on top, save the result as a PNG and open a support ticket with its content URI.
 */
package com.application.continuex.features.main.home

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.application.continuex.R
import com.application.continuex.commons.ui.buttons.FloatingLoggingButton
import com.application.continuex.commons.ui.focusOverlay.FocusManager
import com.application.continuex.core.deeplink.DeeplinkActivity
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.ui.DeviceScreenClassifier
import com.application.continuex.databinding.FragmentHomeBinding
import com.application.continuex.databinding.HelpUsImproveBinding
import com.application.continuex.extensions.getActionBarHeight
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateActivity
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateBottomSheet
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateViewModel
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.rv.HomeMetricsAdapter
import com.application.continuex.features.main.home.rv.items.DeviceStatusRvItem
import com.application.continuex.features.main.home.v2.HomeItemDecorator
import com.application.continuex.features.main.timeline.ui.bottomsheet.TimelineBottomSheet
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.period_logging.ui.activity.PeriodLoggingActivity
import com.application.continuex.features.supportticket.SupportTicketActivity
import com.application.continuex.features.supportticket.SupportTicketOrigin
import com.application.continuex.features.trustedTime.TimeProvider
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements TimelineListener so the timeline sheet can ask for a home reload through
 * onRefreshCall.
 */
class HomeFragment : Fragment(), KoinComponent, TimelineBottomSheet.TimelineListener {
    private val timeProvider : TimeProvider by inject()
    private val deviceScreenClassifier : DeviceScreenClassifier by inject()
    private val cnBleManager : CNBleManager by inject()
    /**
     * Supplies the app config read by checkAppUpdate; firmware config comes from cnBleManager
     * instead.
     */
    private val viewModel: AppUpdateViewModel by viewModel()
    private val homeViewModel: HomePageViewModel by viewModel()
    private val appPreferences : AppPreferences by inject()

    /**
     * Set each time the timeline sheet's dialog reports ready, and null if adding the button to
     * the dialog failed. The outside-tap overlay collapses the menu through this reference.
     */
    private var floatingLoggingButton: FloatingLoggingButton? = null

    /**
     * Exposes binding of current fragment
     * **/
    private val binding: FragmentHomeBinding
        get() = _binding!!
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentHomeBinding? = null

    /**
     * Exposes timeline bottomsheet
     * **/
    private var timelineBottomsheet: TimelineBottomSheet? = null

    /**
     * Equal to the action bar height, so the first card starts below the bar instead of under it.
     */
    private var rvPaddingTop : Int = 0
    /**
     * Assigned in setupRecyclerView, and read by the metrics collector and the span size lookup.
     */
    private lateinit var homeMetricsAdapter: HomeMetricsAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Adds FAB to the BottomSheetDialog's decor view if it's a ViewGroup
     */
    private fun addFloatingButtonToDecorView(dialog: BottomSheetDialog): FloatingLoggingButton? {
        // Any exception while building or adding the buttons yields null, leaving the fragment
        // without a floating button.
        return try {
            // Returns null when the dialog has no window or its decor view is not a ViewGroup.
            val rootView = dialog.window?.decorView as? ViewGroup ?: return null
            var overlayView: View? = null
            // lateinit lets the copy's callback refer to floatingButton before it exists. That
            // callback only runs on a toggle, which happens after the assignment below.
            lateinit var floatingButton: FloatingLoggingButton

            // Copy of the button shown on the activity's decor view while the menu is expanded
            val floatingButtonMetrics = FloatingLoggingButton(
                appPreferences.getShowPeriodTracker(),
                appPreferences.getFirstPeriodLogged(),
                { expanded ->
                    if (floatingButton.isExpanded() != expanded) floatingButton.toggleMenu()
                },
                requireContext()
            ).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Fully transparent but still laid out and touchable over the activity window, so
                // taps on the expanded menu land on this copy.
                alpha = 0f
            }

            // The two buttons mirror each other, and each toggles the other only when their states
            // differ. Example: this button expands, so the copy, still collapsed, is toggled; the
            // copy's callback then sees this button already expanded and stops, ending the
            // exchange.
            floatingButton = FloatingLoggingButton(
                appPreferences.getShowPeriodTracker(),
                appPreferences.getFirstPeriodLogged(),
                { expanded ->
                    if (floatingButtonMetrics.isExpanded() != expanded) floatingButtonMetrics.toggleMenu()
                    if (expanded) {
                        // The overlay is created on the first expansion only and reused on later
                        // ones.
                        if (overlayView == null) {
                            // Transparent overlay that collapses the menu when tapped outside
                            overlayView = View(requireContext()).apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                setBackgroundColor(Color.TRANSPARENT)
                                isClickable = true
                                setOnClickListener {
                                    floatingLoggingButton?.toggleMenu()
                                }
                            }
                        }
                        // The overlay is added before the copy, so the copy draws above it and
                        // gets taps on the menu, while the overlay takes taps anywhere else.
                        val activityDecorView = requireActivity().window.decorView
                        if (activityDecorView is ViewGroup) {
                            activityDecorView.addView(overlayView)
                            activityDecorView.addView(floatingButtonMetrics)
                        }
                    } else {
                        // Nothing is removed if the menu collapses before any overlay was ever
                        // created.
                        overlayView?.let { overlay ->
                            val activityDecorView = requireActivity().window.decorView
                            if (activityDecorView is ViewGroup) {
                                activityDecorView.removeView(overlay)
                                activityDecorView.removeView(floatingButtonMetrics)
                            }
                        }
                    }
                },
                requireContext()
            ).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Raises the button above the sheet's other content.
                elevation = resources.getDimension(R.dimen.padding_8)
            }

            // Add the custom floating button
            rootView.addView(floatingButton)
            floatingButton
        } catch (e: Exception) {
            null
        }
    }


    /**
     * A hard update opens the blocking update activity, and a soft update shows a dismissible
     * sheet. With neither, or on an Error result, control passes to the firmware check; Loading
     * results are ignored.
     */
    private fun checkAppUpdate(){
        viewModel.getAppConfig()
        // The observer is registered right after the request, and LiveData delivers the latest
        // value on registration, so a result that arrives early is not lost.
        viewModel.appConfigResponse.observe(viewLifecycleOwner){
            if (it is NetworkResult.Success){
                if(it.data.appVersion?.requiresHardUpdate == true){
                    val intent = Intent(context, AppUpdateActivity::class.java).apply {
                        putExtra("update_type", "app_update")
                    }
                    startActivity(intent)

                }else if(it.data.appVersion?.softUpdateAvailable == true){
                    val bottomSheet = AppUpdateBottomSheet.newInstance("app_update")
                    bottomSheet.show(parentFragmentManager, "AppUpdate")

                }else{
                    checkFirmwareUpdate()
                }

            }else if(it is NetworkResult.Error){
                checkFirmwareUpdate()
            }
        }
    }

    /**
     * Prompts only when the server version is non-blank and differs from a non-blank connected
     * device version. Example: device "1.2.0", server "1.3.0", updateType 2 opens
     * AppUpdateActivity with all details. updateType 1 shows the sheet instead.
     */
    fun checkFirmwareUpdate() {
        cnBleManager.firmwareConfigResponse.observe(viewLifecycleOwner){
            if (it is NetworkResult.Success){
                // A blank device firmware version skips the prompt entirely, whatever the server
                // reports.
                if(it.data.firmwareUpdate?.version != cnBleManager.firmwareVersion.value && cnBleManager.firmwareVersion.value.isNotBlank()){
                    if(it.data.firmwareUpdate?.version.orEmpty().isNotBlank()){
                        val version = it.data.firmwareUpdate?.version.orEmpty()
                        val device = it.data.firmwareUpdate?.deviceType
                        val release = it.data.firmwareUpdate?.releaseType
                        val updateType = it.data.firmwareUpdate?.updateType
                        // Any updateType other than 1, including null, takes the full-screen
                        // activity path.
                        if(updateType == 1){
                            val bottomSheet = AppUpdateBottomSheet.newInstance("firmware_update", FirmwareRelease(version, device, release, false))
                            bottomSheet.show(parentFragmentManager, "AppUpdate")
                        }else{
                            val intent = Intent(context, AppUpdateActivity::class.java).apply {
                                putExtra("update_type", "firmware_update")
                                putExtra("firmware_update_type", updateType)
                                putExtra("version", version)
                                putExtra("device_type", device)
                                putExtra("release_type", release)
                                putExtra("min_battery", it.data.firmwareUpdate?.minBattery)
                            }
                            startActivity(intent)
                        }
                    }

                }
            }
        }
    }

    /**
     * Scrolls only when the list is not already at its top.
     */
    fun scrollToTopOnHomePressed(){
        if(!isRecyclerViewAtTop()){
            scrollToTop()
        }
    }

    /**
     * At the top, back finishes the activity; otherwise the first back scrolls up, so a second
     * back exits.
     */
    fun scrollToTopOnBackPressed(){
        if(isRecyclerViewAtTop()){
            activity?.finish()
        }else{
            scrollToTop()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the display awake for as long as this view is attached.
        view.keepScreenOn = true
        // Must run before setupSubscribers, because the metrics collector reads homeMetricsAdapter
        // and timelineBottomsheet.
        setupUserInterface()
        setupSubscribers()
        setupListeners()
        checkAppUpdate()
    }

    private fun setupUserInterface() {
        binding.apply {
            val tag = "TimelineBottomSheet"
            // Reuses the sheet when one with this tag already exists, such as one restored by the
            // child fragment manager after recreation, so two sheets never stack.
            val existingSheet = childFragmentManager.findFragmentByTag(tag) as? TimelineBottomSheet
            val timelineBottomsheet = existingSheet ?: TimelineBottomSheet.newInstance()
            // Set on both new and reused sheets, so floatingLoggingButton is filled for this
            // fragment instance.
            timelineBottomsheet.onDialogReadyCallback = { dialog ->
                floatingLoggingButton = addFloatingButtonToDecorView(dialog)
            }
            if (existingSheet == null) {
                timelineBottomsheet.show(childFragmentManager, tag)
            }
            // Stores the local sheet in the field of the same name, which the local otherwise
            // shadows.
            this@HomeFragment.timelineBottomsheet = timelineBottomsheet
            // The refresh spinner starts at the action bar height and settles 100 further down, so
            // it appears below the bar.
            context?.let { ctx ->
                srlMain.setProgressViewOffset(true, getActionBarHeight(ctx), getActionBarHeight(ctx) + 100)
            }
            setupRecyclerView()
        }
    }

    private fun setupRecyclerView() {
        // Without a context, the list is not set up at all.
        val context = this.context ?: return
        // Inflated here and handed to the adapter, which shows it as the help-us-improve view; its
        // two containers open feedback or issue tickets.
        val helpUsImproveBinding = HelpUsImproveBinding.inflate(layoutInflater)

        helpUsImproveBinding.apply {
            feedbackContainer.setOnClickListener {
                launchSupportTicketWithScreenshot(context, "Feedback")
            }
            issueContainer.setOnClickListener {
                launchSupportTicketWithScreenshot(context, "Issue")
            }
        }
        rvPaddingTop = getActionBarHeight(context)
        // Two spans; each item takes the span count given by its own spanSize, through
        // setSpanSize.
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Only the top padding changes; the list keeps its existing bottom padding.
        binding.recyclerView.setPadding(0, rvPaddingTop, 0, binding.recyclerView.paddingBottom)
        binding.recyclerView.layoutManager = gridLayoutManager
        homeMetricsAdapter = HomeMetricsAdapter(
            deviceScreenClassifier = deviceScreenClassifier,
            timeProvider = timeProvider,
            onClick = { deeplinkUrl ->
                val intent = DeeplinkActivity.newIntent(context, deeplinkUrl)
                context.startActivity(intent)
            },
            onPeriodCardClick = {
                PeriodLoggingActivity.start(context, appPreferences.getFirstPeriodLogged())
            },
            onMoodClick = { parcel ->
                activity?.let {fragmentActivity -> MoodCheckinActivity.start(fragmentActivity, "MOOD_EDIT", parcel)}
            },
            helpUsImproveView = helpUsImproveBinding.root
        )
        binding.recyclerView.adapter = homeMetricsAdapter
        setSpanSize(gridLayoutManager, homeMetricsAdapter)
        binding.recyclerView.addItemDecoration(HomeItemDecorator())
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }


    private fun setupSubscribers() {
        binding.apply {
            // hideAllViews runs first, so each state leaves exactly one of shimmer, loader or list
            // visible.
            homeViewModel.homeFeedState.observe(viewLifecycleOwner) {
                hideAllViews()
                when (it) {
                    HomeFeedState.LOADING -> {
                        shimmerContainer.show()
                    }
                    HomeFeedState.EMPTY -> {
                        loader.setLoaderVisibility(false)
                        loader.setReloadVisibility(false)
                        loader.setHeadline("Connect your device to get started")
                        loader.show()
                    }
                    HomeFeedState.SUCCESS -> {
                        recyclerView.show()
                    }
                    HomeFeedState.ERROR -> {
                        loader.setLoaderVisibility(false)
                        loader.setReloadVisibility(true)
                        loader.setHeadline("Something went wrong!")
                        loader.show()
                    }
                }
            }
            // This response drives only the refresh spinner: Loading shows it, Error and Success
            // hide it, and null changes nothing.
            homeViewModel.homeResponse.observe(viewLifecycleOwner) {
                when (it) {
                    is NetworkResult.Error -> {
                        srlMain.isRefreshing = false
                    }
                    is NetworkResult.Loading -> {
                        srlMain.isRefreshing = true
                    }
                    is NetworkResult.Success<*> -> {
                        srlMain.isRefreshing = false
                    }
                    null -> Unit
                }
            }
            // Emissions less than 150 ms apart collapse into the last list. The flow is collected
            // in the view lifecycle scope, so collection stops at onDestroyView.
            homeViewModel.homeMetricsCardData.asFlow()
                .debounce(150L)
                .onEach { newList ->
                    val currentList = homeMetricsAdapter.currentList

                    // Both checks are taken before submitList, because currentList changes once
                    // the diff commits.
                    val deviceRvItemsExists = currentList.any { it is DeviceStatusRvItem }
                    val deviceRvItemInNewList = newList.any { it is DeviceStatusRvItem }
                    // The commit callback runs after the new list is applied. If a device status
                    // card has just appeared while the sheet is expanded, the list scrolls to the
                    // top so the card is visible.
                    homeMetricsAdapter.submitList(newList) {
                        if (deviceRvItemsExists.not() && deviceRvItemInNewList) {
                            timelineBottomsheet?.let { bottomsheet ->
                                if (bottomsheet.isBottomSheetExpanded) {
                                    scrollToTop()
                                }
                            }
                        }
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Each state handler starts from all three views hidden.
     */
    private fun hideAllViews() {
        binding.apply {
            loader.hide()
            shimmerContainer.hide()
            recyclerView.hide()
        }
    }

    private fun setupListeners() {
        binding.apply {
            // The loader's reload action asks the view model to fill missing data; it does not run
            // a full refresh.
            loader.setReload {
                homeViewModel.fillMissingData()
            }
            srlMain.setOnRefreshListener {
                // A swipe refreshes the home feed for the current trusted time.
                homeViewModel.refreshHome(timeProvider.getTimeMilli())
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing holds the view after its destruction; any later binding
        // access throws.
        _binding = null
        super.onDestroyView()
    }

    fun takeScreenshot(activity: FragmentActivity, onResult: (Uri?) -> Unit) {
        // The file name is stamped to the second, in the app-specific Documents directory; two
        // captures in the same second write to the same file.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(Date())
        val screenshotFile =
            File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "screenshot-$timeStamp.png")

        val rootView = (activity.window.decorView)
        // Sized to the whole decor view; createBitmap throws if that view has zero width or
        // height.
        val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)

        // Shows the loader stripped of its reload button, icon and headline while the copy runs.
        binding.loader.apply {
            visibility = View.VISIBLE
            setReloadVisibility(false)
            setIconVisibility(false)
            setHeadline("")
            show()
        }

        // PixelCopy works asynchronously; passing the main looper makes the result handler run on
        // the UI thread, where it can touch views.
        PixelCopy.request(activity.window, bitmap, { copyResult ->
            handleScreenshotResult(copyResult, bitmap, screenshotFile, activity, onResult)
        }, Handler(Looper.getMainLooper()))
    }

    private fun handleScreenshotResult(
        copyResult: Int,
        bitmap: Bitmap,
        screenshotFile: File,
        activity: FragmentActivity,
        onResult: (Uri?) -> Unit
    ) {
        // Hides the loader on every outcome, before the copy result is checked.
        binding.loader.visibility = View.GONE
        if (copyResult == PixelCopy.SUCCESS) {
            try {
                // Draws any focus mask onto the same bitmap before it is written out.
                val finalBitmap = addOverlayIfExists(bitmap)
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                FileOutputStream(screenshotFile).use { fos ->
                    finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                // getUriForFile throws if no provider with this authority covers the file; the
                // catch turns that into a null result.
                val uri = FileProvider.getUriForFile(
                    activity,
                    "${activity.packageName}.fileprovider",
                    screenshotFile
                )
                if (finalBitmap != bitmap) {
                    finalBitmap.recycle()
                }
                // The bitmap is recycled on every path, and onResult is called exactly once per
                // path.
                bitmap.recycle()
                onResult(uri)
            } catch (e: Exception) {
                bitmap.recycle()
                onResult(null)
            }
        } else {
            bitmap.recycle()
            onResult(null)
        }
    }

    private fun addOverlayIfExists(originalBitmap: Bitmap): Bitmap {
        // With no overlay or no mask view, the captured bitmap is returned unchanged.
        val overlayRootView = FocusManager.getOverlayView()?.getFocusedRectMaskView() ?: return originalBitmap
        try {
            // Draws into the captured bitmap in place; the bitmap from createBitmap is mutable, so
            // a Canvas can wrap it.
            val canvas = Canvas(originalBitmap)
            val location = IntArray(2)
            overlayRootView.getLocationOnScreen(location)
            canvas.save()
            // Draw the mask at its on-screen position
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            overlayRootView.draw(canvas)
            canvas.restore()
        } catch (e: Exception) {
            // A drawing failure is ignored, and the bitmap is returned as far as it was drawn.
            Unit
        }
        return originalBitmap
    }

    /**
     * Takes a screenshot and launches the SupportTicketActivity with the given URI and ticket type.
     * @param context The context used to show toast messages.
     * @param ticketType The type of ticket to create (e.g. "Feedback", "Issue").
     */
    private fun launchSupportTicketWithScreenshot(context: Context, ticketType: String) {
        // Throws if the fragment is no longer attached to an activity.
        val fragmentActivity = requireActivity()
        takeScreenshot(fragmentActivity) { uri ->
            binding.loader.visibility = View.GONE
            // Puts the loader back to its usual look with the icon shown, undoing the changes made
            // in takeScreenshot.
            binding.loader.setIconVisibility(true)
            binding.loader.setReloadVisibility(false)
            // On success, opens the ticket with the metric card origin and the last focused view's
            // ID, then dismisses the focus overlay. A null URI shows a toast instead.
            uri?.let {
                SupportTicketActivity.start(
                    context = requireContext(),
                    fragmentType = 1,
                    ticketType = ticketType,
                    imageUri = it,
                    origin = SupportTicketOrigin.METRIC_CARD.value,
                    metricId =  FocusManager.getLastFocusedViewID()
                )
                FocusManager.dismissOverlay()
            } ?: run {
                Toast.makeText(context, "Failed to capture screenshot", Toast.LENGTH_SHORT).show()
            }
        }
    }
    fun scrollToTop() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    fun isRecyclerViewAtTop(): Boolean {
        // A direction of -1 checks upward scrolling; an empty or unscrollable list counts as being
        // at the top.
        return !binding.recyclerView.canScrollVertically(SCROLL_DIRECTION_UP)
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopComputation in onPause, so computation runs only while the fragment is
        // resumed. A fresh home response is requested on every resume.
        homeViewModel.startComputation()
        homeViewModel.getHomeResponse(timeProvider.getTimeMilli())
    }

    override fun onPause() {
        homeViewModel.stopComputation()
        super.onPause()
    }

    private fun setSpanSize(gridLayoutManager: GridLayoutManager, homeMetricsAdapter: HomeMetricsAdapter) {
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the item at the given position from the adapter's current list.
                // GridLayoutManager throws if a span size is larger than the span count of 2.
                return homeMetricsAdapter.currentList[position].spanSize
            }
        }
    }

    override fun onRefreshCall() {
        // Called by the timeline sheet; re-fetches the home response for the current trusted time.
        homeViewModel.getHomeResponse(timeProvider.getTimeMilli())
    }

    companion object {
        private const val SCROLL_DIRECTION_UP = -1

        const val ARG_DAY_OFFSET = "arg_day_offset"
        /**
         * Stores dayOffset in the arguments bundle under ARG_DAY_OFFSET.
         */
        fun newInstance(dayOffset: Int): HomeFragment {
            return HomeFragment().apply {
                arguments = bundleOf(ARG_DAY_OFFSET to dayOffset)
            }
        }
    }
}
