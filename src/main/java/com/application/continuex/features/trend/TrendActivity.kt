/*
 * Shows the trend screen for one metric: the starter parcel in the intent supplies the metric, the
 * day and whether that day is today, and these are pushed into TrendViewModel before the view is
 * built. Fetches go through the view model by aggregation level, and the matching trend flow is
 * collected by a TrendStateCollector that is handed this activity. Each emission of activity logs
 * triggers a trend fetch and restarts polling. For today, polling refetches every refreshDuration
 * until onStop. showLoadingState, showSuccessState and showErrorState are internal and are not
 * called within this class. The help icon captures the window with PixelCopy, saves it as a PNG
 * and opens a support ticket with its content URI.
 */
package com.application.continuex.features.trend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.format.DateFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.commons.ui.DateSwitcherView
import com.application.continuex.commons.ui.graphs.GraphCoordinator
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.ActivityTrendBinding
import com.application.continuex.databinding.LayoutMetricValueBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.invisible
import com.application.continuex.extensions.setTextOrInvisible
import com.application.continuex.extensions.show
import com.application.continuex.extensions.showToast
import com.application.continuex.features.calendar.bottomsheet.CalendarBottomSheet
import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.features.main.home.rv.items.MetricData
import com.application.continuex.features.supportticket.SupportTicketActivity
import com.application.continuex.features.supportticket.SupportTicketOrigin
import com.application.continuex.features.trend.models.FooterSection
import com.application.continuex.features.trend.models.GraphData
import com.application.continuex.features.trend.models.getAverage
import com.application.continuex.features.trend.models.TrendResponse
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileOutputStream
import java.util.Date

/**
 * Implements both CalendarBottomSheet callbacks: picked dates arrive in onDateSelected, and
 * setBackgroundView hands the sheet this screen's root view.
 */
