/*
 * Ends a signed-in session: it records an analytics event, flushes system logs, tells the server
 * about the logout, drops the push token, clears cached state and preferences, and stops sync work
 * and the BLE foreground service. It then disconnects the device and wipes the local BLE and
 * metric tables at the same time. The helper keeps no state of its own, and all work goes through
 * injected collaborators and singletons. Steps before the first async run one after another on the
 * caller's coroutine, and only the disconnect and the deletes run concurrently.
 */
package com.application.continuex.features.login

import android.content.Context

import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.analytics.CNSystemLogger
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.core.ble.service.BLEForegroundService
import com.application.continuex.core.logging.Logger
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.dao.BLERealTimeDao
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.sync.BacklogSyncWorkManager
import com.application.continuex.core.sync.ForegroundDataSyncManager
import com.application.continuex.core.sync.RealTimeDataSyncManager
import com.application.continuex.features.blev2.BLEErrorLogger
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.main.home.AppState
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.utils.GSOManager
import com.google.firebase.messaging.FirebaseMessaging

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import no.nordicsemi.android.ble.ktx.suspend

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.koin.core.component.KoinComponent

/**
 * Every collaborator is passed in through the constructor, and KoinComponent lets the class take
 * part in Koin injection.
 */
class LogOutHelper(
    private val context: Context,
    private val cnBLEManager: CNBleManager,
    private val appPreferences: AppPreferences,
    private val realTimeStreamDao: BLERealTimeDao,
    private val bleDataStreamDao: BLEDataStreamDao,
    private val fwMetricDao: FWMetricDao,
    private val fwAggregateMetricDao: FWAggregateMetricDao,
    private val backlogWorkManager: BacklogSyncWorkManager,
    private val realTimeDataSyncManager: RealTimeDataSyncManager,
    private val foregroundDataSyncManager: ForegroundDataSyncManager,
    private val systemLogger: CNSystemLogger,
    private val bleErrorLogger: BLEErrorLogger,
    private val homeRepository: HomeRepository
) : KoinComponent {

    /**
     * supervisorScope keeps a failing async child from cancelling its siblings, so each delete
     * still gets to run if another fails.
     */
    suspend fun performLogOutCleanUp(isAutoLogOut: Boolean = false) = supervisorScope {

        // An automatic logout is tracked as "logout" and any other logout as
        // "user_initiated_logout".
        Tracker.trackEvent(
            if (isAutoLogOut) { "logout" } else { "user_initiated_logout" }
        )
        //Log out and flush the remaining logs to server
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, and the flush starts before the server call and before
            // preferences are cleared.
            Logger.d("logout initiated")
            systemLogger.startFlushSync()
        }
        // notify the server of the logout
        val emptyBody = ByteArray(0).toRequestBody("application/json".toMediaTypeOrNull())
        // The body is empty JSON and the response is ignored. An exception thrown here is not
        // caught, so it would end the function before any local cleanup below runs.
        NetworkManager.post<Any>(
            "v1/auth/logout",
            emptyBody,
            Any::class.java
        )
        //delete firebase token
        FirebaseMessaging.getInstance().deleteToken()
            .addOnCompleteListener { task ->
                val isSuccessful = task.isSuccessful
            }


        //Clear other state values
        AppState.heroMetrics = null
        // Dropped together with the hero metrics in AppState, so neither cache outlives the
        // session.
        homeRepository.cachedHomeResponse = null


        // Google sign-out uses the injected context, while the service stop below uses the
        // application context.
        GSOManager.signOutUserFromGoogle(context = context)

        appPreferences.clearPreferences()

        // All three sync components are stopped before the table deletes start, so no sync is
        // still running while the tables are emptied.
        realTimeDataSyncManager.stopProcessing()

        foregroundDataSyncManager.stopSync()

        backlogWorkManager.stopPeriodicSyncWorker()

        BLEForegroundService.stop(ContinueApplication.context)

        //Disconnect from BLE
        val disconnectBLE = async {
            // When no device is connected, this child finishes at once with nothing to do.
            if (cnBLEManager.isConnected) {
                // suspend() waits for the disconnect request to finish, so awaitAll covers the
                // disconnect as well as the other cleanup. A user-initiated disconnect also
                // forgets the saved device address.
                cnBLEManager.disconnectDevice(true).suspend()
            }
        }

        //Clear BLE Logs
        val clearBLEErrorLogs = async {
            // Error logs are cleared alongside the data tables rather than after them.
            bleErrorLogger.clearLogs()
        }

        //Reset data daos
        val deleteDataStreamDao = async {
            // Each table is cleared in its own child, so one slow or failing delete does not hold
            // back the others.
            bleDataStreamDao.deleteAll()
        }

        val deleteDataFWDao = async {
            fwMetricDao.deleteAll()
        }

        val deleteFwAggregateDao = async {
            fwAggregateMetricDao.deleteAll()
        }

        val deleteRealTimeStreamDao = async {
            realTimeStreamDao.deleteAll()
        }

        // joinAll waits for every disconnect and delete to finish without throwing, and only then
        // does awaitAll throw the first failure among these deferreds.
        val cleanUps = listOf(
            disconnectBLE,
            clearBLEErrorLogs,
            deleteDataStreamDao,
            deleteDataFWDao,
            deleteRealTimeStreamDao,
            deleteFwAggregateDao,
        )
        cleanUps.joinAll()
        cleanUps.awaitAll()
    }
}
