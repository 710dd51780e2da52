/*
 * Builds the profile screen: it inflates a view binding, shows admin and beta entries based on
 * stored flags and nav-bar state, and routes each tap to another activity or an in-app web page.
 * The binding exists only between onCreateView and onDestroyView. onViewCreated sets visibility
 * and click handlers once, while onResume calls loadData each time to refresh the switches and
 * user text from AppPreferences. The two confirm dialogs lead to work outside the screen: logout
 * clean-up followed by a cleared task, or a saved Chucker setting followed by a process restart.
 */
package com.application.continuex.features.profilepage

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.application.continuex.BuildConfig
import com.application.continuex.R
import com.application.continuex.core.NavBarOrchestrator
import com.application.continuex.databinding.ProfilePageBinding
import com.application.continuex.extensions.requestBatteryOptimizationExemptionIfNotAlreadyDone
import com.application.continuex.extensions.showToast
import com.application.continuex.features.activity_logging.activityLoggingDetail.ActivityListPageActivity
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.LogOutHelper
import com.application.continuex.features.onboarding.OnboardingActivity
import com.application.continuex.features.personal_information_page.PersonalInformationActivity
import com.application.continuex.features.personal_information_page.PersonalInformationViewModel
import com.application.continuex.features.supportticket.SupportTicketActivity
import com.application.continuex.features.webview.WebViewActivity
import com.chuckerteam.chucker.api.Chucker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ProfileFragment : Fragment() {
    private var _binding: ProfilePageBinding? = null
    /**
     * Throws if read while _binding is null, so any callback that can run after onDestroyView must
     * not touch it.
     */
    private val binding get() = _binding!!
    /**
     * Koin resolves these three dependencies lazily on first access rather than at construction.
     */
    private val appPreferences: AppPreferences by inject()
    internal val logOutHelper: LogOutHelper by inject()
    /**
     * Only the participant study handler reads it, to check isDeviceConnected.
     */
    private val viewModel by inject<PersonalInformationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        _binding = ProfilePageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps rely on _binding set in onCreateView; switch state and user text are filled
        // later, in onResume.
        initUi()
        setupClickListeners()
    }

    private fun initUi() {
        // Read once per view creation, so a change to the admin flag shows only after the view is
        // recreated.
        val isAdmin = appPreferences.isAdmin
        binding.participantStudy.visibility = if (isAdmin) View.VISIBLE else View.GONE
        binding.viewParticipantStudy.visibility = if (isAdmin) View.VISIBLE else View.GONE

        // These views are only ever made visible here, never hidden, so with the tab disabled they
        // keep their layout visibility.
        if (NavBarOrchestrator.isBetaTabEnabled()) {
            binding.beta.visibility = View.VISIBLE
            binding.betaMetricsSeparator.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding.leaderboard.setOnClickListener {
            // The string argument chooses which screen FragmentHolderActivity hosts; the tap is
            // ignored if the fragment has no context.
            context?.let { FragmentHolderActivity.start(it, "Leaderboard") }
        }
        binding.sleep.setOnClickListener {
            context?.let { FragmentHolderActivity.start(it, "Sleep") }
        }

        binding.beta.setOnClickListener {
            context?.let { FragmentHolderActivity.start(it, "Beta") }
        }

        binding.participantStudy.setOnClickListener {
            val context = context ?: return@setOnClickListener
            // Opening the study page needs a connected device; without one the user only sees a
            // toast.
            if (viewModel.isDeviceConnected) {
                WebViewActivity.start(context, BETA_PARTICIPANT_STUDY_URL)
            } else {
                context.showToast("Please connect the device to use this")
            }
        }

        binding.userManual.setOnClickListener {
            context?.let { WebViewActivity.start(it, "https://docs.example/early-access", "User Manual") }
        }

        binding.troubleshoot.setOnClickListener {
            val context = context ?: return@setOnClickListener
            WebViewActivity.start(context, "https://docs.example/troubleshoot", "Troubleshoot")
        }

        binding.logoutButton.setOnClickListener { showLogoutDialog() }

        binding.profileInfo.setOnClickListener {
            // Uses requireContext, which throws if the fragment is detached, while the other
            // handlers skip the tap instead.
            startActivity(PersonalInformationActivity.getIntent(requireContext()))
        }

        binding.contactUs.setOnClickListener {
            val intent = Intent(context, SupportTicketActivity::class.java)
            startActivity(intent)
        }

        binding.networkUsageLayout.setOnClickListener {
            val intent = Intent(context, NetworkStatsActivity::class.java)
            startActivity(intent)
        }

        binding.loggedActivitiesLayout.setOnClickListener {
            val intent = Intent(context, ActivityListPageActivity::class.java)
            startActivity(intent)
        }

        binding.faq.setOnClickListener {
            context?.let { WebViewActivity.start(it, "https://docs.example/faqs", "FAQs") }
        }
    }

    private fun loadData() {
        binding.batteryOptimisationSwitch.setOnCheckedChangeListener(null)
        // Reflects the real system state; for example, an app already exempt from optimisation
        // shows the switch on, and a missing activity shows it off.
        binding.batteryOptimisationSwitch.isChecked = activity?.getBatteryOptimizationStatus() ?: false
        // The previous listener is removed and the new one is set after isChecked above, so restoring
        // the saved state on each resume does not fire the exemption request or the settings screen.
        binding.batteryOptimisationSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning the switch on hands the request to the extension, using the host
                // activity.
                activity?.let { requestBatteryOptimizationExemptionIfNotAlreadyDone(it) }
            } else {
                // Turning it off opens the system battery optimisation list, and the switch is
                // synced to the real state again on the next resume.
                activity?.openBatteryOptimizationSettings()
            }
        }

        // Filled only while the fragment has a context.
        context?.let { binding.userEmail.text = appPreferences.email }

        binding.chuckerSwitch.setOnCheckedChangeListener(null)
        // In debug builds the switch is shown; otherwise it stays at its layout visibility.
        if (BuildConfig.DEBUG) {
            binding.chuckerSwitch.visibility = View.VISIBLE
            binding.chuckerSwitch.isChecked = appPreferences.isChuckerEnabled
        }
        // The checked state and listener are applied even when the switch stays hidden in
        // non-debug builds; removing the previous listener and setting isChecked before the new
        // one keeps the confirm dialog from opening on resume.
        binding.chuckerSwitch.isChecked = appPreferences.isChuckerEnabled
        binding.chuckerSwitch.setOnCheckedChangeListener { _, isChecked ->
            showChuckerChangeConfirmDialog(isChecked)
        }

        // toString() is applied to the stored name before it is shown.
        binding.userName.text = appPreferences.userName.toString()

        binding.appVersionText.text = "v0.1.64 (1064)"
    }

    fun Activity.getBatteryOptimizationStatus(): Boolean {
        // Returns true when the app is exempt from battery optimisation, and that value drives the
        // switch in loadData.
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    /**
     * Declared as member extensions, so they can be called only from inside this fragment.
     */
    fun Activity.openBatteryOptimizationSettings() {
        val intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
        startActivity(intent)
    }

    private fun showLogoutDialog() {
        val alertDialog =
            AlertDialog
                .Builder(context)
                .setTitle("Logout")
                .setMessage("Are you sure you want to log out?")
                .setPositiveButton("Yes") { _, _ ->
                    lifecycleScope.launch {
                        // Clean-up finishes inside the coroutine before any navigation starts.
                        logOutHelper.performLogOutCleanUp()

                        val intent = Intent(context, OnboardingActivity::class.java)
                        // NEW_TASK with CLEAR_TASK removes the existing activities, so Back cannot
                        // return to the logged-in screens.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        activity?.finish()
                    }
                }.setNegativeButton("No", null)
                .show()
        // Button colours are set after show() because an AlertDialog creates its buttons only when
        // it is shown.
        context?.let {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(it, R.color.base_white),
            )
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(it, R.color.base_white),
            )
        }
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no views after its view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * isChecked is the switch's new state. Choosing No leaves the stored value unchanged, and the
     * next onResume sets the switch back from it.
     */
    private fun showChuckerChangeConfirmDialog(isChecked: Boolean) {
        activity?.let {
            AlertDialog
                .Builder(it)
                .setTitle("Confirm Chucker change")
                .setMessage("App would need to restart to change Chucker config")
                .setPositiveButton("Yes") { _, _ ->
                    appPreferences.isChuckerEnabled = isChecked
                    if (!isChecked) {
                        // Turning Chucker off also removes the notifications it has already
                        // posted.
                        Chucker.dismissNotifications(it)
                    }
                    restartApp()
                }.setNegativeButton("No", null)
                .show()
        }
    }

    private fun restartApp() {
        activity?.let { activity ->
            val packageManager = activity.packageManager
            val intent = packageManager?.getLaunchIntentForPackage(activity.packageName)
            // CLEAR_TOP with NEW_TASK starts the launcher activity as the root of a task.
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            // Relaunch the app in a fresh process so the new config takes effect
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun onResume() {
        // Runs on every resume, including returns from the settings screen and from other
        // activities, so the shown state is refreshed each time.
        loadData()
        super.onResume()
    }

    companion object {
        private const val DEV_PARTICIPANT_STUDY_URL = "https://participant-study.dev.studyhost.example/"
        private const val BETA_PARTICIPANT_STUDY_URL = "https://participant-study.studyhost.example/"
        private const val TROUBLESHOOT_URL = "https://docs.example/troubleshoot"
    }
}