class TrendActivity : AppCompatActivity(),
    CalendarBottomSheet.DatePickerListener,
    CalendarBottomSheet.BackgroundProvider {

    private lateinit var binding: ActivityTrendBinding
    /**
     * Assigned in onCreate before setUpView, because the tab and date listeners call
     * clearHighlights on it.
     */
    private lateinit var chartManager: ChartManager
    /**
     * Internal rather than private, so other code in the module that is given this activity can
     * read the view model.
     */
    internal val viewModel: TrendViewModel by viewModel()

    /**
     * The only launch argument. metricType may carry a "firmware-" prefix, timeStamp is the day to
     * open, and isToday chooses between live polling and a fixed past day.
     */
    @Parcelize
    data class TrendStarter(
        val metricType: String,
        val metricLabel: String,
        val timeStamp: Long,
        val isToday: Boolean
    ) : Parcelable

    private val timeProvider: TimeProvider by inject()
    /**
     * Holds at most one polling loop; startPolling cancels the previous one before launching
     * another.
     */
    private var pollingJob: Job? = null
    /**
     * Holds the single active trend-flow collection; it is replaced on every tab change and
     * cancelled in onStop.
     */
    private var trendCollectionJob: Job? = null
    /**
     * Delay between polls in milliseconds. Each successful response replaces it with the first
     * graph's refresh duration times 1000, or resets it to 5000 when that duration is absent.
     */
    private var refreshDuration: Long = 5000L
    /**
     * showSuccessState runs on every poll, so this flag keeps the two line charts from being
     * registered with the coordinator more than once.
     */
    private var isCoordinationSetup = false
    /**
     * Must be assigned before shouldShowAverageFromFW is first called, which happens in onCreate
     * and again in setUpView.
     */
    private var metricId = ""

    // Data coordinator for linking multiple charts
    private val dailyGraphCoordinator = GraphCoordinator()

    /**
     * Re-reads the intent extra on every access instead of caching it. It throws when the activity
     * was started without the extra, so launches should go through start().
     */
    private val trendStarter: TrendStarter
        get() = intent.getParcelableExtra(TREND_STARTER) ?: throw IllegalArgumentException("Need TrendStarter param to start Trend")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityTrendBinding.inflate(LayoutInflater.from(this))

        // The view model gets the day and the today flag before the subscription starts and before
        // setUpView reads isToday for the average layout.
        viewModel.setIsToday(trendStarter.isToday)
        viewModel.setCurrentTimestamp(trendStarter.timeStamp)
        // For example "firmware-hr" becomes "hr"; a type without the prefix is kept unchanged.
        // Trend fetches still pass the full metricType.
        val mId = trendStarter.metricType.removePrefix("firmware-")
        metricId = mId
        viewModel.startSubscriptionForId(mId, shouldShowAverageFromFW())

        setContentView(binding.root)
        enableEdgeToEdge()
        // With edge-to-edge enabled, the root is padded by the status bar height at the top and
        // the navigation bar height at the bottom. The insets are returned unconsumed so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.root.setPadding(0, statusBarHeight, 0, navBarHeight)
            windowInsets
        }

        // Initialize chart manager
        chartManager = ChartManager(binding, viewModel, this, this)
        chartManager.initializeAllCharts()

        binding.toolbar.ivHelp.show()
        binding.toolbar.ivHelp.setOnClickListener {
            // The screenshot is taken before the support screen opens, so it shows this trend
            // screen.
            launchSupportTicketWithScreenshot()
        }
        setUpView()
    }

    //region Lifecycle
    override fun onStart() {
        super.onStart()
        // Collection was cancelled in onStop, so it restarts here. The first trend fetch and
        // polling start from the activity-log observer, not directly from this method.
        setupTrendCollection()
        fetchActivityLogs()
        observeActivityLogs()
        binding.dsvMain.changeBackground()
    }

    private fun observeActivityLogs() {
        // Each emission of activity logs triggers a trend fetch and restarts polling. Trend
        // rendering uses the latest log list. The last start's observer is removed first, so one
        // emission fetches once.
        viewModel.activityLogs.removeObservers(this)
        viewModel.activityLogs.observe(this) {
            fetchTrendData()
            startPolling()
        }
    }

    override fun onStop() {
        // Both the polling loop and the flow collection stop while the screen is not visible;
        // onStart restores them.
        stopPolling()
        trendCollectionJob?.cancel()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Paired with stopComputation in onPause, so it is active only between resume and pause.
        viewModel.startComputation()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopComputation()
    }
    //endregion

    //region Polling
    private fun startPolling() {
        // Only today's data is polled. For any other day this call does nothing, so callers that
        // move away from today call stopPolling themselves, as navigateToDate does.
        if (viewModel.isToday()) {
            // Cancelling first means repeated calls, from log emissions, tab changes and reloads,
            // never leave two loops fetching in parallel.
            stopPolling()
            pollingJob = lifecycleScope.launch {
                while (isActive) {
                    // The wait comes before the fetch, so the first polled request happens one
                    // interval after start. refreshDuration is read on every pass, so a new value
                    // from a response applies from the next wait, for example every 30000 ms after
                    // a 30-second duration.
                    delay(refreshDuration)
                    fetchTrendData()
                }
            }
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }
    //endregion

    override fun setBackgroundView(): ViewGroup {
        return binding.root
    }

    //region Date Changer
    private fun setupDateChanger() {
        binding.dsvMain.setOnDateSwitchListener(object : DateSwitcherView.OnDateSwitchListener {
            override fun onDayClick() {
                // The tag lookup stops a second sheet from being stacked when the day label is
                // tapped again while one is already showing.
                if (supportFragmentManager.findFragmentByTag("DatePickerBottomSheet") == null) {
                    chartManager.clearHighlights()
                    // When the screen is on today, the calendar opens at the trusted clock's
                    // current time rather than at the stored timestamp.
                    val currentTimestamp = if (viewModel.isToday()) {
                        timeProvider.getTimeMilli()
                    } else {
                        viewModel.getCurrentTimestamp()
                    }
                    CalendarBottomSheet.newInstance(currentTimestamp)
                        .show(supportFragmentManager, "DatePickerBottomSheet")
                }
            }

            override fun onPreviousClick(isEnabled: Boolean) {
                // A disabled arrow normally does nothing. If the calendar data failed to load,
                // tapping it retries the calendar request for the selected time.
                if (isEnabled) {
                    navigateToDate(viewModel.getPreviousDate())
                    chartManager.clearHighlights()
                } else {
                    if (viewModel.homeCalendarResponse.value is NetworkResult.Error) {
                        viewModel.getHomeCalendarData(viewModel.selectedTime)
                    }
                }
            }

            override fun onNextClick(isEnabled: Boolean) {
                if (isEnabled) {
                    navigateToDate(viewModel.getNextDate())
                    chartManager.clearHighlights()
                } else {
                    if (viewModel.homeCalendarResponse.value is NetworkResult.Error) {
                        viewModel.getHomeCalendarData(viewModel.selectedTime)
                    }
                }
            }
        })

        // Draws the switcher once at setup; later redraws follow date changes, tab changes and
        // calendar responses.
        updateDateSwitcher()
    }

    override fun onDateSelected(timeMillis: Long) {
        // Called when a date is selected from the bottom sheet
        navigateToDate(timeMillis)
    }

    private fun navigateToDate(timestamp: Long) {
        // The timestamp is set first, because isToday and both fetches below read it from the view
        // model.
        viewModel.setCurrentTimestamp(timestamp)
        updateDateSwitcher()
        if (viewModel.isToday()) {
            startPolling()
        } else {
            stopPolling()
        }
        // Logs and trend are both requested. A new log emission also triggers fetchTrendData
        // through the observer, so the trend may be requested again once the logs arrive.
        fetchActivityLogs()
        fetchTrendData()
    }

    private fun updateDateSwitcher() {
        val timestamp = viewModel.getCurrentTimestamp()
        val previousEnabled = viewModel.isPreviousDatePossible()
        val nextEnabled = viewModel.isNextDatePossible()

        // Daily shows a single day. Weekly and monthly show a range that ends at the timestamp; if
        // the day difference were 6, the range would start six DAY_IN_MILLIS earlier.
        when (viewModel.getAggregationLevel()) {
            AggregationLevel.DAILY -> {
                binding.dsvMain.showData(
                    timestamp, previousEnabled, nextEnabled
                )
            }

            else -> {
                binding.dsvMain.showDataRange(
                    timestamp - viewModel.getDaysDiffBasedOnAggregationLevel() * DateUtils.DAY_IN_MILLIS,
                    timestamp,
                    previousEnabled, nextEnabled
                )
            }
        }
    }
    //endregion

    private fun setUpView() {
        // Runs before any tab exists, so the first layout matches the starting today flag and
        // aggregation level.
        showAverage()
        binding.toolbar.tvTitle.text = trendStarter.metricLabel
        binding.toolbar.ivBack.setOnClickListener { finish() }

        // Setup TabLayout for D/W/M tabs
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("D"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("W"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("M"))

        // The listener is attached after the tabs are added. TabLayout selects the first added tab
        // on its own, so no callback fires for the initial "D" selection.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The match is on tab text, so these strings must stay identical to the ones
                // passed to setText above.
                when (tab?.text) {
                    "D" -> viewModel.setAggregationLevel(AggregationLevel.DAILY)
                    "W" -> viewModel.setAggregationLevel(AggregationLevel.WEEKLY)
                    "M" -> viewModel.setAggregationLevel(AggregationLevel.MONTHLY)
                }
                // Re-applies the current timestamp under the newly chosen aggregation level before
                // anything reads it.
                viewModel.setCurrentTimestamp(viewModel.getCurrentTimestamp())
                // The collection job is restarted first, so it already listens to the new level's
                // flow when the fetch below is issued.
                setupTrendCollection()
                fetchTrendData()
                startPolling()
                updateDateSwitcher()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        setupDateChanger()

        // Collect metric data; the header's name becomes the toolbar title once the response has one
        lifecycleScope.launch {
            viewModel.metricValue.collect(MetricValueCollector(binding, this@TrendActivity))
        }
        lifecycleScope.launch {
            viewModel.metricSecondValue.collect(MetricValueSecondCollector(binding))
        }
        lifecycleScope.launch {
            viewModel.metricName.filter { it.isNotBlank() }.collect(ToolbarTitleCollector(binding))
        }
        lifecycleScope.launch {
            viewModel.metricSecondName.collect(MetricNameSecondCollector(binding, this@TrendActivity))
        }
        // The four cards read yesterday's average, today's average, the 15-minute average and the
        // current value. A null average is passed as 0, which setupMetric shows as "--".
        viewModel.metricCardData.observe(this) { data ->
            setupMetric(
                data.avgYesterday ?: 0,
                "Yesterday",
                "AVG",
                Gravity.START,
                binding.metric1,
                null,
                timeStamp = data.lastUpdateTimestamp
            )
            setupMetric(
                data.avgToday ?: 0,
                "Today",
                "AVG",
                Gravity.CENTER,
                binding.metric2,
                null,
                timeStamp = data.lastUpdateTimestamp
            )
            setupMetric(
                data.avg15Min ?: 0,
                "15m",
                "AVG",
                Gravity.CENTER,
                binding.metric3,
                null,
                timeStamp = data.lastUpdateTimestamp
            )
            // Only the current-value card passes isLive. It is the only card whose footer switches
            // to the live label or a relative time; the others pass null and keep their titles.
            setupMetric(
                data.currentValue ?: 0,
                "Today",
                "",
                Gravity.END,
                binding.metric4,
                null,
                data.isLive,
                data.lastUpdateTimestamp
            )
        }

        //Observe Calendar Data
        viewModel.homeCalendarResponse.observe(this) {
            // Loading puts the switcher into its loading state. Both outcomes redraw it from the
            // view model's previous and next flags, and with an error the disabled arrows retry
            // the request.
            when (it) {
                is NetworkResult.Error -> {
                    updateDateSwitcher()
                }
                NetworkResult.Loading -> {
                    binding.dsvMain.showLoading()
                }

                is NetworkResult.Success -> {
                    updateDateSwitcher()
                }
            }
        }
    }

    /**
     * True only for metric types containing "firmware" whose id is not "steps" and does not
     * contain "bw". For example "firmware-hr" gives true, while "firmware-steps" and a plain "hr"
     * give false.
     */
    private fun shouldShowAverageFromFW(): Boolean = (metricId != "steps" && trendStarter.metricType.contains("firmware") && !metricId.contains("bw"))

    private fun showAverageForPastDays(show : Boolean) {
        // Cloning the current constraints keeps everything else in the container and changes only
        // the two top edges set below.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentContainer)

        // When shown, the value sits 8dp under the date tabs and the graph directly under the
        // value. Otherwise the value goes to the container top and the graph attaches straight
        // under the tabs.
        if (show) {
            constraintSet.connect(
                R.id.metricValue, ConstraintSet.TOP, R.id.dateTabContainer, ConstraintSet.BOTTOM, 8.dpToPx(this)
            )
            constraintSet.connect(
                R.id.graph, ConstraintSet.TOP, R.id.metricValue, ConstraintSet.BOTTOM, 0
            )
        } else {
            constraintSet.connect(
                R.id.metricValue, ConstraintSet.TOP, R.id.contentContainer, ConstraintSet.TOP, 8.dpToPx(this)
            )
            constraintSet.connect(
                R.id.graph, ConstraintSet.TOP, R.id.dateTabContainer, ConstraintSet.BOTTOM
            )
        }

        constraintSet.applyTo(binding.contentContainer)
    }

    private fun showAverage() {
        // False only for today's daily view. For example, today with D gives false, yesterday with
        // D gives true, and today with W gives true.
        val show = !(viewModel.isToday() && viewModel.getAggregationLevel() == AggregationLevel.DAILY)
        // Firmware metrics show the average row and put the tabs 16dp under it. Other metrics
        // leave the average row invisible, still taking space, and hang the tabs under the single
        // value.
        if(shouldShowAverageFromFW()) {
            binding.avgMetrics.visibility = View.VISIBLE
            if (show) {
                binding.metricValue.visibility = View.VISIBLE
                binding.metricUnitSingle.visibility = View.VISIBLE
            }
            else {
                binding.metricValue.visibility = View.INVISIBLE
                binding.metricUnitSingle.visibility = View.INVISIBLE
            }
            (binding.dateTabContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Reassigning layoutParams after the change is what makes the view lay out again
                // with the new anchor.
                topToBottom = binding.avgMetrics.id
                topMargin = 16.dpToPx(this@TrendActivity)
                binding.dateTabContainer.layoutParams = this
            }
            showAverageForPastDays(show)
        }
        else {
            binding.avgMetrics.visibility = View.INVISIBLE
            binding.metricValue.visibility = View.VISIBLE
            binding.metricUnitSingle.visibility = View.VISIBLE
            (binding.dateTabContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = binding.metricValue.id
                topMargin = 16.dpToPx(this@TrendActivity)
                binding.dateTabContainer.layoutParams = this
            }
        }
    }

    /**
     * Fills one metric card. The title goes to the footer, and an empty footer string leaves the
     * second footer invisible. The header is always hidden.
     */
    private fun setupMetric(value : Int, title : String, footer : String, gravity : Int, layoutMetricValueBinding: LayoutMetricValueBinding, comparisonData : MetricData? = null, isLive : Boolean? = null, timeStamp : Long? = null) {
        layoutMetricValueBinding.root.gravity = gravity
        // Zero counts as no data, so a real zero also shows "--".
        layoutMetricValueBinding.tvValue.text = if (value == 0) "--" else value.toString()
        layoutMetricValueBinding.tvFooter.text = title
        layoutMetricValueBinding.tvFooter2.setTextOrInvisible(footer)
        layoutMetricValueBinding.tvHeader.invisible()

        if (comparisonData != null) {
            // Growth is the value minus the comparison's numeric value truncated to Int, with null
            // counted as 0. For example 72 against 70 gives 2, and the arrow is rotated -25
            // degrees. In this class every call passes null, so the arrow is hidden.
            val growthRate = (value - (comparisonData.numericalValue?.toInt() ?: 0))
            val rotation = when {
                growthRate > 0 -> -25f // up
                growthRate < 0 -> 25f  // down
                else -> 0f             // no change
            }
            layoutMetricValueBinding.ivGrowth.show()
            layoutMetricValueBinding.ivGrowth.rotation = rotation
        } else {
            layoutMetricValueBinding.ivGrowth.hide()
        }

        // A null isLive leaves the footer and the live icon as they are. True starts the animation
        // and shows the live label; false shows a time label relative to the trusted clock.
        if(isLive == true) {
            layoutMetricValueBinding.ivLive.show()
            layoutMetricValueBinding.ivLive.startAnimation()
            layoutMetricValueBinding.tvFooter.text = layoutMetricValueBinding.root.context.getString(R.string.lbl_live)
        }
        else if (isLive == false) {
            layoutMetricValueBinding.tvFooter.text = DateUtils.getTimeLabels(timeStamp, timeProvider.getTimeMilli())
            layoutMetricValueBinding.ivLive.stopAnimation()
            layoutMetricValueBinding.ivLive.hide()
        }
    }

    /**
     * Only one trend flow is collected at a time, chosen by the aggregation level at the moment of
     * the call.
     */
    private fun setupTrendCollection() {
        trendCollectionJob?.cancel()
        trendCollectionJob = lifecycleScope.launch {
            val getTrendFlow = when(viewModel.getAggregationLevel()) {
                AggregationLevel.DAILY -> viewModel.dailyTrendFlow
                AggregationLevel.WEEKLY -> viewModel.weeklyTrendFlow
                AggregationLevel.MONTHLY -> viewModel.monthlyTrendFlow
            }

            getTrendFlow.collect(TrendStateCollector(this@TrendActivity))
        }
    }

    private fun fetchTrendData() {
        val timestamp = viewModel.getCurrentTimestamp()
        val isToday = viewModel.isToday()
        val metric = trendStarter.metricType
        // Today's requests use the trusted clock's current time, so each poll asks for the latest
        // data. Past days use the stored timestamp.
        val timeMillis = if (isToday) timeProvider.getTimeMilli() else timestamp

        when (viewModel.getAggregationLevel()) {
            AggregationLevel.DAILY -> viewModel.getDailyTrend(metric, timeMillis)
            AggregationLevel.WEEKLY -> viewModel.getWeeklyTrend(metric, timeMillis)
            AggregationLevel.MONTHLY -> viewModel.getMonthlyTrend(metric, timeMillis)
        }
    }

    private fun fetchActivityLogs() {
        val timestamp = viewModel.getCurrentTimestamp()
        // Logs are always requested for the stored day, even when the screen is on today.
        viewModel.fetchActivityLogs(timestamp)
    }

    /**
     * Hides the values and every chart container, starts the shimmer and disables the tabs until
     * showSuccessState or showErrorState re-enables them.
     */
    internal fun showLoadingState() {
        binding.metricValue.visibility = View.GONE
        binding.metricUnitSingle.visibility = View.GONE
        binding.metricValueSecond.visibility = View.GONE
        binding.metricUnitSecond.visibility = View.GONE
        binding.metricNameSecond.visibility = View.GONE
        binding.shimmerContainer.visibility = View.VISIBLE
        binding.shimmerContainer.startShimmer()
        binding.tabLayout.isEnabled = false
        binding.lineChartContainer.visibility = View.GONE
        binding.weeklyLineChart.visibility = View.GONE
        binding.monthlyChartContainer.visibility = View.GONE
        binding.lineChartContainerSecond.visibility = View.GONE
        binding.weeklyLineChartSecond.visibility = View.GONE
        binding.monthlyChartContainerSecond.visibility = View.GONE
        binding.dateTabContainer.visibility = View.VISIBLE
        binding.loader.visibility = View.GONE
        binding.knowMoreContainer.visibility = View.GONE
        binding.footer.visibility = View.GONE
    }

    /**
     * Turns off the shimmer and re-enables the tabs, then renders up to two graph sections along
     * with the info and footer sections. It runs again for every polled response.
     */
    internal fun showSuccessState(response: TrendResponse) {
        // Check if the metric supports activity logs
        val metricsWithActivityLogs = setOf(
            "glide_score", "longevity_quotient", "vagal_tone",
            "brain_variability", "cbf", "brain_flow", "hr", "heart_rate",
            "brv", "Turbulence", "eca", "ica", "alpha",
            "Beta", "Gamma", "Delta", "Theta"
        )

        // Logs are passed only when the metric type or label contains one of the keys, ignoring
        // case, as a substring. For example a label "Alpha Power" matches "alpha". A log list that
        // has not arrived yet counts as empty.
        val activityLogs = if (metricsWithActivityLogs.any { metricKey ->
            trendStarter.metricType.contains(metricKey, ignoreCase = true)
                    || trendStarter.metricLabel.contains(metricKey, ignoreCase = true)
            }
            ) viewModel.activityLogs.value.orEmpty() else emptyList()

        // Re-run because the date or the aggregation level may have changed since the view was
        // built.
        showAverage()
        binding.tabLayout.isEnabled = true
        binding.shimmerContainer.visibility = View.GONE
        binding.shimmerContainer.stopShimmer()

        binding.dateTabContainer.visibility = View.VISIBLE

        binding.loader.visibility = View.GONE
        // An empty graphSection draws no graph.
        response.graphSection?.apply {
            // The first section always goes to chart slot 0, with the average computed from its
            // own data.
            firstOrNull()?.graphData?.let {
                val avgVal = it.getAverage()
                renderGraph(it, avgVal, activityLogs)
            }
        }
        // A second section fills chart slot 1 and shows its container and value views. With one
        // section or none, the second block is hidden.
        if (response.graphSection?.size ?: 0 > 1) {
            response.graphSection?.get(1)?.graphData?.let {
                val avgVal = it.getAverage()
                renderSecondGraph(it, avgVal, activityLogs)
            }
            binding.secondGraphContainer.visibility =View.VISIBLE
            binding.metricValueSecond.visibility =View.VISIBLE
            binding.metricNameSecond.visibility =View.VISIBLE
            binding.metricUnitSecond.visibility =View.VISIBLE
            // Registration happens only once a second graph first appears; later responses skip
            // it.
            if (!isCoordinationSetup) {
                dailyGraphCoordinator.registerGraph(binding.lineChartSecond)
                dailyGraphCoordinator.registerGraph(binding.lineChart)
                isCoordinationSetup = true
            }
        }
        else {
            binding.secondGraphContainer.visibility = View.GONE
            binding.metricValueSecond.visibility =View.GONE
            binding.metricNameSecond.visibility =View.GONE
            binding.metricUnitSecond.visibility =View.GONE
        }


        setupInfoSections(response)
        setUpFooterSection(response.footerSection)
        val duration = response.graphSection?.firstOrNull()?.graphData?.graph?.refreshDuration?.duration
        // The duration is read as seconds from the first graph. For example 10 gives 10000 ms, and
        // a missing value falls back to 5000.
        refreshDuration = duration?.let { 1000L * it } ?: 5000L
    }

    /**
     * Rebuilds the info cards from scratch on every response, so repeated polls never duplicate
     * them. Any exception while building them hides the whole container.
     */
    private fun setupInfoSections(response: TrendResponse) {
        try {
            // Clear existing views first
            binding.knowMoreContainer.removeAllViews()

            val contentData = response.infoSection

            // A null or empty list hides the container. The old views are already removed at this
            // point.
            if (contentData.isNullOrEmpty()) {
                // No content available, hide the container
                binding.knowMoreContainer.visibility = View.GONE
                return
            }

            // Flag to track if any content sections are added
            var hasContent = false

            // Create views for each content section
            contentData.forEachIndexed { index, infoSection ->
                val sectionData = infoSection.data

                if (sectionData != null) {
                    // Create a container for this section
                    val sectionLayout = LinearLayout(this).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // The first section gets no extra top margin and later ones get 16dp.
                            // setMargins then reapplies that top value together with 16dp side
                            // margins.
                            if (index > 0) topMargin = 16.dpToPx()
                            setMargins(16.dpToPx(), topMargin, 16.dpToPx(), 0)
                        }
                        orientation = LinearLayout.VERTICAL
                    }

                    // Add the section title
                    sectionData.title?.text?.let { title ->
                        if (title.isNotBlank()) {
                            sectionLayout.addView(createSectionTitleView(title))
                            // The container becomes visible only if at least one non-blank title
                            // or content was added. Sections without data are skipped.
                            hasContent = true
                        }
                    }

                    // Add blog content sections
                    sectionData.blogSection?.forEachIndexed { blogIndex, blogData ->
                        blogData.content?.let { content ->
                            if (content.isNotBlank()) {
                                // The first card of a section has no top margin and each later
                                // card is 12dp below the previous one.
                                sectionLayout.addView(createContentCardView(content, blogIndex == 0))
                                hasContent = true
                            }
                        }
                    }

                    // Add to parent layout if we have any content
                    if (sectionLayout.childCount > 0) {
                        // A section with neither a title nor content is not added at all.
                        binding.knowMoreContainer.addView(sectionLayout)
                    }
                }
            }

            // Final visibility check
            binding.knowMoreContainer.visibility = if (hasContent) View.VISIBLE else View.GONE

        } catch (e: Exception) {
            // A failure hides the container, but any views added before the failure stay inside
            // it.
            binding.knowMoreContainer.visibility = View.GONE
        }
    }

    /**
     * A 16sp title in the semibold font with 16dp above and below.
     */
    private fun createSectionTitleView(title: String): TextView {
        return TextView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = 16.dpToPx()
                bottomMargin = 16.dpToPx()
            }
            text = title
            textSize = 16f
            setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            typeface = ResourcesCompat.getFont(context, R.font.general_semibold)
        }
    }

    /**
     * Wraps the content text in a rounded, tinted card padded 16dp on every side.
     */
    private fun createContentCardView(content: String, isFirst: Boolean): LinearLayout {
        return LinearLayout(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = if (isFirst) 0 else 12.dpToPx()
            }
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(context, R.drawable.background_round_corner)
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.bg_white_alpha_20)
            setPadding(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx())

            // Create text view for the content
            val textView = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                text = content
                textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                typeface = ResourcesCompat.getFont(context, R.font.general_medium)
                // Adds 2dp of extra spacing between lines, with a multiplier of 1.
                setLineSpacing(2.dpToPx().toFloat(), 1.0f)
            }

            addView(textView)
        }
    }

    /**
     * Uses this activity's display density and truncates the result. For example 16dp at density
     * 2.75 gives 44px, and 2dp at 2.625 gives 5px. Unlike the imported extension, it takes no
     * context argument.
     */
    private fun Int.dpToPx(): Int {
        return (this * resources.displayMetrics.density).toInt()
    }

    /**
     * A null section hides the footer. A section with no title still shows the footer view, with
     * empty text.
     */
    private fun setUpFooterSection(footerSection : FooterSection?) {
        if (footerSection != null) {
            binding.footer.visibility = View.VISIBLE

            // Set footer text
            binding.footer.text = footerSection.data?.title?.text
        } else {
            binding.footer.visibility = View.GONE

        }
    }

    /**
     * Hides the values, the date tabs and every chart, and shows the loader as an error with a
     * reload button. A null message skips both the headline and the toast.
     */
    internal fun showErrorState(message: String?) {
        binding.avgMetrics.visibility = View.GONE
        binding.metricValue.visibility = View.GONE
        binding.metricUnitSingle.visibility = View.GONE
        binding.metricNameSecond.visibility = View.GONE
        binding.metricValueSecond.visibility = View.GONE
        binding.metricUnitSecond.visibility = View.GONE
        binding.tabLayout.isEnabled = true
        binding.shimmerContainer.visibility = View.GONE
        binding.shimmerContainer.stopShimmer()

        // Hide all chart containers
        binding.dateTabContainer.visibility = View.GONE
        binding.lineChartContainer.visibility = View.GONE
        binding.weeklyChartContainer.visibility = View.GONE
        binding.monthlyChartContainer.visibility = View.GONE
        binding.lineChartContainerSecond.visibility = View.GONE
        binding.weeklyChartContainerSecond.visibility = View.GONE
        binding.monthlyChartContainerSecond.visibility = View.GONE
        binding.knowMoreContainer.visibility = View.GONE

        binding.footer.visibility = View.GONE

        // Show loader with error message
        binding.loader.setLoaderVisibility(false)
        binding.loader.setIcon(R.drawable.ic_error)
        message?.let { binding.loader.setHeadline(it) }
        binding.loader.setSubHeadline("An error occurred")
        binding.loader.visibility = View.VISIBLE
        binding.loader.setReloadVisibility(true)
        // Reload repeats the trend and log requests and restarts polling if the screen is on
        // today.
        binding.loader.setReload {
            fetchTrendData()
            fetchActivityLogs()
            startPolling()
        }
        message?.let { showToast(it) }
    }

    /**
     * Render the graph with the provided data and activity logs
     *
     * @param trendResponse The graph data to render
     * @param avgValue The average value for the metric
     * @param activityLogs The activity logs to display on the graph
     */
    private fun renderGraph(
        trendResponse: GraphData,
        avgValue: Float?,
        activityLogs: List<ActivityLog>? = null
    ) {
        chartManager.renderGraph(0, trendResponse, avgValue, activityLogs)
    }

    private fun renderSecondGraph(
        trendResponse: GraphData,
        avgValue: Float?,
        activityLogs: List<ActivityLog>? = null
    ) {
        // Slot 1 is the second chart pair, which showSuccessState registers with the coordinator.
        chartManager.renderGraph(1, trendResponse, avgValue, activityLogs)
    }

    /**
     * Captures the whole window into a bitmap the size of the decor view and writes it as a
     * full-quality PNG in the app's external Documents folder. onResult receives a FileProvider
     * content URI, or null on any failure. The loader stays visible when this returns, so the
     * callback must hide it.
     */
    fun takeScreenshot(activity: Activity, onResult: (Uri?) -> Unit) {
        val now = Date()
        // The file name takes the local date and time in the yyyy-MM-dd_HH:mm:ss pattern.
        val dateFormat = DateFormat.format("yyyy-MM-dd_HH:mm:ss", now)
        val filename = "trends-screenshot-$dateFormat.png"
        val documentDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        val file = File(documentDir, filename)

        val decorView = activity.window.decorView
        val width = decorView.width
        val height = decorView.height

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        try {
            // Shows the loader as a bare spinner with no icon, text or reload button while the
            // copy runs.
            binding.loader.visibility = View.VISIBLE
            binding.loader.setReloadVisibility(false)
            binding.loader.setHeadline("")
            binding.loader.setSubHeadline("")
            binding.loader.setIconVisibility(false)
            binding.loader.setLoaderVisibility(true)
            binding.loader.show()
            // The copy result is delivered on the main looper, so onResult runs on the main thread
            // and can touch views.
            PixelCopy.request(
                activity.window,
                bitmap,
                { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        try {
                            FileOutputStream(file).use { fos ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            }
                            // The authority is the package name plus ".fileprovider". A file
                            // outside the provider's configured paths throws, which the catch
                            // below turns into a null result.
                            val uri = FileProvider.getUriForFile(
                                activity,
                                "${activity.packageName}.fileprovider",
                                file
                            )
                            onResult(uri)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            onResult(null)
                        }
                    } else {
                        // Any result other than SUCCESS leaves the file unwritten and reports
                        // null.
                        Log.e("Screenshot", "PixelCopy failed with code $copyResult")
                        onResult(null)
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } catch (e: IllegalArgumentException) {
            // PixelCopy.request throws IllegalArgumentException when the window has no surface to
            // copy; that case is also reported as null.
            e.printStackTrace()
            onResult(null)
        }
    }

    private fun launchSupportTicketWithScreenshot() {
        takeScreenshot(activity = this) { imageUri ->
            binding.loader.visibility = View.GONE
            // Restores the icon that takeScreenshot hid, so later error states show their icon
            // again.
            binding.loader.setIconVisibility(true)
            binding.loader.setReloadVisibility(false)
            if (imageUri != null) {
                SupportTicketActivity.start(
                    context = this,
                    fragmentType = 1,
                    imageUri = imageUri,
                    origin = SupportTicketOrigin.METRIC_DETAIL_PAGE.value
                )
            } else {

                // A failed capture leaves the user on this screen with a short toast.
                Toast.makeText(this, "Failed to capture screenshot", Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private const val TREND_STARTER = "trend_starter"

        fun start(context : Context?, trendStarter: TrendStarter) {
            // A null context makes the call do nothing; otherwise the starter is attached under
            // TREND_STARTER, which the trendStarter getter reads.
            context ?: return
            val intent = Intent(context, TrendActivity::class.java)
            intent.putExtra(TREND_STARTER, trendStarter)
            context.startActivity(intent)
        }
    }
}
