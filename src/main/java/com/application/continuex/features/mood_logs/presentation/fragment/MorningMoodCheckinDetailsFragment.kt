/*
 * Runs the second step of a morning mood check-in. The mood picked earlier arrives as a navigation
 * argument, and its animated icon flies in through a shared-element transition while the user
 * types notes. Submit builds a mood request and hands it to the injected view model. Its
 * createMood response drives the button loader, an error toast and, on success, navigation to the
 * response-submitted screen with the icon shared again. Skip records the check-in time and opens
 * the main tab activity.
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
import com.application.continuex.databinding.FragmentMorningMoodCheckinDetailsBinding
import com.application.continuex.extensions.fadeIn
import com.application.continuex.extensions.getRiveFromUrl
import com.application.continuex.extensions.show
import com.application.continuex.extensions.showKeyboardWithDelay
import com.application.continuex.extensions.showToast
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.mood_logs.data.repo.Mood
import com.application.continuex.features.mood_logs.data.repo.MoodRequest
import com.application.continuex.features.mood_logs.presentation.activity.MoodAction
import com.application.continuex.features.mood_logs.presentation.viewmodel.MoodLogViewmodel
import com.application.continuex.features.trustedTime.TimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MorningMoodCheckinDetailsFragment: Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if it is read
     * outside the view's lifetime.
     */
    private var _binding: FragmentMorningMoodCheckinDetailsBinding? = null
    private val binding: FragmentMorningMoodCheckinDetailsBinding
        get() = _binding!!
    private val viewModel: MoodLogViewmodel by inject()
    private val timeProvider: TimeProvider by inject()
    private val appPreferences: AppPreferences by inject()
    private val args: MorningMoodCheckinDetailsFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The platform move transition, set to 500 ms, animates the icon both when it enters from
        // the previous screen and when it returns to it.
        val transition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        transition?.duration = 500
        sharedElementEnterTransition = transition
        sharedElementReturnTransition = transition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMorningMoodCheckinDetailsBinding.inflate(inflater, container, false)
        // Takes the transition name from the arguments so this view pairs with the view of the
        // same name on the screen that navigated here.
        binding.ivMood.transitionName =args.transitionViewName
        // The insets are returned as they are rather than consumed, after the root is padded for
        // the status bar at the top and the navigation bar at the bottom.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            // Pad the root layout for the status and navigation bars
            binding.root.setPadding(0, systemBarsInsets.top, 0, navBarInsets.bottom)
            windowInsets
        }
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initUI()
        initListeners()
        initSubscribers()
    }

    private fun initUI() {
        with(binding) {
            args.moodDetails.let { moodDetails ->
                ivMood.setRiveResource(getRiveFromUrl(args.moodDetails.icon?.url.orEmpty()), autoplay = false)
                tvOverview.text = moodDetails.activitySubtitle.orEmpty()
            }

            // The content starts fading in after a 300 ms wait and takes 500 ms. Then the keyboard
            // opens on etMood, and its callback clears any existing text.
            lifecycleScope.launch {
                delay(300)
                groupContent.fadeIn(500)
                etMood.showKeyboardWithDelay { etMood.setText("") }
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

    private fun initListeners() {
        with(binding) {
            btnSkip.setOnClickListener {
                // Stores the time provider's current milliseconds as the check-in timestamp, then
                // starts MainTabActivity with null extras and finishes the host activity.
                appPreferences.setMoodCheckinTimeStamp(timeProvider.getTimeMilli())
                MainTabActivity.start(context, null, null)
                activity?.finish()
            }
            toolbar.ivBack.setOnClickListener {
                findNavController().popBackStack()
            }
            btnSubmit.setOnClickListener {
                // Notes are sent as typed, even when empty. The single selected mood is wrapped in
                // a one-element list, and startTime is the time of the tap.
                viewModel.createMood(
                    MoodRequest(
                        activityLogType = "mood",
                        userNotes = etMood.text.toString(),
                        startTime = timeProvider.getTimeMilli(),
                        mood = Mood(listOf(args.moodDetails))
                    )
                )
            }
        }
    }

    private fun navigateToResponseSubmitted() {
        findNavController().navigate(
            MorningMoodCheckinDetailsFragmentDirections.moveToResponseSubmitted(args.moodDetails.icon?.url.orEmpty(), args.moodDetails.activityMoodNote,
                MoodAction.MORNING_CHECKIN),
            FragmentNavigatorExtras(  binding.ivMood to "image_mood")
            )
    }

    private fun initSubscribers() {
        with(binding) {
            // Observed with viewLifecycleOwner, so no result reaches the binding after
            // onDestroyView. An error also shows btnSkip so the user can still leave the check-in.
            viewModel.createMoodResponse.observe(viewLifecycleOwner){ result ->
                when(result) {
                    is NetworkResult.Error -> {
                        btnSubmit.showLoader(false)
                        context?.showToast(result.message)
                        btnSkip.show()
                    }
                    NetworkResult.Loading -> {
                        btnSubmit.showLoader(true)
                    }
                    is NetworkResult.Success -> {
                        btnSubmit.showLoader(false)
                        navigateToResponseSubmitted()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
