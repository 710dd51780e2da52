/*
 * Shows a running workout as a chronometer counting up from the workout start time, with a list of
 * metric items supplied by WorkoutViewModel. On creation it settles the start time once per view
 * model and starts WorkoutService in the foreground with that time and the id and name from the
 * arguments, unless the service reports it is already running. The start time is written to saved
 * state, so a recreated fragment reads the same value back. Back and the toolbar arrow ask for
 * confirmation, send a STOP action to the service and finish the activity. The end button also
 * records the end time and opens LogExerciseActivity with both times.
 */
package com.application.continuex.features.workout_mode.ui

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.application.continuex.R
import com.application.continuex.databinding.FragmentWorkoutModeBinding
import com.application.continuex.extensions.scrollToCenter
import com.application.continuex.features.activity_logging.exerciseLogging.activity.LogExerciseActivity
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.features.workout_mode.model.DeviceDisconnectedRvItem
import com.application.continuex.features.workout_mode.service.WorkoutService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutModeFragment : Fragment() {

    private var _binding: FragmentWorkoutModeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the `!!` throws.
     */
    private val binding get() = _binding!!

    private val viewModel: WorkoutViewModel by viewModel()
    private val timeProvider: TimeProvider by inject()
    private val adapter by lazy { WorkoutAdapter() }

    companion object {
        const val TAG = "WorkoutModeFragment"

        private const val ACTIVITY_NAME = "activity_name"
        private const val ACTIVITY_ID = "activity_id"
        private const val START_TIME = "start_time"

        /**
         * The default of -1 means "no start time given", which onCreate replaces with saved state
         * or the current time.
         */
        fun newInstance(activityName: String, activityId: String, startTime: Long = -1L): WorkoutModeFragment {
            return WorkoutModeFragment().apply {
                arguments = Bundle().apply {
                    putString(ACTIVITY_NAME, activityName)
                    putString(ACTIVITY_ID, activityId)
                    putLong(START_TIME, startTime)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // -1 marks the value as unset. The view model outlives configuration changes, so after a
        // rotation this block is skipped and the first start time stays.
        if (viewModel.workoutStartTime == -1L) {
            // Saved state wins over the arguments, the current time is the last resort
            val savedWorkoutStartTime = savedInstanceState?.getLong(START_TIME)
                ?.takeIf { it != 0L && it != -1L }
            // Bundle.getLong returns 0 for a missing key, so 0 is rejected as well as -1. For
            // example, arguments holding -1 and no saved state both give null, and authTime is
            // used.
            val restoredWorkoutStartTime = arguments?.getLong(START_TIME)
                ?.takeIf { it != 0L && it != -1L }
            // Read every time this block runs, even when an earlier value wins.
            val authTime = timeProvider.getTimeMilli()
            viewModel.workoutStartTime = savedWorkoutStartTime ?: restoredWorkoutStartTime ?: authTime
        }
        // Skipped while the service is running, so recreating the fragment does not send a second
        // start intent with new extras.
        if (!WorkoutService.isRunning()) {
            context?.let {
                val intent = Intent(it, WorkoutService::class.java).apply {
                    putExtra(START_TIME, viewModel.workoutStartTime)
                    putExtra("workout_id", arguments?.getString(ACTIVITY_ID) ?: "")
                    putExtra("workout_name", arguments?.getString(ACTIVITY_NAME) ?: "")
                }
                ContextCompat.startForegroundService(it, intent)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that onCreate reads from savedInstanceState.
        outState.putLong(START_TIME, viewModel.workoutStartTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkoutModeBinding.inflate(inflater, container, false)
        // Applies the status and navigation bar insets as top and bottom margins on the root view.
        // The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarHeight =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.root.layoutParams = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                .apply {
                    topMargin = statusBarHeight
                    bottomMargin = navigationBarHeight
                }
            windowInsets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUI()
        initListeners()
        initSubscribers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun initUI() {
        with(binding.tvCountdowm) {
            // Shifts the base back by the elapsed workout time. For example, a workout that
            // started 90 000 ms earlier gives base = elapsedRealtime − 90 000, and the chronometer
            // shows 01:30. Only the difference between the TimeProvider values is used, so the two
            // clocks are never compared directly.
            base = SystemClock.elapsedRealtime() - (
                    timeProvider.getTimeMilli() - viewModel.workoutStartTime
                    )
            isCountDown = false
            start()
        }
        with(binding.rvMetrics) {
            adapter = this@WorkoutModeFragment.adapter
            // With no item animator, list updates apply without change animations.
            itemAnimator = null
        }
    }

    private fun initListeners() {
        binding.toolbar.ivBack.setOnClickListener {
            showCloseDialog()
        }

        // Bound to viewLifecycleOwner, so the callback is removed with the view. Because it is
        // enabled, every back press goes to the confirmation dialog.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showCloseDialog()
            }
        })

        binding.btnEndWorkout.setOnClickListener {
            showFinishDialog()
        }
    }

    /**
     * Confirming stops the service and finishes the activity without opening the exercise log.
     */
    private fun showCloseDialog(){
        activity?.let { it ->
            MaterialAlertDialogBuilder(it)
                .setTitle("Are you sure?")
                .setMessage("Your progress will be lost")
                .setPositiveButton("Yes") { dialog, which ->
                    stopWorkoutService()
                    // `it` is the activity captured by let, not the dialog.
                    it.finish()
                }
                .setNegativeButton("No", null)
                .show()
                .apply {
                    // getButton returns the buttons only after show(), which is why the colours
                    // are set here.
                    this@WorkoutModeFragment.context?.let { ctx ->
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                            ContextCompat.getColor(ctx, R.color.base_white)
                        )
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                            ContextCompat.getColor(ctx, R.color.base_white)
                        )
                    }
                }
                .window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        }
    }

    /**
     * Returns early when the fragment is detached, before any dialog is built.
     */
    private fun showFinishDialog(){
        (activity ?: return)
            .let { it ->
                MaterialAlertDialogBuilder(it)
                    .setTitle("Are you sure?")
                    .setMessage("You want to finish the workout")
                    .setPositiveButton("Yes") { dialog, which ->
                        stopWorkoutService()
                        endActivity()
                    }
                    .setNegativeButton("No", null)
                    .show()
                    .apply {
                        this@WorkoutModeFragment.context?.let { ctx ->
                            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                                ContextCompat.getColor(ctx, R.color.base_white)
                            )
                            getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                                ContextCompat.getColor(ctx, R.color.base_white)
                            )
                        }
                    }
                    .window?.setBackgroundDrawableResource(R.drawable.background_dialog)
            }
    }

    private fun endActivity() {
        with(binding.tvCountdowm) {
            // Recorded before LogExerciseActivity is started, so the log screen receives the same
            // end time that is stored in the view model.
            viewModel.workoutEndTime = timeProvider.getTimeMilli()
            stop()
            LogExerciseActivity.start(
                context = activity,
                pageTitle = arguments?.getString(ACTIVITY_NAME) ?: "",
                workoutId = arguments?.getString(ACTIVITY_ID) ?: "",
                startTime = viewModel.workoutStartTime,
                endTime = viewModel.workoutEndTime,
                isWorkoutMode = true
            )
            activity?.finish()
        }
    }

    /**
     * The stop request goes through the same start call with action "STOP". The service decides
     * what that action does.
     */
    private fun stopWorkoutService() {
        context?.let {
            val intent = Intent(it, WorkoutService::class.java).apply {
                action = "STOP"
            }
            ContextCompat.startForegroundService(it, intent)
        }
    }

    private fun initSubscribers(){
        // A local copy, so the submitList callback holds this view's binding instead of calling
        // the `!!` getter later.
        val binding = binding
        viewModel.workoutRvItem.observe(viewLifecycleOwner){ items ->
            adapter.submitList(items){
                // Runs after the new list is committed. The list is scrolled only when it contains
                // at least one DeviceDisconnectedRvItem.
                if (items.any { it is DeviceDisconnectedRvItem }){
                    binding.rvMetrics.scrollToCenter(1)
                }
            }
        }
    }
}
