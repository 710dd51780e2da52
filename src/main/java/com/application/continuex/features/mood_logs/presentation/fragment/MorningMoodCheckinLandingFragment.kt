/*
 * Loads a mood catalogue through the view model and, on success, fills the mood list and reveals a
 * time-of-day greeting, the feelings prompt and the list. The first success plays a staged
 * animation. The greeting shrinks from 28sp to 16sp while its color moves from white to charcoal,
 * then the prompt and the list appear in turn. Later successes apply the final style at once. The
 * adapter's callback navigates to the details destination with the tapped view as a shared
 * element. The binding exists only between onCreateView and onDestroyView, and the observer is
 * tied to the view lifecycle.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.application.continuex.R
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.FragmentMorningMoodCheckinLandingBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.mood_logs.presentation.adapter.MoodLogAdapter
import com.application.continuex.features.mood_logs.presentation.viewmodel.MoodLogViewmodel
import com.application.continuex.features.trustedTime.TimeProvider
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MorningMoodCheckinLandingFragment : Fragment() {

    private var _binding: FragmentMorningMoodCheckinLandingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any delayed work that touches
     * views depends on the view still existing.
     */
    private val binding get() = _binding!!

    private val appPreference: AppPreferences by inject()
    private val timeProvider: TimeProvider by inject()
    private val viewModel: MoodLogViewmodel by inject()

    /**
     * Created once per fragment instance, so it survives view recreation; the callback maps the
     * given view to transitionName so the details screen can share that element.
     */
    private val adapter by lazy {
        MoodLogAdapter { mood, transitionName, view ->
            val extras =
                FragmentNavigatorExtras(
                    view to transitionName,
                )
            findNavController().navigate(
                MorningMoodCheckinLandingFragmentDirections.moveToDetails(transitionName, mood),
                extras
            )
        }
    }

    /**
     * Only the first showContent call animates; every later Success delivery takes the setNormalUI
     * path instead.
     */
    private var showAnimation = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMorningMoodCheckinLandingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        initUI()
        initSubscribers()
    }

    private fun initUI() {
        binding.apply {
            rvMoods.adapter = adapter
            tvGreeting.text = getGreetingText()
        }
    }

    private fun showContent() {
        binding.loader.hide()
        binding.tvGreeting.show()
        if (showAnimation) {
            showAnimation = false
            // LayoutTransition makes the later show() calls on children of root animate their
            // appearance rather than pop in.
            binding.root.layoutTransition = LayoutTransition()
            startAnimation()
        } else {
            setNormalUI()
        }
    }

    private fun setNormalUI() {
        // Returns without styling when the fragment is detached.
        val context = context ?: return
        binding.tvGreeting.setTextAppearance(R.style.TextAppearance_Body_L)
        binding.tvGreeting.setTextColor(context.getColor(R.color.base_charcoal_400))
        binding.tvFeelings.show()
        binding.rvMoods.show()
    }

    private fun startAnimation() {
        with(binding) {
            // Resolves to the fragment's context here, since the binding has no such property; a
            // detached fragment skips the whole sequence.
            val context = context ?: return
            // Runs on the fragment's lifecycle scope. The timeline is a 1000ms pause, then the
            // 300ms greeting animation, then the prompt at about 1.7s and the list at about 3.2s.
            lifecycleScope.launch {
                delay(1000)
                // Returns right after starting the animators, so the following delay overlaps the
                // 300ms animation instead of waiting for it.
                animateTextSize(
                    textView = tvGreeting,
                    fromSize = 28f,
                    toSize = 16f,
                    startColor = context.getColor(R.color.base_white),
                    endColor = context.getColor(R.color.base_charcoal_400),
                    fontFamily = R.font.general_medium,
                    context = requireContext()
                )

                delay(700)
                tvFeelings.show()
                delay(1500)
                rvMoods.show()
            }
        }
    }

    private fun animateTextSize(
        textView: TextView,
        fromSize: Float,
        toSize: Float,
        startColor: Int,
        endColor: Int,
        fontFamily: Int,
        context: Context
    ) {
        val animationDuration = 300L
        val interpolator = LinearInterpolator()

        // ValueAnimator for text size
        val textSizeAnimator =
            ValueAnimator.ofFloat(fromSize, toSize).apply {
                duration = animationDuration
                this.interpolator = interpolator
                addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Float
                    // Sizes are in sp, so they scale with the user's font setting; at the linear
                    // midpoint (150ms) the size is 22sp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, animatedValue)
                }
            }

        // ValueAnimator for text color
        val textColorAnimator =
            ValueAnimator.ofArgb(startColor, endColor).apply {
                duration = animationDuration
                this.interpolator = interpolator
                addUpdateListener { animation ->
                    val animatedValue = animation.animatedValue as Int
                    textView.setTextColor(animatedValue)
                }
            }

        // AnimatorSet to combine the animations
        AnimatorSet().apply {
            playTogether(textSizeAnimator, textColorAnimator)
            // Applies the set's duration to both children, matching their own 300ms.
            duration = animationDuration
            doOnEnd {
                // Apply typeface at the end of animation
                val typeface: Typeface? = ResourcesCompat.getFont(context, fontFamily)
                if (typeface != null) {
                    textView.setTypeface(typeface)
                }
            }
            start()
        }
    }

    private fun initSubscribers() {
        viewModel.moodCatalogueResponse.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Loading -> {
                }

                is NetworkResult.Success -> {
                    // A null mood or itemDetails submits null, which clears the list, yet the
                    // content is still revealed.
                    adapter.submitList(it.data.mood?.itemDetails)
                    showContent()
                }

                is NetworkResult.Error -> {
                    // Any failure to load the catalogue opens the tab activity without the
                    // check-in (so it does not reopen this one) and this activity closes.
                    activity?.let {
                        MainTabActivity.start(it, null, null, skipMoodCheckin = true)
                        it.finish()
                    }
                }
            }
        }
        // The fetch is requested after the observer is registered, so the result reaches the
        // handler above.
        viewModel.getMoodCatalogue()
    }

    private fun getGreetingText(): String {
        // The hour comes from the injected time provider's milliseconds, read in the device's
        // default zone.
        val instant = Instant.ofEpochMilli(timeProvider.getTimeMilli())
        val dateTime = instant.atZone(ZoneId.systemDefault())
        // Keeps only the first space-separated word of the stored name; a missing name gives an
        // empty string.
        val name = appPreference.getUserName()?.split(" ")?.firstOrNull() ?: ""
        // For example, 11:59 falls in 0..11 and gives "Good morning", 12:00 gives "Good
        // afternoon", and 18:00 falls through to "Good evening".
        return when (dateTime.hour) {
            in 0..11 -> "Good morning"

            in 12..17 -> "Good afternoon"

            else -> "Good evening"
        } + " $name!"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view hierarchy while the fragment instance lives
        // on.
        _binding = null
    }
}
