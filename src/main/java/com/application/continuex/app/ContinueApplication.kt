/*
 * Starts up the app process and keeps app-wide state in step with the process lifecycle. onCreate
 * starts Koin before any injected field is read. It then sets the theme, crash reporting, trusted
 * time, analytics and notification channels, and starts token sync, log sync, stale-record
 * cleanup, historical metric processing and WorkManager jobs. As a process lifecycle observer, the
 * class uses onStart and onStop to flip the shared appInForeground flow, tell the background
 * manager and retry the BLE connection. A Bluetooth broadcast receiver also retries the connection
 * when the adapter turns on.
 */
package com.application.continuex.app

import android.app.Activity
import android.app.Application
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.application.continuex.R
import com.application.continuex.app.di.appModule
import com.application.continuex.app.di.bleV2Module
import com.application.continuex.app.di.dataModule
import com.application.continuex.app.di.repositoryModule
import com.application.continuex.app.di.viewModelModule
import com.application.continuex.core.analytics.CNSystemLogger
import com.application.continuex.core.analytics.CNSystemLoggerIntegration
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.core.analytics.firebase.FirebaseTrackerIntegration
import com.application.continuex.core.background.BackgroundManager
import com.application.continuex.core.fcm.FCMTokenSyncManager
import com.application.continuex.core.fcm.NotificationManager
import com.application.continuex.core.logging.Logger
import com.application.continuex.core.logging.apperror.AppErrorSyncWorker
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.dao.BLERealTimeDao
import com.application.continuex.core.storage.DataCleanupWorker
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.sync.RealTimeDataSyncWorker
import com.application.continuex.core.widget.WidgetConstants
import com.application.continuex.core.widget.metricDetailWidget.MetricDetailsWidget
import com.application.continuex.core.widget.metricDetailWidget.MetricDetailsWidgetSmall
import com.application.continuex.core.widget.metricDetailWidget.WidgetWorker
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DefaultActivityLifecycleCallbacks
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.initialize

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.koin.android.ext.koin.androidContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.startKoin
import com.application.continuex.utils.DateUtils

/**
 * Implements KoinComponent so that the by inject() fields below resolve from the global Koin
 * context. Each is resolved lazily on first access, so none may be read before setupKoin has run
 * in onCreate.
 */
class ContinueApplication : Application(), KoinComponent, DefaultLifecycleObserver {
    /**
     * False until the first process onStart, which lets onStart skip the back-to-foreground event
     * on the initial launch.
     */
    private var hasFirstOnStartHappened = false
    /**
     * IO scope owned by the application and cancelled in onTerminate. With a SupervisorJob, a
     * child coroutine that fails does not cancel its siblings, such as the cleanup and historical
     * processing launches.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val timeProvider: TimeProvider by inject()
    private val backgroundManager: BackgroundManager by inject()
    private val fcmTokenSyncManager: FCMTokenSyncManager by inject()
    private val systemLogger: CNSystemLogger by inject()
    private val cnBleManager: CNBleManager by inject()
    private val bleDataStreamDao: BLEDataStreamDao by inject()
    private val bleRealTimeDao: BLERealTimeDao by inject()
    private val fwMetricDao: FWMetricDao by inject()
    private val fwAggregateMetricDao: FWAggregateMetricDao by inject()
    private val fwMetricRepository: FWMetricRepository by inject()

    override fun onCreate() {
        super<Application>.onCreate()
        // Set first so that refreshWidget and the WorkManager helpers find the lateinit companion
        // context initialized; reading it earlier would throw.
        context = applicationContext
        // Must come before every use of the injected fields, starting with timeProvider.init
        // below, because each inject delegate resolves through the Koin context started here.
        setupKoin()
        setupTheme()
        setupCrashReporting()
        // Initialized before clearStaleBLERecords reads getTimeMilli for its deletion cutoffs.
        timeProvider.init()
        setUpAnalytics()
        // Registering with the process lifecycle makes onStart and onStop below fire for app-wide
        // foreground and background transitions rather than for each activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        NotificationManager.createChannels()
        fcmTokenSyncManager.syncTokenIfNeeded()
        systemLogger.startPeriodicSync()

        // Keep a counter of started activities and flush the system logger when one stops

        registerActivityLifecycleCallbacks(object : DefaultActivityLifecycleCallbacks() {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                super.onActivityCreated(activity, savedInstanceState)
            }

            override fun onActivityStarted(activity: Activity) {
                super.onActivityStarted(activity)
                openActivityCounter++
            }

            override fun onActivityStopped(activity: Activity) {
                // flush is called on every activity stop, not only when the last one stops, and
                // before the counter drops.
                systemLogger.flush()
                openActivityCounter--
                super.onActivityStopped(activity)
            }
        })
        // Runs in a coroutine, so onCreate does not wait for the deletes.
        clearStaleBLERecords()
        // Register Bluetooth state receiver to reconnect device when Bluetooth is turned back on
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        // Registered for the lifetime of the process; it is unregistered only in onTerminate.
        registerReceiver(bluetoothStateReceiver, filter)
        
        // Process historical data on app open
        applicationScope.launch {
            try {
                // Failures are logged and swallowed inside the coroutine, and the rest of startup
                // does not wait for this processing to finish.
                fwMetricRepository.processAllHistoricalData()
            } catch (e: Exception) {
                Log.e("App", "Historical data processing failed", e)
            }
        }
        
        // Both sync jobs use KEEP, so calling these on every process start leaves an already
        // enqueued periodic job and its schedule unchanged.
        startPeriodicAppErrorLogsSync()
        startPeriodicRealTimeDataSync()
        DataCleanupWorker.schedule(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterReceiver(bluetoothStateReceiver)
        applicationScope.cancel()
    }

    /**
     * Any state other than STATE_ON is ignored, including ERROR when the extra is missing. Only
     * turning the adapter on triggers a reconnect to the previously connected device.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                when (state) {
                    BluetoothAdapter.STATE_ON -> {
                        cnBleManager.tryReConnectingWithPreviouslyConnectedDevice()
                    }
                }
            }
        }
    }

    /**
     * Overlays a square ribbon image in the top-end corner of the activity's decor view, which
     * sits above the content. FrameLayout.LayoutParams with gravity place it there.
     */
    private fun addDebugIndicator(activity: Activity) {
        // Convert 50dp to pixels
        val sizeInDp = 50
        // applyDimension multiplies by the display density. At density 2.75, 50dp gives 137.5,
        // which toInt truncates to 137 px.
        val sizeInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeInDp.toFloat(),
            activity.resources.displayMetrics
        ).toInt()

