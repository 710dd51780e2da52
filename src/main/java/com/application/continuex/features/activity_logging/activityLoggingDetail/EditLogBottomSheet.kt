/*
 * Edits or deletes one activity log that arrives as a Parcelable argument. onCreateView copies the
 * log's type, times and note into fields and fills the views. It then wires the time pickers, the
 * save and delete buttons, and the view-model observers. The time pickers only rewrite the
 * displayed "hh:mm a" text and the duration. Saving parses that text back, re-attaches each time
 * to its original date, validates it and calls viewModel.update. Delete asks for confirmation
 * before calling viewModel.delete, and on either success the sheet reports through onComplete and
 * dismisses itself.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.res.Resources
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.application.continuex.R
import com.application.continuex.databinding.EditLogDetailBinding
import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.utils.DateUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class EditLogBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: EditLogDetailBinding
    private val viewModel by viewModel<LogDetailViewModel>()
    /**
     * Read from the arguments in onCreateView; if no log was passed it stays null and
     * buildUpdateRequest then returns null.
     */
    private var activityLog: ActivityLog? = null
    /**
     * Receives false after a successful update and true after a delete; if it is unset, the sheet
     * still dismisses but nobody is notified.
     */
    private var onComplete: ((Boolean) -> Unit)? = null

    private var id: String = ""
    private var name: String? = null
    /**
     * Assigned only inside the activityLog let block, so the sheet must be created through
     * newInstance with a log before onCreateView reads it.
     */
    private lateinit var type: String
    /**
     * The log's original start time, with 0 when it has none. The pickers never change this field;
     * it only supplies the base date and the picker's initial value.
     */
    private var startTimeMillis: Long = 0L
    /**
     * Zero means the log has no end time, which hides the end-time row and the notes.
     */
    private var endTimeMillis: Long = 0L
    private lateinit var note: String

    companion object {
        private const val BUNDLE_KEY_ACTIVITY_LOG = "workout"

        /**
         * Puts the log in the arguments Bundle so the system can recreate the fragment with it
         * after a configuration change.
         */
        fun newInstance(activityLog: ActivityLog): EditLogBottomSheet {
            val fragment = EditLogBottomSheet()
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_KEY_ACTIVITY_LOG, activityLog)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    fun setOnCompleteListener(callback: (Boolean) -> Unit) {
        onComplete = callback
    }

    /**
     * Sizes the sheet after the dialog exists. For example, a 2400 px display gives an 1800 px
     * sheet, opened fully expanded rather than at peek height.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                val layoutParams = sheet.layoutParams
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                layoutParams.height = (screenHeight * 0.75).toInt()
                sheet.layoutParams = layoutParams
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EditLogDetailBinding.inflate(inflater, container, false)

        // Arguments
        arguments?.let {
            activityLog = it.getParcelable(BUNDLE_KEY_ACTIVITY_LOG)
        }

        // Missing log fields fall back to an empty string or 0L, so later comparisons never meet
        // null.
        activityLog?.let { log ->
            id = log.activityLogId ?: ""
            type = log.activityLogType ?: ""
            startTimeMillis = log.startTime ?: 0L
            endTimeMillis = log.endTime ?: 0L
            note = log.userNotes ?: ""

            // A nutrition log has a single meal time, so the start title is relabelled and the
            // duration views are hidden.
            if(type == "nutrition") {
                binding.tvStartTimeTitle.text = "Meal time"
                binding.tvDurationTitle.visibility = View.GONE
                binding.tvDurationValue.visibility = View.GONE
            }
        }


        // The format keeps only hour, minute and AM/PM and drops the date. This is why the picker
        // and save code must re-attach dates after parsing.
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        binding.tvStartTimeValue.text = timeFormat.format(Date(startTimeMillis))

        // End time and notes are shown only when the log has an end time.
        binding.endContainer.visibility = if(endTimeMillis == 0L) View.GONE else View.VISIBLE
        binding.tvEndTimeTitle.visibility = if(endTimeMillis == 0L) View.GONE else View.VISIBLE
        binding.tvNotes.visibility = if(endTimeMillis == 0L) View.GONE else View.VISIBLE
        binding.tvNotesTitle.visibility = if(endTimeMillis == 0L) View.GONE else View.VISIBLE

        // The end text is filled even when hidden, formatted from millis 0 if there is no end,
        // because the picker and save both parse it back.
        binding.tvEndTimeValue.text = timeFormat.format(Date(endTimeMillis))
        binding.tvNotes.setText(note)

        if(type == "workout") binding.tvActivityTitle.text = "Edit workout"
        else if(type == "nutrition") binding.tvActivityTitle.text = "Edit nutrition"

        // Both setup calls need binding to be inflated first, so they run after the inflate call.
        setupListeners()
        setupObservers()
        // Action
        binding.saveWorkoutButton.setOnClickListener { onSubmitButtonClicked() }
        binding.btDelete.setOnClickListener { onDeleteClicked() }

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Action
        binding.ivBackButton.setOnClickListener { dismiss() }
    }

    private fun setupObservers() {
        // While loading, the save button shows its loader and reads "Loading"; otherwise it reads
        // "Save".
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.saveWorkoutButton.showLoader(it)
            binding.saveWorkoutButton.text = if (it) "Loading" else "Save"
        }

        // The error value is destructured as a pair of a flag and a message, and a toast appears
        // only when the flag is true.
        viewModel.error.observe(viewLifecycleOwner) {
                (hasError, message) ->
            if (hasError) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }

        // A successful update reports false to onComplete, which separates it from a deletion.
        viewModel.success.observe(viewLifecycleOwner) { success ->
            if (success) {
                Toast.makeText(requireContext(), "update successful", Toast.LENGTH_SHORT).show()
                onComplete?.invoke(false)
                dismiss()
            }
        }

        // A completed deletion reports true to onComplete before the sheet closes.
        viewModel.delete.observe(viewLifecycleOwner) { delete ->
            if (delete) {
                onComplete?.invoke(true)
                dismiss()
            }
        }
    }

    private fun setupListeners() {
        binding.startContainer.setOnClickListener {
            showTimePicker(isStartTime = true)
        }

        binding.endContainer.setOnClickListener {
            showTimePicker(isStartTime = false)
        }
    }

    /**
     * The picker opens at the log's original hour and minute, not at the text currently shown,
     * because only the text is updated after a pick.
     */
    private fun showTimePicker(isStartTime: Boolean) {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = if (isStartTime) startTimeMillis else endTimeMillis
        }

        // HOUR_OF_DAY is 0–23. The dialog is built with is24HourView false, so it displays this
        // hour in AM/PM form.
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        val contextThemeWrapper = ContextThemeWrapper(requireContext(), R.style.SpinnerTimePickerDialogStyle)

        TimePickerDialog(contextThemeWrapper, { _, selectedHour, selectedMinute ->
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, selectedHour)
                set(Calendar.MINUTE, selectedMinute)
            }

            val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            val formattedTime = timeFormat.format(calendar.time)

            if (isStartTime) {
                binding.tvStartTimeValue.text = formattedTime
                // Update duration when start time changes
            } else {
                binding.tvEndTimeValue.text = formattedTime
                // Update duration when end time changes
            }

            // Both displayed strings are re-parsed instead of using the picker calendar, so the
            // duration also reflects an earlier edit to the other side.
            var startTime = binding.tvStartTimeValue.text.toString()
            var endTime = binding.tvEndTimeValue.text.toString()

            val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

            val startTimeParse = simpleDateFormat.parse(startTime)
            // Each parse yields only a time of day, so the date fields set below decide which days
            // the two times fall on.
            val endTimeParse = simpleDateFormat.parse(endTime)

            // Each parsed time is pinned to the calendar date of its original time, so a start at
            // 10:00 PM and an end at 01:00 AM the next day stay a day apart.
            val baseCalendar = Calendar.getInstance().apply {
                timeInMillis = startTimeMillis // Base date
            }
            val endBaseCalendar = Calendar.getInstance().apply {
                timeInMillis = endTimeMillis
            }

            val startCalendar = Calendar.getInstance().apply {
                time = startTimeParse
                set(Calendar.YEAR, baseCalendar.get(Calendar.YEAR))
                set(Calendar.MONTH, baseCalendar.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, baseCalendar.get(Calendar.DAY_OF_MONTH))
            }

            val endCalendar = Calendar.getInstance().apply {
                time = endTimeParse
                set(Calendar.YEAR, endBaseCalendar.get(Calendar.YEAR))
                set(Calendar.MONTH, endBaseCalendar.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, endBaseCalendar.get(Calendar.DAY_OF_MONTH))
            }

            // The duration text is recomputed after every pick, even for nutrition logs, where the
            // duration view is hidden.
            val duration = DateUtils.calculateDuration(startCalendar.timeInMillis, endCalendar.timeInMillis)
            binding.tvDurationValue.text = duration

        }, hour, minute, false).apply {
            // The transparent background lets the themed picker draw its own shape without the
            // default window frame.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }.show()
    }

    /**
     * Validates the displayed times and sends an updated copy of the log to the view model. The
     * original start and end fields are left untouched.
     */
    private fun onSubmitButtonClicked() {
        // Get the current start and end times as strings
        val startTimeStr = binding.tvStartTimeValue.text.toString()
        val endTimeStr = binding.tvEndTimeValue.text.toString()

        val simpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        try {
            // Parse the time strings
            val startTime = simpleDateFormat.parse(startTimeStr)
            val endTime = simpleDateFormat.parse(endTimeStr)

            // Ensure both start and end times are valid
            if (startTime == null || endTime == null) {
                showToast("Invalid time format")
                return
            }

            // Base date (day, month and year) taken from the original start time, and the end's
            // from the original end time
            val baseCalendar = Calendar.getInstance().apply {
                timeInMillis = startTimeMillis // Base date in milliseconds
            }
            val endBaseCalendar = Calendar.getInstance().apply {
                timeInMillis = endTimeMillis
            }

            // Create Calendar instances for start and end times and set them to their base dates
            val startCalendar = Calendar.getInstance().apply {
                time = startTime
                set(Calendar.YEAR, baseCalendar.get(Calendar.YEAR))
                set(Calendar.MONTH, baseCalendar.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, baseCalendar.get(Calendar.DAY_OF_MONTH))
            }

            val endCalendar = Calendar.getInstance().apply {
                time = endTime
                set(Calendar.YEAR, endBaseCalendar.get(Calendar.YEAR))
                set(Calendar.MONTH, endBaseCalendar.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, endBaseCalendar.get(Calendar.DAY_OF_MONTH))
            }

            // These locals shadow the fields of the same name, so the checks below use the edited
            // times while the fields keep the originals.
            val startTimeMillis = startCalendar.timeInMillis
            val endTimeMillis = endCalendar.timeInMillis

            // Only workouts must end after they start. For example, a 10:00 AM start and a 9:00 AM
            // end on the same base day are rejected.
            if (type == "workout" && endTimeMillis < startTimeMillis) {
                showToast("End time should be after start time")
                return
            }

            // Both workout times must be strictly earlier than now, read separately for each
            // comparison.
            if(type == "workout" && (startTimeMillis >= System.currentTimeMillis() || endTimeMillis >= System.currentTimeMillis())) {
                showToast("Time cannot be in the future.")
                return
            }

            // A nutrition log checks only its start, since buildUpdateRequest never writes a new
            // end time for it.
            if(type == "nutrition" && startTimeMillis >= System.currentTimeMillis() ) {
                showToast("Time cannot be in the future.")
                return
            }

            // Create the workout request object if all validations pass
            val logRequest = buildUpdateRequest(startTimeMillis, endTimeMillis)

            // Ensure the workout request is not null before sending to ViewModel
            logRequest?.let {
                // The view model's loading, success and error LiveData drive the observers set up
                // earlier.
                viewModel.update(it)
            } ?: showToast("Failed to create workout request")

        } catch (e: Exception) {
            // Catches, among others, a parse failure of the displayed text and shows its message
            // in a toast.
            showToast("Error processing times: ${e.message}")
        }
    }

    /**
     * The delete request is built from the original field times, not the displayed ones, but it
     * does include the current note text.
     */
    private fun onDeleteClicked() {
        // Create the workout request object
        val logRequest = buildUpdateRequest(startTimeMillis, endTimeMillis)

        // Ensure the workout request is not null before sending to ViewModel
        if (logRequest == null) {
            showToast("Failed to create workout request")
            return
        }

        val dialog = AlertDialog.Builder(this@EditLogBottomSheet.context)
            .setTitle("Delete log")
            .setMessage("Are you sure you want to delete this log?")
            .setPositiveButton("Yes") { _, _ ->
                viewModel.delete(logRequest)
            }
            .setNegativeButton("No", null)
            .show()

        // Button colours can be set only after show(), because getButton returns the buttons only
        // once the dialog has been created.
        context?.let {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(it, R.color.base_white))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(it, R.color.base_white))
        }

        dialog.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
    }

    /**
     * A workout copy replaces the note, start and end. Any other type replaces only the note and
     * start, so its end time stays as it was in the log.
     */
    private fun buildUpdateRequest(startTimeMillis: Long, endTimeMillis : Long): ActivityLog? {
        return if(type == "workout") activityLog?.copy(
            userNotes = binding.tvNotes.text.toString(),
            startTime = startTimeMillis,
            endTime = endTimeMillis) else
            activityLog?.copy(
                userNotes = binding.tvNotes.text.toString(),
                startTime = startTimeMillis,)
    }

    /**
     * Uses the nullable context, unlike the observers, which call requireContext.
     */
    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
