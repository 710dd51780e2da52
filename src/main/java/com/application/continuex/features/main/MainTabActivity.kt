/*
 * Hosts the main home screen: a non-swipeable pager of home fragments under a toolbar that shows
 * the BLE device's battery level, charging state and connection state, each drawn from injected
 * flows. On resume it may send the user to the morning mood check-in and close itself. Launch
 * extras can also open the sleep screen. A date-change broadcast receiver is registered in
 * onCreate and removed in onDestroy, and on each date change it tells the current top-level
 * fragments that implement OnDayChangedListener.
 */
package com.application.continuex.features.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.application.continuex.R
import com.application.continuex.app.ContinueApplication
import com.application.continuex.databinding.ActivityMainTabBinding
import com.application.continuex.extensions.shouldShowMorningMoodCheckin
import com.application.continuex.features.ble.BLEMainActivity
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.HomeFragmentStateAdapter
import com.application.continuex.features.mood_logs.presentation.activity.MoodCheckinActivity
import com.application.continuex.features.profilepage.FragmentHolderActivity
import com.application.continuex.features.profilepage.ProfileActivity
import com.application.continuex.features.trustedTime.TimeProvider
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class MainTabActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainTabBinding
    private val timeProvider: TimeProvider by inject()
    private val appPreferences: AppPreferences by inject()
    private val bleRepository: BleRepository by inject()
    val cnBleManager: CNBleManager by inject()



    companion object {
        const val OPEN_SLEEP_TAB = "openSleepTab"
        const val SLEEP_TAB_TIME = "sleepTabTime"
        const val SKIP_MOOD_CHECKIN = "skipMoodCheckin"


        // Nullable arguments are stored as boxed extras. A null value reads back as the default in
        // getBooleanExtra or getLongExtra, so a null skipMoodCheckin acts like false. With a null
        // context nothing is launched.
        fun start(context: Context?, openSleepTab: Boolean?, sleepTabTime: Long?, skipMoodCheckin: Boolean? = null) {
            val intent = Intent(context, MainTabActivity::class.java).apply {
                putExtra(OPEN_SLEEP_TAB, openSleepTab)
                putExtra(SLEEP_TAB_TIME, sleepTabTime)
                putExtra(SKIP_MOOD_CHECKIN, skipMoodCheckin)
            }
            context?.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // This reads the intent that created the activity, since onNewIntent does not call
        // setIntent. Removing the extra means the skip holds for the first resume only, and later
        // resumes check the mood condition again.
        val skipMoodCheckin = intent.getBooleanExtra(SKIP_MOOD_CHECKIN, false)
        intent.removeExtra(SKIP_MOOD_CHECKIN)
        if (!skipMoodCheckin && shouldShowMorningMoodCheckin(appPreferences, timeProvider)) {
            MoodCheckinActivity.start(this, "MORNING_CHECKIN")
            // Finishing keeps the check-in from returning to this screen by the back stack.
            finish()
        }
    }

    /**
     * Fragments implement this to refresh their content when the calendar day rolls over while the
     * activity is alive.
     */
    interface OnDayChangedListener {
        fun onDayChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back always closes this activity, whatever page the pager shows.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { finish() }
        })

        // Intent handling runs before the receiver and UI setup, so the sleep screen can start
        // before the pager exists.
        handleIntent(intent)
        registerDateChangeReceiver()
        initUi()
        initListeners()
        initSubscribers()
    }

    private fun initUi() {
        initViewPager()
        handleChargerIcon()
    }

    private fun initViewPager() {
        // Pages can only change through code, not swipes. One neighbouring page is kept alive off
        // screen.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = HomeFragmentStateAdapter(this)
    }

    /**
     * This only reaches fragments added directly to this activity's fragment manager, which
     * includes those that the pager adapter built with this activity adds. Nested child fragments
     * are not notified unless their parent forwards the call.
     */
    private fun notifyDayChangedToChildren() {
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment is OnDayChangedListener) {
                fragment.onDayChanged()
            }
        }
    }

    private val dateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The action is checked again because onReceive is typed to take any intent.
            if (Intent.ACTION_DATE_CHANGED == intent?.action) {
                notifyDayChangedToChildren()
            }
        }
    }

    private fun registerDateChangeReceiver() {
        val filter = IntentFilter(Intent.ACTION_DATE_CHANGED)
        // Registered for the whole time from onCreate to onDestroy, so a date change while the
        // activity is stopped still reaches the fragments.
        registerReceiver(dateChangeReceiver, filter)
    }

    private fun unregisterDateChangeReceiver() {
        unregisterReceiver(dateChangeReceiver)
    }

    override fun onDestroy() {
        unregisterDateChangeReceiver()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The sleep extra opens the sleep screen over home; the sleep-tab time is read but not passed
     * on, as that screen opens on today.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra(OPEN_SLEEP_TAB, false)) FragmentHolderActivity.start(this, "Sleep")
        intent.getLongExtra(SLEEP_TAB_TIME, timeProvider.getTimeMilli())
    }

    private fun handleChargerIcon() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A level of -1 is treated as no reading. For example, -1 shows "--" and 57 shows
                // "57%".
                cnBleManager.batteryLevel.collect { percentage ->
                    if (percentage == -1) {
                        binding.tvBatteryLevel.text = "--"
                    } else {
                        binding.tvBatteryLevel.text = "$percentage%"
                    }
                }
            }
        }
    }

    private fun initSubscribers() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This collects the same battery flow as handleChargerIcon. On -1 it hides the
                // label, and on any other value it shows the label with the percentage.
                cnBleManager.batteryLevel.collect { percentage ->
                    if (percentage == -1) {
                        binding.tvBatteryLevel.visibility = View.GONE
                    } else {
                        binding.tvBatteryLevel.text = "$percentage%"
                        binding.tvBatteryLevel.visibility = View.VISIBLE
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cnBleManager.isCharging.collect { value ->
                    if(value == 0){
                        binding.tvBatteryLevel.setTextColor(
                            ContinueApplication.context.getColor(R.color.base_white)
                        )
                        binding.chargingImage.visibility= View.GONE

                    }else{
                        binding.tvBatteryLevel.setTextColor(
                            ContinueApplication.context.getColor(R.color.state_success)
                        )
                        binding.chargingImage.visibility= View.VISIBLE
                    }
                }
            }
        }
        // This collector has no repeatOnLifecycle, so it keeps running while the activity is
        // stopped until lifecycleScope is cancelled on destroy.
        lifecycleScope.launch {
            bleRepository.connectionState.collect { state ->
                updateToolbarButtonBorder(state == BleRepository.ConnectionState.Connected)
            }
        }
    }


    private fun initListeners() {
        // Tapping the connection area opens the BLE screen, and the menu icon opens the profile.
        binding.bleConnectionContainer.setOnClickListener {
            val intent = Intent(this, BLEMainActivity::class.java)
            startActivity(intent)
        }

        binding.ivMenu.setOnClickListener{
            ProfileActivity.start(this)
        }

    }

    /**
     * Only the Connected state counts as connected. Every other connection state shows the
     * disconnected indicator.
     */
    fun updateToolbarButtonBorder(isConnected: Boolean) {
        val drawable = if (isConnected){
            R.drawable.status_indicator
        }else {
            R.drawable.status_indicator_disconnected
        }
        binding.bleConnectionIndicator.setImageResource(drawable)

    }

}
