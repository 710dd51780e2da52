/*
 * Shows a confirmation screen after a mood response is submitted, using a Rive icon loaded from
 * the URL in the navigation args. After a short delay, text fades in, and about two seconds later
 * the host activity finishes. For a morning check-in it first starts MainTabActivity and stores
 * the check-in time in AppPreferences. The icon animation plays only while the fragment is
 * resumed. The binding is valid only between onCreateView and onDestroyView.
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
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import app.rive.runtime.kotlin.core.Loop
import com.application.continuex.R
import com.application.continuex.databinding.FragmentMoodResponseSubmittedBinding
import com.application.continuex.extensions.fadeIn
import com.application.continuex.extensions.getRiveFromUrl
import com.application.continuex.extensions.setTopMarginInConstraintLayout
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.mood_logs.presentation.activity.MoodAction
import com.application.continuex.features.trustedTime.TimeProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MoodResponseSubmittedFragment : Fragment() {

    private var _binding: FragmentMoodResponseSubmittedBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val args: MoodResponseSubmittedFragmentArgs by navArgs()
    private val appPreferences : AppPreferences by inject()
    private val timeProvider: TimeProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val animation = TransitionInflater
            .from(requireContext())
            .inflateTransition(android.R.transition.move)
        // The same 500 ms move transition is used for both the shared-element enter and return.
        animation?.duration = 500
        sharedElementEnterTransition = animation
        sharedElementReturnTransition = animation
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMoodResponseSubmittedBinding.inflate(inflater, container, false)
        // Pads the root by the status bar height at the top and the navigation bar height at the
        // bottom, then returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())

            val statusBarHeight = statusBarInsets.top
            val navigationBarHeight = navigationBarInsets.bottom

            binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
            windowInsets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUI()
    }

    private fun initUI() {
        with(binding) {
            // Autoplay is off because playback is started in onResume and paused in onPause.
            ivResponseSubmitted.setRiveResource(getRiveFromUrl(args.iconUrl), autoplay = false)
            lifecycleScope.launch {
                // Timeline: 300 ms, then a 500 ms fade-in, then a 2000 ms wait, so the activity
                // finishes about 2.3 s after the view is created.
                delay(300)
                if (args.moodAction == MoodAction.MORNING_CHECKIN) {
                    fadeIn(tvResponseSubmitted, 500)
                    fadeIn(tvGreeting, 500)
                    tvResponseSubmitted.text = context?.getString(R.string.lbl_response_submitted)
                    // A null greeting argument falls back to the default string resource.
                    tvGreeting.text = args.greeting ?: context?.getString(R.string.lbl_have_a_great_day)
                } else {
                    // Other actions show only one text line, so the greeting view gets an extra
                    // top margin of 24.
                    setTopMarginInConstraintLayout(tvGreeting, 24)
                    fadeIn(tvGreeting, 500)
                    tvGreeting.text = context?.getString(R.string.lbl_response_submitted)
                }
                delay(2000)
                if (args.moodAction == MoodAction.MORNING_CHECKIN) {
                    context?.let { MainTabActivity.start(it,null,null) }
                    // Records the morning check-in time as reported by timeProvider.
                    appPreferences.moodCheckinTimeStamp = timeProvider.getTimeMilli()
                }
                // Runs for every mood action, not only morning check-ins.
                activity?.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.ivResponseSubmitted.play(Loop.LOOP)
    }

    override fun onPause() {
        binding.ivResponseSubmitted.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released.
        _binding = null
    }

}
