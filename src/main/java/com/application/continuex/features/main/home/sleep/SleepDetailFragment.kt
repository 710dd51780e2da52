/*
 * Shows a day's sleep breakdown as a list and lets the user step between days, pick a date from a
 * calendar sheet, pull to refresh today, and open a support ticket with a screenshot attached.
 * Every date change goes through getSleepDetailsResponse, which stores the chosen time and whether
 * it is today on the view model before requesting data. The sleep result observer then switches
 * between shimmer, the loader or error panel, the empty state and the list. A second observer on
 * calendar data redraws the day switcher's arrows. onViewCreated must run initUi before
 * initSubscribers, because the sleep observer's showContent uses the adapter that initUi creates.
 */
package com.application.continuex.features.main.home.sleep

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.commons.ui.DateSwitcherView
import com.application.continuex.commons.ui.graphs.GraphCoordinator
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.SleepDetailLayoutBinding
import com.application.continuex.extensions.getActionBarHeight
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.isNull
import com.application.continuex.extensions.show
import com.application.continuex.features.calendar.bottomsheet.CalendarBottomSheet
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepRvItem
import com.application.continuex.features.supportticket.SupportTicketActivity
import com.application.continuex.features.supportticket.SupportTicketOrigin
import com.application.continuex.features.trend.models.InfoData
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Date

