/*
 * Runs a first-period onboarding screen: after a timed title animation it reveals a calendar list
 * whose date taps go to the view model, and the done button moves from picking the first period to
 * adding earlier cycles and then to logging. The view model's LiveData drive the calendar items,
 * the done button's enabled state and the result of the log request. On success the first period
 * is marked as logged in preferences, a closing message shows over a blur overlay, and the screen
 * is replaced by the tracker. The binding is valid only between onCreateView and onDestroyView.
 */
package com.application.continuex.features.period_logging.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.FragmentPlOnboardingBinding
import com.application.continuex.extensions.animateTextChange
import com.application.continuex.extensions.fadeIn
import com.application.continuex.extensions.fadeOut
import com.application.continuex.extensions.scrollToLastItem
import com.application.continuex.extensions.setVerticalBias
import com.application.continuex.extensions.showToast
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.period_logging.ui.adapter.PLCalendarAdapter
import com.application.continuex.features.period_logging.ui.viewmodel.PeriodLoggingOnboardingViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PeriodLoggingOnboardingFragment : Fragment() {
    private var _binding: FragmentPlOnboardingBinding? = null
    /**
     * Non-null accessor that throws if it is used after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: PeriodLoggingOnboardingViewModel by viewModel()
    private val appPreferences by inject<AppPreferences>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Set to true by btnRemember and to false by the logging branch of btnDone; the
     * periodLogResponse observer reads it to choose which button shows the loader and which
     * closing message appears.
     */
    private var btnRememberClicked = false

    /**
     * Lazy, so one adapter is built per fragment instance and reused if the view is recreated;
     * today is fixed when the adapter is first accessed.
     */
    private val adapter: PLCalendarAdapter by lazy {
        PLCalendarAdapter(
            today = LocalDate.now(),
            onDateClick = {
                viewModel.onDateClick(it.date)
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPlOnboardingBinding.inflate(inflater, container, false)

        // Pads clMain by the status bar height at the top and the navigation bar height at the
        // bottom; the insets are returned as they are, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clMain) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusBarHeight = systemBars.top
            val navigationBarHeight = navBars.bottom
            binding.clMain.setPadding(0, statusBarHeight, 0, navigationBarHeight)

            insets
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

    private fun initUI(): Unit = with(binding) {
        // Stays disabled until the longestPeriodRange observer reports a value above zero.
        btnDone.setEnable(false)
        initBlurView()

        rvTicketEvent.adapter = adapter
        // With no item animator, list changes from submitList appear without change animations.
        rvTicketEvent.itemAnimator = null

        // Runs in order: wait 1.5 s, swap the title text, wait 1.5 s for that text animation,
        // shrink and move the title, and only when that finishes fade in the content group.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            // update the title
            tvBeginning.animateTextChange(getString(R.string.lbl_when_was_your_last_period))
            // wait for text animation to finish
            delay(1500)
            // Animate size and position
            animateBeginningText {
                groupContent.fadeIn()
            }
        }
    }

    private fun initBlurView(): Unit = with(binding) {
        // Without an attached activity there is no window background, so blur setup is skipped
        // entirely.
        val window = activity?.window ?: return@with
        val radius = 10f
        viewBlur.setupWith(clMain)
            .setFrameClearDrawable(window.decorView.background)
            .setBlurRadius(radius)

        viewBlur.apply {
            // Clips the blur view to the outline of its background, so the blurred area follows
            // the background's shape.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
        }
    }

    private fun initListeners() = with(binding) {
        btnDone.setOnClickListener {
            // Two-stage button: the first press only marks the first period as chosen and shows an
            // interim message without sending anything; later presses send the log request.
            if (viewModel.isFirstPeriodSelected.not()) {
                viewModel.isFirstPeriodSelected = true
                tvBeginning.text = getString(R.string.lbl_add_your_previous_cycles)
                animateAddMore("Great! \nLets add more previous cycles", false)
            } else {
                // Reset so that Loading and Success states are attributed to the done button even
                // after an earlier remember press.
                btnRememberClicked = false
                viewModel.logPeriod()
            }
        }

        btnRemember.setOnClickListener {
            btnRememberClicked = true
            viewModel.logEmptyPeriod()
        }

        toolbar.ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    private fun animateAddMore(
        message: String,
        moveToNextLandingPage: Boolean
    ): Unit = with(binding) {
        // Shows the message by fading in the blur and then the text, holds it for 2.5 s, then
        // either replaces fcv_main with the tracker fragment on the back stack or fades both views
        // out again.
        lifecycleScope.launch {
            tvAddMore.text = message
            viewBlur.fadeIn {
                tvAddMore.fadeIn()
            }
            // wait for 2.5 seconds
            delay(2500)
            if (moveToNextLandingPage) {
                // Navigate to period tracker screen
                parentFragmentManager
                    .beginTransaction()
                    .replace(R.id.fcv_main, PeriodLoggingTrackerFragment())
                    .addToBackStack(null)
                    .commit()
            } else {
                // fade out the message
                tvAddMore.fadeOut()
                viewBlur.fadeOut()
            }
        }
    }

    private fun initSubscribers() = with(binding) {
        viewModel.plRvItems.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items) {
                // The commit callback runs after the diff is applied, so the last item exists. The
                // flag lives in the view model, so the auto-scroll happens once and is not
                // repeated when the view is recreated.
                if (!viewModel.hasScrolledToLast) {
                    viewModel.hasScrolledToLast = true
                    rvTicketEvent.scrollToLastItem()
                }
            }
        }

        // Done is enabled only when the longest range is positive; for example, a value of 0 keeps
        // it disabled.
        viewModel.longestPeriodRange.observe(viewLifecycleOwner) { items ->
            binding.btnDone.setEnable(items > 0)
        }

        viewModel.periodLogResponse.observe(viewLifecycleOwner) { items ->
            when (items) {
                is NetworkResult.Success -> {
                    btnRemember.showLoader(false)
                    btnDone.showLoader(false)
                    // Stored before the closing animation, so the flag is saved even if navigation
                    // never happens.
                    appPreferences.firstPeriodLogged = true
                    if (btnRememberClicked) {
                        animateAddMore(
                            "No problem! \nLet's track your cycle from now on.",
                            true
                        )
                    } else {
                        animateAddMore(
                            "You’re all set! \nYour cycle is now being tracked.",
                            true
                        )
                    }
                }

                is NetworkResult.Error -> {
                    btnRemember.showLoader(false)
                    btnDone.showLoader(false)
                    context?.let {
                        it.showToast(items.message)
                    }
                }

                is NetworkResult.Loading -> {
                    // Shows the spinner on the button that started the request and disables the
                    // other one while the request is in flight.
                    if (btnRememberClicked) {
                        btnRemember.showLoader(true)
                        btnDone.setEnable(false)
                    } else {
                        btnDone.showLoader(true)
                        btnRemember.setEnable(false)
                    }
                }
            }
        }
    }

    /**
     * Animate both vertical bias and text size
     */
    internal fun animateBeginningText(onEnd: () -> Unit): Unit = with(binding) {
        // One 300 ms duration is shared by both animators and the set, so size and bias move in
        // lockstep. Linearly, at 150 ms the text is 22 sp and the bias is 0.5 + (0.08 − 0.5) × 0.5
        // = 0.29.
        val duration = 300L

        // Text size animation (24sp → 20sp)
        val textSizeAnimator = ValueAnimator.ofFloat(24f, 20f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val size = anim.animatedValue as Float
                tvBeginning.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            }
        }

        // Bias animation (0.5f → 0.08f)
        val biasAnimator = ValueAnimator.ofFloat(0.5f, 0.08f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener { anim ->
                val bias = anim.animatedValue as Float
                tvBeginning.setVerticalBias(bias)
            }
        }

        // Run both together
        AnimatorSet().apply {
            playTogether(textSizeAnimator, biasAnimator)
            this.duration = duration
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after a cancel, so onEnd runs in both
                    // cases.
                    onEnd()
                }
            })
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
