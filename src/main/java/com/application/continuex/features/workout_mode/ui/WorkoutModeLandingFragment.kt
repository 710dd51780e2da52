/*
 * Counts down 3, 2, 1 and then a go label, one second apart, before replacing itself with
 * WorkoutModeFragment in the host's content container. newInstance stores the activity name and id
 * in the arguments; the countdown shows the name in its heading, and the navigation step passes
 * both on. A coroutine tied to the view lifecycle drives both the number text and a three-segment
 * loader, and finishes by committing the replacement transaction. Cancel finishes the host
 * activity, and portrait orientation is requested while resumed and released on pause.
 */
package com.application.continuex.features.workout_mode.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.application.continuex.R
import com.application.continuex.databinding.FragmentWorkoutModeStartBinding
import com.application.continuex.extensions.createDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for starting a workout with a countdown
 */
class WorkoutModeLandingFragment : Fragment() {
        /**
         * Holds the view binding only between onCreateView and onDestroyView; the binding getter
         * throws if it is read outside that window.
         */
        private var _binding: FragmentWorkoutModeStartBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val TAG = "WorkoutModeLandingFragment"
        private const val ACTIVITY_NAME = "activity_name"
        private const val ACTIVITY_ID = "activity_id"

        /**
         * Both values go into the arguments bundle, so they are still there when the system
         * recreates the fragment.
         */
        fun newInstance(activityName: String, activityId: String): WorkoutModeLandingFragment {
            return WorkoutModeLandingFragment().apply {
                arguments = Bundle().apply {
                    putString(ACTIVITY_NAME, activityName)
                    putString(ACTIVITY_ID, activityId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkoutModeStartBinding.inflate(inflater, container, false)
        // Pushes the root in by the status bar height at the top and the navigation bar height at
        // the bottom, so the content is not drawn under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarsHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarsHeight =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = statusBarsHeight
            params.bottomMargin = navigationBarsHeight
            binding.root.layoutParams = params
            // The insets are returned unconsumed, so child views still receive them.
            return@setOnApplyWindowInsetsListener windowInsets
        }
        return binding.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUI()
        initListeners()
    }

    private fun initListeners() {
        binding.btnCancel.setOnClickListener {
            // Close the hosting activity
            activity?.finish()
        }
        }
        
    private fun initUI() {
        // Use a coroutine to handle countdown with delays
        with(binding) {
            val owner = viewLifecycleOwner
            // The coroutine is launched on the view's lifecycle owner rather than on the fragment,
            // so it cannot run after the view is gone and the binding has been cleared.
            owner.lifecycleScope.launch(Dispatchers.Main) {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    tvStartingExercise.text = "Starting\n${arguments?.getString(ACTIVITY_NAME)}"

                    // Start the countdown
                    tvCountdown.text = "3"
                    // At 3, all three segments are filled; each later step empties one more, until
                    // 0 leaves all three transparent.
                    setCountdownLoader(3)
                    // The countdown runs on the view's lifecycle scope only while started, so it is
                    // cancelled when the fragment stops or its view is destroyed, and it starts over
                    // from the beginning when the fragment is started again.
                    delay(1000) // Wait 1 second
                    tvCountdown.text = "2"
                    setCountdownLoader(2)
                    delay(1000) // Wait 1 second
                    tvCountdown.text = "1"
                    setCountdownLoader(1)
                    delay(1000) // Wait 1 second
                    tvCountdown.text = getString(R.string.lbl_go)
                    setCountdownLoader(0)
                    delay(1000) // Wait 1 second before transition


                    // Navigate to workout mode
                    navigateToWorkoutMode()
                }
            }
        }
    }

    /**
     * Navigate to the active workout mode screen
     */
    private fun navigateToWorkoutMode() {
        // Replaces the whole content of fcv_content. If an argument is missing, an empty string is
        // passed on in its place.
        parentFragmentManager.beginTransaction()
            .replace(
                R.id.fcv_content,
                WorkoutModeFragment.newInstance(
                    activityName = arguments?.getString(ACTIVITY_NAME) ?: "",
                    activityId = arguments?.getString(ACTIVITY_ID) ?: ""
                )
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Update the countdown loader UI
     */
    private fun setCountdownLoader(value: Int) {
        // A segment is white when value is greater than its index and transparent otherwise. For
        // example, value 2 fills view1 (index 0) and view2 (index 1) and leaves view3 (index 2)
        // transparent. The top segment has a rounded top-left corner and the bottom segment a
        // rounded bottom-left corner.
        val defaultColor = intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT)
        val progressColor = intArrayOf(Color.WHITE, Color.WHITE)
        val borderColor = Color.parseColor("#81888D")

        // Set first segment
        binding.layoutCountdown.view1.background = (if (value > 0) progressColor else defaultColor).createDrawable(
            topLeftCorner = 100f,
            borderColor = borderColor,
            borderWidth = 2
        )

        // Set second segment
        binding.layoutCountdown.view2.background = (if (value > 1) progressColor else defaultColor).createDrawable(
            borderColor = borderColor,
            borderWidth = 2
        )

        // Set third segment
        binding.layoutCountdown.view3.background = (if (value > 2) progressColor else defaultColor).createDrawable(
            bottomLeftCorner = 100f,
            borderColor = borderColor,
            borderWidth = 2
        )
    }

    /**
     * Force portrait orientation when this fragment is active
     */
    override fun onResume() {
        super.onResume()
        // Set on every resume, so the lock is back in place after the user returns from another
        // screen.
        requireActivity().requestedOrientation =
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Unlock orientation when this fragment is no longer active
     */
    override fun onPause() {
        super.onPause()
        // UNSPECIFIED lets the system choose the orientation again once this screen is not in
        // front.
        requireActivity().requestedOrientation =
            android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // By this point the countdown has already been cancelled with the view lifecycle, so no
        // later step touches the cleared binding.
        _binding = null
        }
    }
