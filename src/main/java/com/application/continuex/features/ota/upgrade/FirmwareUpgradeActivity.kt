/*
 * Shows a full-screen progress view for a firmware upgrade of the release passed in through start.
 * onCreate locks the screen to portrait, keeps the display on and observes the view model's state
 * before starting the upgrade, so the first emitted state is rendered. renderViewState maps each
 * state to header text, a progress bar and an animation. It records the last rendered state in
 * prevViewState, which decides whether an animation restarts and whether back navigation is
 * allowed. Both end states show a continue button: success clears back to the main tabs, and
 * failure just closes the screen.
 */
package com.application.continuex.features.ota.upgrade

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.R
import com.application.continuex.databinding.ActivityFirmwareUpgradeBinding
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.CheckUpgrade
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.Failure
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.Rebooting
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.Success
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewState.Upgrading
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirmwareUpgradeActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FIRMWARE_RELEASE = "EXTRA_FIRMWARE_RELEASE"

        /**
         * The release travels as an intent extra under EXTRA_FIRMWARE_RELEASE and is read back by
         * getFirmwareRelease. No flags are set, so the activity opens on the caller's task.
         */
        fun start(context: Context, firmwareRelease: FirmwareRelease) {
            val intent = Intent(context, FirmwareUpgradeActivity::class.java)
            intent.putExtra(EXTRA_FIRMWARE_RELEASE, firmwareRelease)
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModel<FirmwareUpgradeViewModel>()
    private lateinit var binding: ActivityFirmwareUpgradeBinding
    /**
     * Holds the last rendered state, or null before the first one. It is compared in
     * renderViewState and checked by the back-press callback.
     */
    private var prevViewState: FirmwareUpgradeViewState? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityFirmwareUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Keeps the display awake while the root view is attached, so the screen stays on during a
        // long upload.
        binding.root.keepScreenOn = true
        disableBackPress()
        // LiveData delivers only while this activity is started, and after recreation it
        // redelivers the latest state.
        viewModel.viewState.observe(this, ::renderViewState)
        // The release must be in the intent; a missing extra throws before the upgrade starts.
        // The view model survives recreation, so the upgrade is started only on the first create.
        if (savedInstanceState == null) {
            viewModel.start(getFirmwareRelease())
        }
    }

    private fun renderViewState(viewState: FirmwareUpgradeViewState) {
        // Animates visibility and text changes made below in the same frame.
        TransitionManager.beginDelayedTransition(binding.root)
        when (viewState) {
            is CheckUpgrade -> {
                binding.header.text = "Checking for upgrade..."
                binding.lottie.playAnimation()
            }

            is FirmwareUpgradeViewState.Downloading -> {
                binding.header.text = "Downloading firmware..."
            }

            is Upgrading -> {
                // A progress of -1 means the upload has not begun. For example, 42 shows
                // "Uploading firmware..." and 100 shows "Installing firmware...".
                binding.header.text = when {
                    viewState.progress == -1 -> "Readying firmware..."
                    viewState.progress < 100 -> "Uploading firmware..."
                    else -> "Installing firmware..."
                }
                binding.progress.visibility = if (viewState.progress == -1) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
                binding.progress.progress = viewState.progress
                // This compares classes rather than equality because each progress tick is a new
                // Upgrading state. Going from 10 to 11 keeps the same class, so the install
                // animation is not restarted on every tick.
                if (prevViewState?.javaClass != viewState.javaClass) {
                    binding.lottie.cancelAnimation()
                    binding.lottie.setAnimation(R.raw.firmware_install)
                    binding.lottie.playAnimation()
                }
            }

            is Rebooting -> {
                binding.header.text = "Rebooting device..."
                binding.progress.visibility = View.INVISIBLE
                // The reconnect animation restarts only when this state differs from the one
                // rendered last, so repeated emissions leave it running.
                if (prevViewState != viewState) {
                    binding.lottie.cancelAnimation()
                    binding.lottie.setAnimation(R.raw.device_reconnect)
                    binding.lottie.playAnimation()
                }
            }

            is Success -> {
                binding.header.text = "Firmware update successful..."
                binding.subtext.visibility = View.INVISIBLE
                if (prevViewState != viewState) {
                    binding.lottie.cancelAnimation()
                    binding.lottie.setAnimation(R.raw.firmware_upgrade_success)
                    binding.lottie.playAnimation()
                }
                binding.continueButton.visibility = View.VISIBLE
                // The listener is reassigned on each render. CLEAR_TOP with NEW_TASK brings back
                // the main tab activity and drops the screens above it, and finish closes this
                // one.
                binding.continueButton.setOnClickListener {
                    val intent = Intent(this, MainTabActivity::class.java)
                    intent.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    finish()
                }
            }

            is Failure -> {
                binding.header.text = "Firmware update failed..."
                binding.subtext.text = viewState.message
                if (prevViewState != viewState) {
                    binding.lottie.cancelAnimation()
                    binding.lottie.setAnimation(R.raw.firmware_upgrade_error)
                    binding.lottie.playAnimation()
                }
                binding.continueButton.visibility = View.VISIBLE
                // On failure the button is relabelled and only closes this screen, returning to
                // whatever started it.
                binding.continueButton.setText("Go back")
                binding.continueButton.setOnClickListener {
                    finish()
                }
            }
        }
        // This is stored only after rendering, so every comparison above sees the previous state.
        prevViewState = viewState
    }

    // Back navigation is only let through once the upgrade has failed.
    private fun disableBackPress() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (prevViewState is Failure) {
                        // The callback disables itself so the dispatcher skips it and runs the
                        // default back handling. It is re-enabled afterwards so later presses are
                        // intercepted again. Without this, the call would loop back into the
                        // callback.
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }
        )
    }

    private fun getFirmwareRelease(): FirmwareRelease {
        // An absent extra throws IllegalArgumentException instead of starting the upgrade with a
        // null release.
        return intent.getParcelableExtra(EXTRA_FIRMWARE_RELEASE)
            ?: throw IllegalArgumentException("FirmwareRelease must be provided")
    }
}
