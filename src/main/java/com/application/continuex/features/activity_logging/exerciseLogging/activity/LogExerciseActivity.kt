/*
 * Collects a start and end date-time and free-text notes for one workout, then saves them as a
 * workout log. Launch extras carry the workout name, id and optional start and end times, and the
 * times seed LogExerciseViewModel. The view model holds the selected dates, times, duration,
 * submit-enabled state and save outcome, while this screen mirrors that LiveData into the views.
 * Picker taps go through DateTimePickerHelper, whose selections come back through the
 * DateTimePickerListener callbacks into the view model. Submitting builds a WorkoutRequest from
 * the view model's millisecond values and the extras, and the save result either opens the log
 * detail screen or shows a success overlay that leads home.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.application.continuex.R
import com.application.continuex.databinding.LogExerciseBinding
import com.application.continuex.features.activity_logging.SuccessFragment
import com.application.continuex.features.activity_logging.activityLoggingDetail.LogDetailActivity
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerHelper
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerListener
import com.application.continuex.features.activity_logging.exerciseLogging.repository.ItemDetailSave
import com.application.continuex.features.activity_logging.exerciseLogging.repository.WorkoutRequest
import com.application.continuex.features.activity_logging.exerciseLogging.repository.WorkoutSave
import com.application.continuex.features.activity_logging.exerciseLogging.viewModel.LogExerciseViewModel
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.utils.DateUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogExerciseActivity : AppCompatActivity(), DateTimePickerListener {
    private val logExerciseViewModel: LogExerciseViewModel by viewModel()
    private lateinit var dateTimePickerHelper: DateTimePickerHelper
    private lateinit var binding: LogExerciseBinding
    /**
     * Epoch millis of the last accepted save tap; starting at 0 lets the first tap pass the
     * one-second guard in onSubmitButtonClicked.
     */
    private var lastClickTime: Long = 0

    companion object {
        const val WORKOUT_NAME = "workoutName"
        const val WORKOUT_ID = "workoutId"
        const val START_TIME = "startTime"
        const val END_TIME = "endTime"
        const val IS_WORKOUT_MODE = "isWorkoutMode"

        /**
         * Packs the launch arguments into extras under the companion keys; a null startTime or
         * endTime is stored as a null extra, which getLongExtra later reads back as its 0 default,
         * treated as unset. With a null context no activity is started.
         */
        fun start(
            context: Context?,
            pageTitle: String,
            workoutId: String,
            startTime: Long?,
            endTime: Long?,
            isWorkoutMode: Boolean = false
        ) {
            val intent = Intent(context, LogExerciseActivity::class.java).apply {
                putExtra(WORKOUT_NAME, pageTitle)
                putExtra(WORKOUT_ID, workoutId)
                putExtra(START_TIME, startTime)
                putExtra(END_TIME, endTime)
                putExtra(IS_WORKOUT_MODE, isWorkoutMode)
            }
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = LogExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Pads the root by the status bar height on top and the navigation bar height at the
        // bottom so content stays clear of both once edge-to-edge drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(0, systemBars.top, 0, bottomInset.bottom)
            insets
        }

        setupData()
        // Initialises the lateinit dateTimePickerHelper that the picker click listeners registered
        // in setupListeners call into.
        setupDateTimePicker()
        setupObservers()
        setupListeners()

        val workoutNameFromIntent = intent.getStringExtra(WORKOUT_NAME)
        intent.getStringExtra(WORKOUT_ID)
        var workoutName = workoutNameFromIntent ?: "Workout Name Not Provided"

        binding.workoutName.text = workoutName
        binding.exerciseStartDateTimePicker.title = "Start Time"
        binding.exerciseEndDateTimePicker.title = "End Time"

        // Handle Save Exercise button click
        binding.saveWorkoutButton.setOnClickListener {
            onSubmitButtonClicked()
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.saveWorkoutButton) { view, insets ->
            val bottomInset =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = view.layoutParams as android.view.ViewGroup.MarginLayoutParams
            // The margin is the system bar bottom inset plus 16 pixels, so a 48 px inset gives a
            // 64 px margin; it is recomputed on each insets pass, not added to the old margin.
            params.bottomMargin = bottomInset.bottom + 16
            view.layoutParams = params
            insets
        }
    }

    private fun setupData() {
        // A 0 extra, either absent or from a null launch time, becomes null so the view model
        // receives no time instead of the epoch.
        val startTime: Long? = intent.getLongExtra(START_TIME, 0L).takeIf { it != 0L }
        val endTime: Long? = intent.getLongExtra(END_TIME, 0L).takeIf { it != 0L }
        logExerciseViewModel.setExerciseTime(startTime, endTime)
    }

    private fun setupDateTimePicker() {
        val currentStartDataInMillis = intent.getLongExtra(START_TIME, 0L).takeIf { it != 0L }
        // The helper gets this activity as its listener and, when present, the launch start time
        // in millis.
        dateTimePickerHelper = DateTimePickerHelper(this, currentStartDataInMillis)
    }

    private fun setupObservers() {
        logExerciseViewModel.startDate.observe(this) { startDate ->
            binding.exerciseStartDateTimePicker.date = startDate
        }

        logExerciseViewModel.startTime.observe(this) { startTime ->
            binding.exerciseStartDateTimePicker.time = startTime
        }

        logExerciseViewModel.endDate.observe(this) { endDate ->
            binding.exerciseEndDateTimePicker.date = endDate
        }

        logExerciseViewModel.endTime.observe(this) { endTime ->
            binding.exerciseEndDateTimePicker.time = endTime
        }
        // Besides toggling the button, a false value shows the ordering toast, including when this
        // observer first receives a value that is already false.
        logExerciseViewModel.isSubmitEnabled.observe(this) {
            binding.saveWorkoutButton.isEnabled = it
            if(it == false){
                showToast("End time can't be before start time")
            }
        }
        // A second observer on the same state drives the button's own setEnable.
        logExerciseViewModel.isSubmitEnabled.observe(this) {
            binding.saveWorkoutButton.setEnable(it)
        }

        // value.first marks a successful save and value.second carries an id; only when both hold
        // does the detail screen open with that id, the formatted start date (0 when start millis
        // is unset) and type workout, after which this screen finishes. Any other value, including
        // a false first, shows the success overlay.
        logExerciseViewModel.success.observe(this) { value ->
            if (value.first && value.second.isNotBlank()) {
                val startAt = logExerciseViewModel.startDateTimeInMillis.value
                LogDetailActivity.start(
                    this,
                    value.second,
                    "",
                    DateUtils.formatDisplayDate(startAt ?: 0),
                    type = "workout"
                )
                finish()
            } else {
                showSuccessScreen("Saved Exercise\n Successfully!")
            }
        }

        logExerciseViewModel.error.observe(this) { error ->
            if (!error.isNullOrEmpty()) {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                // Clearing the flag keeps the same message from being shown again when the
                // observer later receives the stored value.
                logExerciseViewModel.resetErrorFlag()
            }
        }

        logExerciseViewModel.loading.observe(this) { isLoading ->
            binding.saveWorkoutButton.showLoader(isLoading, "Saving")
        }
        logExerciseViewModel.duration.observe(this) { duration ->
            binding.tvDurationValue.text = duration
        }
    }

    private fun setupListeners() {

        binding.toolbar.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Each date or time tap clears focus from the notes field and then opens the matching
        // dialog; the boolean tells the helper, and through the listener callbacks the view model,
        // whether the start (true) or end (false) value is being edited.
        binding.exerciseStartDateTimePicker.setOnClick(dateListener = {
            binding.tvNotes.clearFocus()
            dateTimePickerHelper.showDatePicker(true)
        }, timeListener = {
            binding.tvNotes.clearFocus()
            dateTimePickerHelper.showTimePicker(true)
        })

        binding.exerciseEndDateTimePicker.setOnClick(dateListener = {
            binding.tvNotes.clearFocus()
            dateTimePickerHelper.showDatePicker(false)
        }, timeListener = {
            binding.tvNotes.clearFocus()
            dateTimePickerHelper.showTimePicker(false)
        })
    }

    /**
     * Saves only when the view model allows submission, and ignores taps within one second of the
     * last accepted one. After an accepted tap at 5000 ms, a tap at 5600 returns early and one at
     * 6100 proceeds. The timestamp is updated before the request is built, so a tap whose request
     * comes back null still starts a new window.
     */
    private fun onSubmitButtonClicked() {
        if (logExerciseViewModel.isSubmitEnabled.value == true) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 1000L) return
            lastClickTime = currentTime
            val workoutRequest = buildWorkoutRequest() ?: return
            logExerciseViewModel.saveExercise(workoutRequest)
        }
        else{
            showToast("End time can't be before start time")
        }
    }

    private fun buildWorkoutRequest(): WorkoutRequest? {
        // Returns null, which skips the save, when either start or end millis is unset in the view
        // model.
        val startTime = logExerciseViewModel.startDateTimeInMillis.value ?: return null
        val endTime = logExerciseViewModel.endDateTimeInMillis.value ?: return null
        val description = binding.tvNotes.text.toString()
        // Missing extras fall back to placeholder text rather than aborting the request.
        val currentItemId = intent.getStringExtra(WORKOUT_ID) ?: "id Not Provided"
        val currentItemName = intent.getStringExtra(WORKOUT_NAME) ?: "Workout Name Not Provided"
        // The request carries exactly one item, the workout this screen was launched for.
        val items = listOf(
            ItemDetailSave(
                itemId = currentItemId, itemName = currentItemName
            )
        )

        val workoutSave = WorkoutSave(itemDetails = items)

        return WorkoutRequest(
            activityLogType = "workout",
            userNotes = description,
            startTime = startTime,
            endTime = endTime,
            workout = workoutSave
        )
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called back by DateTimePickerHelper; forwards the choice unchanged, with isStartDate
     * choosing whether the start or end value changes.
     */
    override fun onDateSelected(isStartDate: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        logExerciseViewModel.onDateSelected(isStartDate, year, month, dayOfMonth)
    }

    override fun onTimeSelected(isStartDate: Boolean, hourOfDay: Int, minute: Int) {
        logExerciseViewModel.onTimeSelected(isStartDate, hourOfDay, minute)
    }

    /**
     * Adds the success fragment into fragmentContainer on top of the current content, using
     * navigation's default animations; dismissing it runs navigateToHome.
     */
    private fun showSuccessScreen(message: String) {
        val successFragment = SuccessFragment.newInstance(message).apply {
            setDismissCallback {
                navigateToHome()
            }
        }
        supportFragmentManager.beginTransaction().setCustomAnimations(
            androidx.navigation.ui.R.anim.nav_default_enter_anim,
            androidx.navigation.ui.R.anim.nav_default_pop_exit_anim,
            androidx.navigation.ui.R.anim.nav_default_pop_enter_anim,
            androidx.navigation.ui.R.anim.nav_default_pop_exit_anim
        ).add(R.id.fragmentContainer, successFragment).commit()
    }

    private fun navigateToHome() {
        val intent = Intent(this, MainTabActivity::class.java).apply {
            // CLEAR_TOP removes activities stacked above an existing MainTabActivity in the task,
            // and finish closes this screen as well.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        finish()
    }
}
