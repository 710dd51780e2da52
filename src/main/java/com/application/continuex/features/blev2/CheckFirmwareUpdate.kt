/*
 * Suspends until the lookup flow completes; each emission replaces the previous response value
 * rather than queueing.
 */
package com.application.continuex.features.blev2

import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateRepository
import org.koin.core.component.get

/**
 * Asks the device config for the connected firmware and posts each result (Loading, then the
 * answer) to firmwareConfigResponse, which the home screen observes to offer an update. The
 * device reports no hardware version, so none is sent.
 */
internal suspend fun checkFirmwareUpdateCoroutine(firmwareVersion: String, cnBleManager: CNBleManager) {
    // The repository is looked up from Koin through CNBleManager on every call.
    cnBleManager.get<AppUpdateRepository>().fetchFirmware(firmwareVersion, "").collect {
        cnBleManager._firmwareConfigResponse.value = it
    }
}
