package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.rive.runtime.kotlin.core.Loop
import com.application.continuex.R
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.FragmentMoodEditBinding
import com.application.continuex.extensions.getRiveFromUrl
import com.application.continuex.extensions.showToast
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerHelper
import com.application.continuex.features.mood_logs.data.repo.Mood
import com.application.continuex.features.mood_logs.data.repo.MoodDetail
import com.application.continuex.features.mood_logs.data.repo.MoodRequest
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.mood_logs.presentation.activity.MoodEditParcel
import com.application.continuex.features.mood_logs.presentation.viewmodel.MoodLogViewmodel
import com.application.continuex.utils.DateUtils
import java.time.LocalDateTime
import java.time.ZoneId
import org.koin.android.ext.android.inject

/**
 * Edits a logged mood: its time and notes are changed and saved, or the log is deleted after a
 * confirmation. The mood itself stays as logged. Either result closes the activity.
 */
class MoodEditFragment : Fragment() {

    private var _binding: FragmentMoodEditBinding? = null
    private val binding get() = _binding!!
    private val viewModel: MoodLogViewmodel by inject()
    private lateinit var moodEditParcel: MoodEditParcel

    companion object {
        fun newInstance(moodEditParcel: MoodEditParcel) = MoodEditFragment().apply {
            arguments = Bundle().apply {
                putParcelable(MoodCheckinActivity.ARG_MOOD_EDIT_PARCEL, moodEditParcel)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        moodEditParcel = requireArguments().getParcelable(MoodCheckinActivity.ARG_MOOD_EDIT_PARCEL)!!
        moodEditParcel.startTime?.let { viewModel.selectedTimeMillis = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMoodEditBinding.inflate(inflater, container, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, statusBars.top, 0, navigationBars.bottom)
            insets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The parcel carries no icon url; the subtype or name holds the same mood keyword.
            ivMood.setRiveResource(
                getRiveFromUrl(moodEditParcel.subType ?: moodEditParcel.title.orEmpty()), autoplay = false
            )
            tvOverview.text = moodEditParcel.title.orEmpty()
            etTime.setText(DateUtils.formatDate(viewModel.selectedTimeMillis))
            etNotes.setText(moodEditParcel.userNotes.orEmpty())

            etTime.setOnClickListener {
                DateTimePickerHelper(requireContext(), viewModel.selectedTimeMillis)
                    .showDateTimePicker(true) { year, month, day, hour, minute ->
                        viewModel.selectedTimeMillis = LocalDateTime.of(year, month + 1, day, hour, minute)
                            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                        etTime.setText(DateUtils.formatDate(viewModel.selectedTimeMillis))
                    }
            }
            toolbar.ivBack.setOnClickListener { activity?.finish() }
            btnSave.setOnClickListener { viewModel.updateMood(buildRequest()) }
            btnDiscard.setOnClickListener { confirmDelete() }
        }
        observe(viewModel.updateMoodResponse) { binding.btnSave.showLoader(it) }
        observe(viewModel.deleteMoodResponse) { binding.btnDiscard.showLoader(it) }
    }

    private fun buildRequest() = MoodRequest(
        activityLogType = moodEditParcel.type ?: "mood",
        activityLogId = moodEditParcel.id,
        userNotes = binding.etNotes.text.toString(),
        originalStartTime = moodEditParcel.startTime,
        startTime = viewModel.selectedTimeMillis,
        mood = Mood(listOf(MoodDetail(moodEditParcel.moodId, moodEditParcel.title)))
    )

    private fun confirmDelete() {
        AlertDialog.Builder(requireContext())
            .setTitle("Delete log")
            .setMessage("Are you sure you want to delete this log?")
            .setPositiveButton("Yes") { _, _ -> viewModel.deleteMood(buildRequest()) }
            .setNegativeButton("No", null)
            .show()
            .window?.setBackgroundDrawableResource(R.drawable.background_dialog)
    }

    /** Loading shows on the pressed button; success closes the screen, an error is toasted. */
    private fun observe(response: LiveData<NetworkResult<Unit>>, showLoader: (Boolean) -> Unit) {
        response.observe(viewLifecycleOwner) {
            showLoader(it is NetworkResult.Loading)
            when (it) {
                is NetworkResult.Success -> activity?.finish()
                is NetworkResult.Error -> context?.showToast(it.message)
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.ivMood.play(Loop.LOOP)
    }

    override fun onPause() {
        binding.ivMood.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
