/*
 * Shows the activity log for one selected day as a list and lets the user step between days, pick
 * a date from a calendar sheet, open an entry's detail, edit a mood entry or add an exercise. The
 * selected day lives in viewModel.currentTimestamp. The previous, next and calendar paths all
 * write it through navigateToDate, refresh the date switcher and ask the view model to fetch that
 * day. The view model's LiveData observers then drive the list, loading, empty and error views.
 * Data is fetched again on every resume and after a detail screen reports a deletion.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.commons.ui.DateSwitcherView
import com.application.continuex.databinding.ActivityListPageBinding
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.application.continuex.features.calendar.bottomsheet.CalendarBottomSheet
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.mood_logs.presentation.activity.toMoodEditParcel
import com.application.continuex.features.trustedTime.TimeProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Acts as the calendar sheet's date listener through onDateSelected and supplies its background
 * view through setBackgroundView.
 */
class ActivityListPageActivity : AppCompatActivity(), CalendarBottomSheet.DatePickerListener,
    CalendarBottomSheet.BackgroundProvider {

    private lateinit var binding: ActivityListPageBinding
    private lateinit var activityAdapter: ActivityListPageAdapter

    private val viewModel: ActivityListViewModel by viewModel()


    private val timeProvider: TimeProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {


        super.onCreate(savedInstanceState)
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityListPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Enable edge-to-edge and set up window insets
        enableEdgeToEdge()

        // With edge-to-edge on, the root is padded by the status bar height on top and the
        // navigation bar height at the bottom, so content stays clear of the system bars; side
        // padding is kept at zero.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarHeight =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            binding.root.setPadding(
                0, statusBarHeight,
                0, navigationBarHeight
            )
            // Return the insets so they can be further processed if needed
            windowInsets
        }
        // activityAdapter is lateinit and the cardData observer submits to it, so the adapter must
        // be built before the observers are attached.
        setupRecyclerView()
        setupObservers()
        setupDateChanger()
        setupListeners()
    }



    override fun onResume() {
        super.onResume()
        // Runs on the first start and on every return to this screen, so entries added or edited
        // in screens opened with start() show up without a result callback.
        viewModel.fetchData(Date(viewModel.currentTimestamp))
    }
    private fun setupListeners() {
        binding.toolbar.ivBack.setOnClickListener {
            finish()
        }



        // The new exercise gets a one-hour window from the selected timestamp, since 3600000 ms is
        // 60 × 60 × 1000; a start of 09:00 gives an end of 10:00.
        binding.btAddActivity.setOnClickListener {
            FindExerciseActivity.start(
                this,
                viewModel.currentTimestamp,
                viewModel.currentTimestamp + 3600000L
            )
        }

    }

    private fun setupRecyclerView() {
        activityAdapter = ActivityListPageAdapter(
            { itemId, parentId, itemType ->

                val today = Calendar.getInstance()
                // The label passed to the detail screen describes the selected day, not the tapped
                // item.
                val date = Date(viewModel.currentTimestamp)

                val calendar = Calendar.getInstance().apply { time = date }

                // Days are compared by year and day-of-year in the default time zone. Yesterday
                // and Tomorrow are only detected within the same calendar year, so the last day of
                // the previous year viewed on the first day of a year gets the dated form with the
                // year.
                val formattedDate = when {
                    today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                            today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) -> {
                        "Today"
                    }

                    today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                            today.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR) == 1 -> {
                        "Yesterday"
                    }

                    today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                            calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 1 -> {
                        "Tomorrow"
                    }

                    // Other days in the current year show the abbreviated month and day; days in
                    // other years also get the year.
                    today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) -> {
                        val formatter = SimpleDateFormat("MMM d", Locale.getDefault())
                        formatter.format(date)
                    }

                    else -> {
                        val formatter = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
                        formatter.format(date)
                    }

                }

                val intent = LogDetailActivity.createIntent(
                    this,
                    itemId,
                    parentId,
                    formattedDate,
                    itemType
                )
                // Launched through launcher rather than start() so that the detail screen can
                // report a deletion back.
                launcher.launch(intent)

            },
            { moodEntity ->
                MoodCheckinActivity.start(this, "MOOD_EDIT", moodEntity.toMoodEditParcel())
            }
        )
        // Without an item animator, submitList updates are drawn without change animations.
        binding.activityRecyclerView.itemAnimator = null

        binding.activityRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@ActivityListPageActivity)
            adapter = activityAdapter
        }
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity starts. Data is fetched again only when the result is RESULT_OK and the "deleted"
     * extra is true.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            val data: Intent? = result.data
            if (data != null) {
                val deleted = data.getBooleanExtra("deleted", false)
                if (deleted) {
                    // If deleted is true, re-fetch the data
                    viewModel.fetchData(Date(viewModel.currentTimestamp))
                }
            }
        }
    }

    override fun setBackgroundView(): ViewGroup {
        return binding.root
    }

    fun setupObservers() {

        viewModel.cardData.observe(this) { activities ->
            activityAdapter.submitList(activities)
        }

        // The list is set INVISIBLE on every loading change, whether true or false; only the error
        // observer makes it visible again, when the pair's first value is false.
        viewModel.loading.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.activityRecyclerView.visibility = View.INVISIBLE
            if (isLoading) binding.emptyContainer.visibility = View.GONE
            if (isLoading) binding.error.visibility = View.GONE
        }

        // The pair holds a flag and a message, and the message "empty" selects the empty container
        // instead of the error view. For (true, "empty"), showErrorState first makes the error
        // view visible, and the assignment below hides it again. For (false, anything), both views
        // are hidden and the list is shown.
        viewModel.error.observe(this) { error ->
            binding.emptyContainer.visibility =
                if (error.first && error?.second == "empty") View.VISIBLE else View.GONE

            if (error.first) showErrorState(error.second)

            binding.error.visibility =
                if (error.first && error?.second != "empty") View.VISIBLE else View.GONE

            binding.activityRecyclerView.visibility =
                if (error.first) View.INVISIBLE else View.VISIBLE

        }
    }

    /**
     * A null message leaves the headline as it was; the subheadline is always the fixed text.
     */
    private fun showErrorState(message: String?) {
        binding.error.setLoaderVisibility(false)
        binding.error.setIcon(R.drawable.ic_error)
        message?.let {
            binding.error.setHeadline(it)
        }
        binding.error.setSubHeadline("An error occurred")
        binding.error.setVisibility(View.VISIBLE)
        binding.error.setReloadVisibility(true)
        binding.error.setReload { }
    }

    private fun setupDateChanger() {
        binding.dsvMain.setOnDateSwitchListener(object : DateSwitcherView.OnDateSwitchListener {
            override fun onDayClick() {
                // The tag check keeps repeated taps from stacking a second calendar sheet.
                if (supportFragmentManager.findFragmentByTag("DatePickerBottomSheet") == null) {
                    // When today is shown, the sheet opens at the TimeProvider's current time
                    // rather than the stored timestamp.
                    val initialDate = if (viewModel.isToday) timeProvider.getTimeMilli() else viewModel.currentTimestamp
                    CalendarBottomSheet.newInstance(
                        selectedDate = initialDate
                    )
                        .show(supportFragmentManager, "DatePickerBottomSheet")
                }
            }

            override fun onPreviousClick(isEnabled: Boolean) {
                if (isEnabled) navigateToDate(getPreviousDate())
            }

            override fun onNextClick(isEnabled: Boolean) {
                if (isEnabled) navigateToDate(getNextDate())
            }
        })

        updateDateSwitcher() // Initialize with the current date
    }

    /**
     * Moves back one calendar day in the system time zone and keeps the time of day.
     */
    private fun getPreviousDate(): Long {
        val calendar = Calendar.getInstance() // Uses system time zone
        calendar.timeInMillis = viewModel.currentTimestamp
        calendar.add(Calendar.DAY_OF_MONTH, -1) // Adjust by one day
        return calendar.timeInMillis
    }

    private fun getNextDate(): Long {
        val calendar = Calendar.getInstance() // Uses system time zone
        calendar.timeInMillis = viewModel.currentTimestamp
        calendar.add(Calendar.DAY_OF_MONTH, 1) // Adjust by one day
        val nextDate = calendar.timeInMillis
        // When the next day is today, the TimeProvider's current time replaces the shifted time of
        // day. For example, stepping forward from yesterday at 23:00 lands on now rather than on
        // 23:00 today.
        return if (isDateToday(nextDate)) timeProvider.getTimeMilli() else nextDate
    }

    override fun onDateSelected(timeMillis: Long) {
        navigateToDate(timeMillis)
    }

    private fun isDateToday(timestamp: Long): Boolean {
        val today = Calendar.getInstance() // Uses system time zone
        val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                today.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
    }

    private fun navigateToDate(timestamp: Long) {
        // The timestamp is stored first because updateDateSwitcher and the view model's
        // previous/next checks read it.
        viewModel.currentTimestamp = timestamp
        updateDateSwitcher()
        viewModel.fetchData(Date(timestamp))
    }

    private fun updateDateSwitcher() {
        val currentTimestamp = viewModel.currentTimestamp
        val isPreviousEnabled = viewModel.isPreviousDatePossible()
        val isNextEnabled = viewModel.isNextDatePossible()

        // The switcher gets the timestamp with both enabled flags, which come back as isEnabled in
        // the click callbacks.
        binding.dsvMain.showData(currentTimestamp, isPreviousEnabled, isNextEnabled)
    }
}