        val debugView = ImageView(activity).apply {
            setImageResource(R.drawable.debug_ribbon)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // These padding values are raw pixels, not dp, unlike the size computed above.
            setPadding(
                /* left  */ 8,
                /* top   */ 0,
                /* right */ 0,
                /* bottom*/ 8
            )
        }

        val params = FrameLayout.LayoutParams(
            sizeInPx,
            sizeInPx
        ).apply {
            gravity    = Gravity.TOP or Gravity.END
            topMargin = 0
        }

        // Add it directly to the window's decor view, so it can overlap the content
        val root: ViewGroup = activity.window.decorView as ViewGroup
        root.addView(debugView, params)

        // The listener returns the insets unconsumed, so the decor view's other children still
        // receive them; it only requests a new layout of the ribbon.
        ViewCompat.setOnApplyWindowInsetsListener(debugView) { view, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            view.requestLayout()
            insets
        }
    }


    /**
     * Every Tracker.trackEvent call, including the foreground and background events below, goes
     * through the integrations registered here. This runs after setupCrashReporting has
     * initialized Firebase.
     */
    private fun setUpAnalytics() {
        Tracker.registerIntegration(FirebaseTrackerIntegration(this))
        Tracker.registerIntegration(CNSystemLoggerIntegration())
    }

    /**
     * Runs when the first activity of the process starts and after each return from the
     * background. Reconnection is attempted every time. The flag is set after the check, so the
     * event is tracked only from the second call on.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        cnBleManager.tryReConnectingWithPreviouslyConnectedDevice()
        _appInForeground.value = true
        // log when app came back to foreground
        if (hasFirstOnStartHappened) {
            Tracker.trackEvent("app_came_back_to_foreground")
        }
        hasFirstOnStartHappened = true
        backgroundManager.handleAppForeground()
    }

    /**
     * Runs when the process moves to the background. The foreground flag is cleared before the
     * background manager is told, and widgets are refreshed on each move to the background.
     */
    override fun onStop(owner: LifecycleOwner) {
        _appInForeground.value = false
        backgroundManager.handleAppBackground()
        Tracker.trackEvent("app_went_to_background")
        refreshWidget()
        super.onStop(owner)
    }

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it counts
     * activities that have started and not yet stopped.
     */
    private var openActivityCounter = 0

    /**
     * Starts the single global Koin context. startKoin throws if Koin is already started, so this
     * must run only once per process.
     */
    private fun setupKoin() {
        startKoin {
            androidContext(this@ContinueApplication)

            modules(
                listOf(
                    appModule,
                    dataModule,
                    viewModelModule,
                    bleV2Module,
                    repositoryModule,
                )
            )
        }
    }

    @Suppress("deprecation")
    private fun setupTheme() {
        // Forces dark mode for the whole app, regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    private fun setupCrashReporting() {
        Firebase.initialize(this)
        Logger.init(FirebaseCrashlytics.getInstance())
    }

    /**
     * Collects the placed instances of both widget sizes. With none on the home screen, it returns
     * without enqueuing any work.
     */
    private fun refreshWidget() {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = listOf(MetricDetailsWidget::class.java, MetricDetailsWidgetSmall::class.java)
            .flatMap { appWidgetManager.getAppWidgetIds(ComponentName(context, it)).toList() }
        if (appWidgetIds.isEmpty()) return

        // Refresh widget data in a background worker
        val workRequest = OneTimeWorkRequest.Builder(WidgetWorker::class.java)
            .build()
        // REPLACE drops any pending refresh under the same name, the one the widgets use, so
        // repeated trips to the background coalesce into one run with the latest data.
        WorkManager.getInstance(context).enqueueUniqueWork(
            WidgetConstants.ONETIME_WIDGET_REFRESH,
            ExistingWorkPolicy.REPLACE,
            workRequest
        )
    }

    /**
     * Clears old synced RealTime, DataStream and FW metric records and old FW aggregate metrics.
     */
    private fun clearStaleBLERecords() {
        // All cutoffs come from a single timestamp. At currentTime 1,000,000,000,000, the FW
        // metrics cutoff is 999,827,200,000 and the aggregate cutoff is 999,395,200,000. The
        // RealTime and DataStream cutoff is that time minus DAY_IN_MILLIS.
        applicationScope.launch {
            val currentTime = timeProvider.getTimeMilli()

            // Calculate cutoff time (1 day ago) for RealTime and DataStream
            val oneDayAgo = currentTime - DateUtils.DAY_IN_MILLIS

            // Delete synced RealTime and DataStream records older than 1 day
            bleRealTimeDao.deleteOldSyncedData(oneDayAgo)
            bleDataStreamDao.deleteOldSyncedData(oneDayAgo)

            // Calculate cutoff time (2 days ago) for FW Metrics
            val twoDaysAgo = currentTime - 172_800_000L

            // Delete synced FW Metrics older than 2 days
            fwMetricDao.deleteOldSyncedData(twoDaysAgo)

            // Calculate cutoff time (1 week ago) for FW Aggregate Metrics
            val oneWeekAgo = currentTime - 604_800_000L
            
            // Delete FW Aggregate Metrics older than 1 week
            fwAggregateMetricDao.deleteOlderThan(oneWeekAgo)
        }
    }


    /**
     * Runs AppErrorSyncWorker every 15 minutes, the shortest period WorkManager allows, and only
     * while a network connection is available. The unique name keeps a single job.
     */
    private fun startPeriodicAppErrorLogsSync() {
        val request: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(
                AppErrorSyncWorker::class.java, 15, TimeUnit.MINUTES
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "AppErrorSyncWork",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    /**
     * Uses the same period and network constraint as the error-log job, under its own unique name,
     * so WorkManager tracks the two periodic jobs separately.
     */
    private fun startPeriodicRealTimeDataSync() {
        val request: PeriodicWorkRequest =
            PeriodicWorkRequest.Builder(
                RealTimeDataSyncWorker::class.java, 15, TimeUnit.MINUTES
            )
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "RealTimeDataSyncWork",
            ExistingPeriodicWorkPolicy.KEEP,
            request
        )
    }

    companion object {
        /**
         * Starts true, so collectors see foreground before the first onStart or onStop arrives.
         * Only this class's lifecycle callbacks write it; other code reads it through
         * appInForeground.
         */
        private val _appInForeground = MutableStateFlow(true)
        val appInForeground: StateFlow<Boolean> = _appInForeground.asStateFlow()
        /**
         * Generated once when the companion object is initialized. It stays the same for the life
         * of the process and differs in each new process.
         */
        val appSessionId: UUID = UUID.randomUUID()
        /**
         * Holds the application context, assigned at the start of onCreate. The private setter
         * keeps code outside this class from replacing it.
         */
        lateinit var context: Context
            private set

    }
}
