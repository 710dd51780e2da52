/*
 * Lets the user add notes and a time to a mood chosen earlier and save it as a mood log. The mood
 * icon arrives through a shared-element move transition, and its Rive animation loops only while
 * the screen is resumed. The selected time is held in the view model, so the picker, the time
 * field and the save request all use the same value. Saving sends a MoodRequest through the view
 * model. The observed response then toggles the button's loader and either moves to the submitted
 * screen with the icon as a shared element or shows the error as a toast.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import app.rive.runtime.kotlin.core.Loop
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.FragmentGeneralMoodCheckinDetailsBinding
import com.application.continuex.extensions.fadeIn
import com.application.continuex.extensions.getRiveFromUrl
import com.application.continuex.extensions.showKeyboardWithDelay
import com.application.continuex.extensions.showToast
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerHelper
import com.application.continuex.features.mood_logs.data.repo.Mood
import com.application.continuex.features.mood_logs.data.repo.MoodRequest
import com.application.continuex.features.mood_logs.presentation.activity.MoodAction
import com.application.continuex.features.mood_logs.presentation.viewmodel.MoodLogViewmodel
import com.application.continuex.utils.DateUtils
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class GeneralMoodCheckinDetailsFragment : Fragment() {

    private var _binding: FragmentGeneralMoodCheckinDetailsBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private val viewModel: MoodLogViewmodel by inject()
    private val args: GeneralMoodCheckinDetailsFragmentArgs by navArgs()
    private lateinit var dateTimePickerHelper: DateTimePickerHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter and return transitions use the same 500 ms move, so the icon animates the same
        // way in both directions.
        val moveTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
                ?.apply {
                    duration = 500
                }

        sharedElementEnterTransition = moveTransition
        sharedElementReturnTransition = moveTransition
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGeneralMoodCheckinDetailsBinding.inflate(inflater, container, false)
        // This must be set before the transition starts so the icon pairs with the view that has
        // the same name on the previous screen.
        binding.ivMood.transitionName = args.transitionViewName

        // Pads the top by the status bar height and the bottom by the navigation bar height. The
        // insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(0, statusBars.top, 0, navigationBars.bottom)
            insets
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        initUI()
        initListeners()
        initSubscribers()
    }

    private fun initUI() {
        with(binding) {

            // If the fragment has no context, this returns from initUI and skips the rest of its
            // setup.
            dateTimePickerHelper = DateTimePickerHelper(
                context ?: return,
                viewModel.selectedTimeMillis
            )

            etTime.setText(DateUtils.formatDate(viewModel.selectedTimeMillis))
            // Autoplay is off, so playback starts only from onResume.
            ivMood.setRiveResource(getRiveFromUrl(args.moodDetails.icon?.url ?: ""), autoplay = false)
            tvOverview.text = args.moodDetails.name ?: ""
            etNotes.showKeyboardWithDelay()

            // Fade in the notes section after a short delay
            lifecycleScope.launch {
                delay(300)
                groupNotes.fadeIn(500)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The icon loops while the screen is visible, and onPause stops it before calling super.
        binding.ivMood.play(Loop.LOOP)
    }

    override fun onPause() {
        binding.ivMood.pause()
        super.onPause()
    }

    private fun initListeners() {

        binding.apply {
            etTime.setOnClickListener {
                // The picker's month is one less than LocalDateTime expects, so a value of 0
                // becomes 1 (January).
                dateTimePickerHelper.showDateTimePicker(true) { year, month, day, hour, minute ->
                    val date = LocalDateTime.of(year, month + 1, day, hour, minute)
                    // The local date and time are converted to epoch millis using the device's
                    // default time zone.
                    viewModel.selectedTimeMillis = date
                        .atZone(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli()

                    etTime.setText(DateUtils.formatDate(viewModel.selectedTimeMillis))
                }
            }

            toolbar.ivBack.setOnClickListener {
                findNavController().popBackStack()
            }

            btnSave.setOnClickListener {

                // Each save creates a "mood" log that wraps only the single mood detail passed in
                // the navigation args.
                val moodRequest = MoodRequest(
                    activityLogType = "mood",
                    userNotes = etNotes.text.toString(),
                    startTime = viewModel.selectedTimeMillis,
                    mood = Mood(listOf(args.moodDetails))
                )

                viewModel.createMood(moodRequest)
            }

            btnDiscard.setOnClickListener {
                // Discard closes the whole hosting activity, while the back arrow only pops this
                // fragment.
                activity?.finish()
            }
        }
    }

    private fun initSubscribers() = with(binding) {

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.createMoodResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is NetworkResult.Loading -> {
                    btnSave.showLoader(true)
                }

                is NetworkResult.Success -> {
                    btnSave.showLoader(false)
                    navigateToResponseSubmitted()
                }

                is NetworkResult.Error -> {
                    btnSave.showLoader(false)
                    context?.showToast(response.message)
                }
            }
        }
    }

    private fun navigateToResponseSubmitted() {

        // The submitted screen receives the icon URL (or an empty string), a null second argument
        // and MoodAction.GENERAL_CHECKIN, with the icon shared under the name "image_mood".
        findNavController().navigate(
            GeneralMoodCheckinDetailsFragmentDirections.moveToResponseSubmitted(
                args.moodDetails.icon?.url ?: "",
                null,
                MoodAction.GENERAL_CHECKIN
            ), FragmentNavigatorExtras(
                binding.ivMood to "image_mood"
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released because the fragment can outlive its view.
        _binding = null
    }
}