class SleepDetailFragment : Fragment(),
    CalendarBottomSheet.DatePickerListener, CalendarBottomSheet.BackgroundProvider,
    MainTabActivity.OnDayChangedListener {

    /**
     * Assigned in onCreateView, so reading binding earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: SleepDetailLayoutBinding
    private val binding get() = _binding

    /**
     * The Koin delegate scopes the view model to this fragment, so it outlives view recreation and
     * keeps selectedTime and the last result.
     */
    private val viewModel by viewModel<SleepDetailViewModel>()
    private val timeProvider: TimeProvider by inject()
    private lateinit var sleepStagesAdapter: SleepStagesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SleepDetailLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initListeners()
        initSubscribers()
    }

    private fun initListeners() {
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }

        // A refresh always reloads the current trusted time, not the selected day. This is
        // consistent because refresh is only enabled while today is selected.
        binding.srlMain.setOnRefreshListener {
            getSleepDetailsResponse(timeProvider.getTimeMilli())
        }

        binding.dsvMain.setOnDateSwitchListener(object : DateSwitcherView.OnDateSwitchListener {
            override fun onDayClick() {
                // The tag lookup stops repeated taps from stacking a second calendar sheet. The
                // picked date comes back through onDateSelected.
                if (childFragmentManager.findFragmentByTag("DatePickerBottomSheet")
                        .isNull()) {
                    // For today it passes a fresh current time rather than the stored
                    // selectedTime, which may have been captured earlier in the day.
                    val calendarBottomSheet = CalendarBottomSheet.newInstance(
                        if (viewModel.isToday) timeProvider.getTimeMilli() else viewModel.selectedTime,
                        true
                    )
                    calendarBottomSheet.show(childFragmentManager, "DatePickerBottomSheet")
                }
            }

            override fun onPreviousClick(isEnabled: Boolean) {
                // Subtracting DAY_IN_MILLIS from the selected time steps back one day. When the
                // arrow is disabled because calendar data failed to load, the tap retries that
                // load instead of moving.
                if (isEnabled) {
                    getSleepDetailsResponse(viewModel.selectedTime - DateUtils.DAY_IN_MILLIS)
                } else if (viewModel.homeCalendarResponse.value is NetworkResult.Error) {
                    // get calendar data again
                    viewModel.getHomeCalendarData(viewModel.selectedTime)
                }
            }

            override fun onNextClick(isEnabled: Boolean) {
                if (isEnabled) {
                    getSleepDetailsResponse(viewModel.selectedTime + DateUtils.DAY_IN_MILLIS)
                } else if (viewModel.homeCalendarResponse.value is NetworkResult.Error) {
                    // get calendar data again
                    viewModel.getHomeCalendarData(viewModel.selectedTime)
                }
            }
        })
    }

    private fun initUi() {
        // If there is no context, nothing here runs, including the adapter setup.
        context?.let { context ->
            binding.srlMain.setProgressViewOffset(
                true, getActionBarHeight(context),
                getActionBarHeight(context) + 100
            )
            initRecyclerView()
            binding.btnRaiseTicket.setOnClickListener {
                launchSupportTicketWithScreenshot()
            }
        }
    }

    private fun launchSupportTicketWithScreenshot() {
        activity?.let { activity ->
            takeScreenshot(activity) { uri ->
                binding.loader.visibility = View.GONE
                // Puts the loader back into its icon state after takeScreenshot hid the icon. The
                // reload button stays hidden.
                binding.loader.setIconVisibility(true)
                binding.loader.setReloadVisibility(false)
                if (uri != null) {
                    SupportTicketActivity.start(
                        context = requireContext(),
                        fragmentType = 1,
                        imageUri = uri,
                        origin = SupportTicketOrigin.SLEEP_PAGE.value
                    )
                } else {
                    Toast.makeText(context, "Failed to capture screenshot", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Writes a timestamped PNG into the app's external documents folder. It sizes a bitmap to the
     * window's decor view and shows the loader as a spinner. PixelCopy then fills the bitmap
     * asynchronously. Success delivers a FileProvider content URI to onResult, and every failure
     * path delivers null.
     */
    fun takeScreenshot(activity: FragmentActivity, onResult: (Uri?) -> Unit) {
        val now = Date()
        val date = DateFormat.format("yyyy-MM-dd_HH:mm:ss", now)
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val fileName = "sleep-detail-screenshot-$date.png"
        val file = File(dir, fileName)
        val decorView = activity.window.decorView
        val width = decorView.width
        val height = decorView.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // PixelCopy.request can throw IllegalArgumentException, for example when the window has no
        // surface. That case is reported as null.
        try {
            binding.loader.visibility = View.VISIBLE
            binding.loader.setReloadVisibility(false)
            binding.loader.setHeadline("")
            binding.loader.setSubHeadline("")
            binding.loader.setIconVisibility(false)
            binding.loader.setLoaderVisibility(true)
            binding.loader.show()
            // The callback is posted through a main-looper Handler, so onResult may safely touch
            // views.
            PixelCopy.request(
                activity.window,
                bitmap,
                { result ->
                    if (result == PixelCopy.SUCCESS) {
                        try {
                            FileOutputStream(file).use { out ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }
                            // The authority must match a FileProvider declared under packageName
                            // plus ".fileprovider". getUriForFile throws if the file lies outside
                            // its configured paths, and the catch below turns that into null.
                            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file,)
                            onResult(uri)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onResult(null)
                        }
                    } else {
                        Log.e("Screenshot", "PixelCopy failed with code $result")
                        onResult(null)
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            onResult(null)
        }
    }

    private fun initSubscribers() {
        // Success and Error both clear the loading state first, so the content or error branch
        // decides what remains visible.
        viewModel.sleepDetailRes.observe(viewLifecycleOwner) { response ->
            when (response) {
                is NetworkResult.Success -> {
                    hideLoading()
                    showContent(response.data)
                }

                is NetworkResult.Error -> {
                    hideLoading()
                    showError(response.message)
                }

                NetworkResult.Loading -> showLoading()
            }
        }

        // Error and Success both redraw the switcher from the view model's current state. Only
        // Loading shows the switcher's own spinner.
        viewModel.homeCalendarResponse.observe(viewLifecycleOwner) { date ->
            when (date) {
                is NetworkResult.Error -> updateDateSelector()
                NetworkResult.Loading -> binding.dsvMain.showLoading()
                is NetworkResult.Success -> updateDateSelector()
            }
        }

        // The initial fetch happens only when no result exists yet. After view recreation, the
        // surviving view model's cached result is redelivered to the observer instead.
        if (viewModel.sleepDetailRes.value.isNull()) {
            getSleepDetailsResponse(timeProvider.getTimeMilli())
        }
    }

    private fun updateDateSelector() {
        binding.dsvMain.showData(
            viewModel.selectedTime,
            viewModel.isPreviousDatePossible(),
            viewModel.isNextDatePossible()
        )
    }

    /**
     * selectedTime and isToday are set first because getSleepDetails, updateDateSelector and the
     * refresh toggle all read them. For example, choosing yesterday makes isToday false and
     * disables pull-to-refresh.
     */
    fun getSleepDetailsResponse(timeInMillis: Long) {
        viewModel.selectedTime = timeInMillis
        viewModel.isToday =
            DateUtils.isSameDay(viewModel.selectedTime, timeProvider.getTimeMilli())
        viewModel.getSleepDetails(viewModel.selectedTime)
        updateDateSelector()
        binding.srlMain.isEnabled = viewModel.isToday
    }

    private fun showContent(data: List<SleepRvItem>) {
        // An empty list shows the empty-state layout instead of an empty RecyclerView.
        if (data.isEmpty()) {
            binding.layoutEmptyState.root.show()
            binding.sectionContainer.hide()
            return
        }

        binding.layoutEmptyState.root.hide()
        binding.sectionContainer.show()
        sleepStagesAdapter.submitList(data)
    }

    /**
     * The message is matched by exact text. "Empty" shows a no-data hint without retry, "Network
     * Error" shows a retry, and any other text shows a generic error with retry. Both retries
     * reload the currently selected day.
     */
    private fun showError(message: String) {
        binding.loader.show()
        if (message == "Empty") {
            binding.loader.setSubHeadline("Keep device on overnight")
            binding.loader.setHeadline("Insufficient Data")
            binding.loader.setIcon(R.drawable.ic_sleep)
            binding.loader.setLoaderVisibility(false)
        } else if(message == "Network Error"){
            binding.loader.setSubHeadline("An error occurred")
            binding.loader.setHeadline(message)
            binding.loader.setIcon(R.drawable.ic_no_network)
            binding.loader.setLoaderVisibility(false)
            binding.loader.setReloadVisibility(true)
            binding.loader.setReload {
                getSleepDetailsResponse(viewModel.selectedTime)
            }
        }
        else {
            binding.loader.setSubHeadline("An error occurred")
            binding.loader.setHeadline(message)
            binding.loader.setIcon(R.drawable.ic_error)
            binding.loader.setLoaderVisibility(false)
            binding.loader.visibility = View.VISIBLE
            binding.loader.setReloadVisibility(true)
            binding.loader.setReload {
                getSleepDetailsResponse(viewModel.selectedTime)
            }
        }
    }

    private fun showLoading() {
        // During a pull-to-refresh the swipe spinner is the indicator, so the shimmer is skipped
        // and the current content stays on screen.
        if(!binding.srlMain.isRefreshing){
            binding.loader.hide()
            binding.layoutEmptyState.root.hide()
            binding.sectionContainer.hide()
            binding.shimmerContainer.show()
            binding.shimmerContainer.startShimmer()
        }
    }


    private fun hideLoading() {
        // After a refresh, this stops the spinner and hides every panel so that showContent or
        // showError can reveal the right one. Otherwise it only stops the shimmer.
        if(binding.srlMain.isRefreshing){
            binding.srlMain.isRefreshing = false
            binding.layoutEmptyState.root.hide()
            binding.loader.hide()
            binding.sectionContainer.hide()
        } else {
            binding.shimmerContainer.stopShimmer()
            binding.shimmerContainer.hide()
        }
    }


    private fun initRecyclerView() {
        binding.sectionContainer.apply {
            // Disabling the animator avoids change animations when notifyDataSetChanged redraws
            // every row after a pill click.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@SleepDetailFragment.context)
        }

        // One coordinator instance is shared by all rows through the adapter.
        val coordinator = GraphCoordinator()

        // Opens the information sheet on the parent fragment manager, with an empty section list
        // when no data is supplied.
        val infoClickListener: (InfoData?) -> Unit = { infoData ->
            SleepInformationBottomSheet
                .newInstance(infoData?.title?.text.toString(), infoData?.blogSection ?: emptyList())
                .show(parentFragmentManager, "Sleep metric information")
        }

        // A pill click updates the selection in the view model and then redraws all rows. The rows
        // read the selection back through getSleepStage, so the view model stays the single owner
        // of that state.
        sleepStagesAdapter = SleepStagesAdapter(
            lifecycleOwner = viewLifecycleOwner,
            graphCoordinator = coordinator,
            onClickInformation = infoClickListener,
            onClickSleepStagePill = { selectedStage ->
                viewModel.updateSelectedSleepStages(selectedStage)
                sleepStagesAdapter.notifyDataSetChanged()
            },
            getSleepStage = { viewModel.getSelectedSleepStages() }
        )

        binding.sectionContainer.adapter = sleepStagesAdapter
    }

    /**
     * Supplies the root view as the background for the calendar sheet.
     */
    override fun setBackgroundView(): ViewGroup? {
        return binding.root
    }

    override fun onDateSelected(timeMillis: Long) {
        getSleepDetailsResponse(timeMillis)
    }

    override fun onDayChanged() {
        // On a day rollover this reloads calendar data for the new current time and then jumps the
        // screen to today.
        viewModel.getHomeCalendarData(timeProvider.getTimeMilli(), true)
        getSleepDetailsResponse(timeProvider.getTimeMilli())
    }
}
