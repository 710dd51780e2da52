/*
 * Runs startup work for a logged-in user on the IO dispatcher: it starts loading the nav bar tabs,
 * fetches the app config once, and copies the firmware beta metrics and raw data collection flag
 * into AppPreferences, which the metrics getter reads back.
 */
package com.application.continuex.core

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.appFirmwareUpdateBlockers.AppConfigResponse
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateRepository
import com.application.continuex.features.appFirmwareUpdateBlockers.FirmwareBetaMetrics
import com.application.continuex.features.login.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserSessionManager: KoinComponent {

    private val appPreferences: AppPreferences by inject()
    private val appUpdateRepository: AppUpdateRepository by inject()

    suspend fun execute() {
        withContext(Dispatchers.IO) {
            // When no user is logged in, nothing runs and stored preferences stay as they were.
            if (appPreferences.isUserLoggedIn()) {
                //logged in
                launch {
                    // Not awaited here, but withContext returns only after this child coroutine
                    // finishes too.
                    NavBarOrchestrator.getNavBarTabs()
                }

                val appConfigDeferred = async {
                    appUpdateRepository.oneTimeFetch()
                }
                // Awaited straight after starting, so the fetch blocks the preference updates
                // below.
                val result = appConfigDeferred.await()
                // Metrics are cleared when the config could not be fetched
                appPreferences.firmwareBetaMetrics = if (result is NetworkResult.Success) {
                    (result.data as? AppConfigResponse)?.homePageMetaData?.firmwareBetaMetrics
                } else {
                    null
                }
                if (result is NetworkResult.Success) {
                    (result.data as? AppConfigResponse)?.rawDataConfig?.enableRawDataCollection?.let {
                        // Overwritten only when the config carries a non-null flag; otherwise the
                        // stored value stays.
                        appPreferences.shouldCollectRawData = it
                    }
                }
            }
        }
    }

    /**
     * Reads preferences on every access, so it reflects the last stored value.
     */
    val firmWareBetaMetrics: FirmwareBetaMetrics? get() = appPreferences.firmwareBetaMetrics
}
