/*
 * Turns firmware metric rows into named per-field L1 records, uploads them to the "v1/firmware/l1"
 * endpoint, and marks the rows as synced when an upload succeeds. There are two paths.
 * storeMetricsLocallyAndSync takes fresh rows, saves them through the repository, signals the
 * caller, then uploads them in one request. syncUnSyncedL1Metrics reads the rows the DAO returns
 * as unsynced and uploads them in batches of BATCH_SIZE. Both paths run on the class's own IO
 * scope and flatten each row into the same 26 entries, but only the batch path updates syncState,
 * whose compare-and-set entry keeps two batch syncs from overlapping.
 */
package com.application.continuex.features.blev2.fwmetrics

import android.util.Log
import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.core.sync.SyncState
import com.application.continuex.features.ble.repository.DataSyncRequest
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds no state besides syncState and its coroutine scope, so one instance should be shared by
 * every caller that needs the single-sync guard to work.
 */
class FWMetricSyncManager(
    private val fwMetricDao: FWMetricDao,
    private val fwMetricRepository: FWMetricRepository,
    private val appErrorLoggerRepo: AppErrorLoggerRepo
) {

    /**
     * Written only by syncUnSyncedL1Metrics, which moves it from Idle, Success or Error to Syncing
     * and then to Idle, Success or Error.
     */
    private val _syncState = MutableStateFlow<SyncState>(SyncState.Idle)
    /**
     * Read-only view for observers, so state changes can only come from inside this class.
     */
    val syncState: StateFlow<SyncState> = _syncState.asStateFlow()

    /**
     * SupervisorJob keeps one failed launch from cancelling the others in this scope, and the
     * handler logs any exception that escapes a launch instead of letting it crash the process.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, e ->
        Log.e("CNBleManager", "FW metric work failed", e)
    })

    /**
     * Returns at once, since all the work runs in a coroutine. The callback is invoked on an IO
     * thread after the local insert and before the upload starts.
     */
    fun storeMetricsLocallyAndSync(metrics : List<FWMetric>, deviceInfo : DataSyncRequest.DeviceInfo, onDBWriteComplete: () -> Unit){

        scope.launch {
            // Ids are captured up front so that exactly the rows sent in this request are the ones
            // marked as synced.
            val metricUuids = metrics.map { it.id }

            // Each metric adds 26 entries in the same order as createL1Metrics, so 10 metrics give
            // 260 entries in one request.
            var l1Metrics = mutableListOf<L1Metric>()
            metrics.forEach { metric ->
                l1Metrics.add(
                    L1Metric(
                        "hr",
                        metric.timestamp,
                        metric.hr.toFloat())
                )
                l1Metrics.add(L1Metric(
                    "cbf",
                    metric.timestamp,
                    metric.cbf.toFloat()))
                l1Metrics.add(
                    L1Metric(
                        "steps",
                        metric.timestamp,
                        metric.steps.toFloat()))
                l1Metrics.add(
                    L1Metric(
                        "cost_of_curvature",
                        metric.timestamp,
                        metric.costOfCurvature.toFloat()))
                l1Metrics.add(
                    L1Metric(
                        "brain_variability_index",
                        metric.timestamp,
                        metric.brainVariabilityIndex.toFloat()))
                l1Metrics.add(
                    L1Metric(
                        "is_onbody",
                        metric.timestamp,
                        metric.isOnBody.toFloat()
                    )
                )
                // Nullable fields are converted with a safe call, so a missing reading is sent as
                // an entry with a null value rather than being dropped.
                l1Metrics.add(
                    L1Metric(
                        "glide_score",
                        metric.timestamp,
                        metric.glideScoreV2?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("eca",
                        metric.timestamp,
                        metric.eca?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("signal_quality",
                        metric.timestamp,
                        metric.signalQuality?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("abs_gyro_diff_average",
                        metric.timestamp,
                        metric.absGyroDiffAverage?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("abs_accel_diff_average",
                        metric.timestamp,
                        metric.absAccelDiffAverage?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("hrv",
                        metric.timestamp,
                        metric.hrv?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("vagal_tone",
                        metric.timestamp,
                        metric.vagalTone?.toFloat()
                    )
                )
                // The band-power fields are passed without conversion, so they must already have
                // the value type that L1Metric expects.
                l1Metrics.add(
                    L1Metric("bw_alpha_freq",
                        metric.timestamp,
                        metric.bwAlphaFreq
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_alpha_power",
                        metric.timestamp,
                        metric.bwAlphaPower
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_beta_freq",
                        metric.timestamp,
                        metric.bwBetaFreq
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_beta_power",
                        metric.timestamp,
                        metric.bwBetaPower
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_gamma_freq",
                        metric.timestamp,
                        metric.bwGammaFreq
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_gamma_power",
                        metric.timestamp,
                        metric.bwGammaPower
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_delta_freq",
                        metric.timestamp,
                        metric.bwDeltaFreq
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_delta_power",
                        metric.timestamp,
                        metric.bwDeltaPower
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_theta_freq",
                        metric.timestamp,
                        metric.bwThetaFreq
                    )
                )
                l1Metrics.add(
                    L1Metric("bw_theta_power",
                        metric.timestamp,
                        metric.bwThetaPower
                    )
                )
                l1Metrics.add(
                    L1Metric("ica_corrected",
                        metric.timestamp,
                        metric.icaCorrected?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("sleep_state",
                        metric.timestamp,
                        metric.sleepState?.toFloat()
                    )
                )
                l1Metrics.add(
                    L1Metric("turbulence_v2",
                        metric.timestamp,
                        metric.turbulenceV2?.toFloat()
                    )
                )
            }

            Log.d("CNBleManager" , "Inserting Metrics: ${metrics.size}")
            // The rows are stored before any network call, so they are kept locally even if the
            // upload below fails or throws.
            fwMetricRepository.insertRawMetrics(metrics)

            // Runs after the insert returns, so the caller can rely on the rows having been handed
            // to the repository. An exception in the insert skips this callback, and the scope's
            // handler logs it.
            onDBWriteComplete()

            val l1MetricsUploadRequest = FWL1MetricUploadRequest(
                deviceInfo = deviceInfo,
                data = l1Metrics
            )
            // All entries for the whole input list go in a single request. The response body is
            // read as Any, so only the result type is used.
            val response = NetworkManager.post(
                endpoint = "v1/firmware/l1",
                body = l1MetricsUploadRequest,
                type = Any::class.java
            )

            when(response){
                is NetworkResult.Success -> {
                    // On success only the ids from this call are flagged, which stops the batch
                    // path from sending them again.
                    fwMetricDao.markAsSynced(metricUuids)
                }
                is NetworkResult.Error -> {
                    val errorText = "Failed to Sync L1 Metrics: ${response.message}"
                    // On error markAsSynced is not called. The failure is only logged, and
                    // syncState is left unchanged on this path.
                    appErrorLoggerRepo.logError(errorText)
                }
                // Loading is not expected from a finished post and is ignored.
                NetworkResult.Loading -> {}
            }
        }

    }

    /**
     * Returns at once and does nothing if a batch sync is already running. Otherwise the state is
     * set to Syncing before launching, so a second call arriving meanwhile sees Syncing and
     * returns.
     */
    fun syncUnSyncedL1Metrics(){
        // Compare-and-set loop: if another thread changes the state between the read and the swap,
        // the swap fails and the state is read again.
        while (true) {
            val current = _syncState.value
            if(current == SyncState.Syncing){
                return;
            }
            // The expected value is the state just read, whether Idle, Success or Error, so a sync
            // can restart after a failure.
            if(_syncState.compareAndSet(current, SyncState.Syncing)) break
        }

        scope.launch {

            try {
                val unsyncedMetrics = fwMetricDao.getUnSyncedMetrics()

                // With nothing to send the state goes back to Idle, not Success, so observers can
                // tell that no upload happened.
                if(unsyncedMetrics.isEmpty()) {
                    _syncState.value = SyncState.Idle
                    return@launch
                }

                // For example, 120 unsynced rows give batches of 50, 50 and 20, each posted as its
                // own request.
                val batches : List<List<FWMetric>> = unsyncedMetrics.chunked(BATCH_SIZE)

                // The flag is never reset, so one failed batch makes the final state Error even if
                // later batches succeed. errorText keeps only the last failure's message.
                var error = false;
                var errorText : String = ""
                for (batch in batches) {
                    val metricUUIDS = batch.map { it.id };
                    // Device details come from the first row of each batch, with the MAC address
                    // used for both deviceId and sensorId. A null protocolVersion is sent as an
                    // empty string.
                    val deviceInfo =  DataSyncRequest.DeviceInfo(
                        firmwareVersion = batch.first().fwVersion,
                        deviceId = batch.first().macAddress,
                        sensorId = batch.first().macAddress,
                        protocolVersion = batch.first().protocolVersion?.toString() ?: ""
                    )

                    var l1Metrics = mutableListOf<L1Metric>()
                    // A full batch of 50 rows gives 50 × 26 = 1300 entries in one request.
                    batch.forEach { metric ->
                        l1Metrics.addAll(createL1Metrics(metric))
                    }

                    val l1MetricsUploadRequest = FWL1MetricUploadRequest(
                        deviceInfo = deviceInfo,
                        data = l1Metrics
                    )
                    val response = NetworkManager.post(
                        endpoint = "v1/firmware/l1",
                        body = l1MetricsUploadRequest,
                        type = Any::class.java
                    )

                    when(response){
                        is NetworkResult.Success -> {
                            // Each batch is marked on its own, so successful batches stay synced
                            // even when other batches fail.
                            fwMetricDao.markAsSynced(metricUUIDS)
                        }
                        is NetworkResult.Error -> {
                            // The loop continues after an error, so remaining batches are still
                            // attempted.
                            error = true;
                            errorText = "Failed to Sync L1 Metrics: ${response.message}"
                            appErrorLoggerRepo.logError(errorText)
                        }
                        NetworkResult.Loading -> {}
                    }

                }

                // Set only after every batch has been attempted. Success means no batch returned
                // Error.
                _syncState.value = if(error)
                            SyncState.Error(Throwable(errorText))
                        else
                            SyncState.Success
            }catch (e: Exception){
                // Any exception, for example from the DAO or the post, ends the whole run, and the
                // state becomes Error instead of staying Syncing. Batches already marked before
                // the exception stay synced.
                _syncState.value = SyncState.Error(e)
            }

        }


    }

    /**
     * Builds the 26 entries for one row, all sharing the row's timestamp, with nullable readings
     * passed through as null values.
     */
    private fun createL1Metrics(metric: FWMetric) : List<L1Metric>{
        return listOf(
            L1Metric(
                "hr",
                metric.timestamp,
                metric.hr.toFloat()),
            L1Metric(
                "cbf",
                metric.timestamp,
                metric.cbf.toFloat()),
            L1Metric(
                "steps",
                metric.timestamp,
                metric.steps.toFloat()),
            L1Metric(
                "cost_of_curvature",
                metric.timestamp,
                metric.costOfCurvature.toFloat()),
            L1Metric(
                "brain_variability_index",
                metric.timestamp,
                metric.brainVariabilityIndex.toFloat()),
            L1Metric(
                "is_onbody",
                metric.timestamp,
                metric.isOnBody.toFloat()
            ),
            L1Metric(
                "glide_score",
                metric.timestamp,
                metric.glideScoreV2?.toFloat()
            ),
            L1Metric("eca",
                metric.timestamp,
                metric.eca?.toFloat()
            ),
            L1Metric("signal_quality",
                metric.timestamp,
                metric.signalQuality?.toFloat()
            ),
            L1Metric("abs_gyro_diff_average",
                metric.timestamp,
                metric.absGyroDiffAverage?.toFloat()
            ),
            L1Metric("abs_accel_diff_average",
                metric.timestamp,
                metric.absAccelDiffAverage?.toFloat()
            ),
            L1Metric("hrv",
                metric.timestamp,
                metric.hrv?.toFloat()
            ),
            L1Metric("vagal_tone",
                metric.timestamp,
                metric.vagalTone?.toFloat()
            ),
            L1Metric("bw_alpha_freq",
                metric.timestamp,
                metric.bwAlphaFreq
            ),
            L1Metric("bw_alpha_power",
                metric.timestamp,
                metric.bwAlphaPower
            ),
            L1Metric("bw_beta_freq",
                metric.timestamp,
                metric.bwBetaFreq
            ),
            L1Metric("bw_beta_power",
                metric.timestamp,
                metric.bwBetaPower
            ),
            L1Metric("bw_gamma_freq",
                metric.timestamp,
                metric.bwGammaFreq
            ),
            L1Metric("bw_gamma_power",
                metric.timestamp,
                metric.bwGammaPower
            ),
            L1Metric("bw_delta_freq",
                metric.timestamp,
                metric.bwDeltaFreq
            ),
            L1Metric("bw_delta_power",
                metric.timestamp,
                metric.bwDeltaPower
            ),
            L1Metric("bw_theta_freq",
                metric.timestamp,
                metric.bwThetaFreq
            ),
            L1Metric("bw_theta_power",
                metric.timestamp,
                metric.bwThetaPower
            ),
            L1Metric("ica_corrected",
                metric.timestamp,
                metric.icaCorrected?.toFloat()
            ),
            L1Metric("sleep_state",
                metric.timestamp,
                metric.sleepState?.toFloat()
            ),
            L1Metric("turbulence_v2",
                metric.timestamp,
                metric.turbulenceV2?.toFloat()
            )
        )
    }

    /**
     * BATCH_SIZE sets how many database rows go into each upload request. The number of entries
     * per request is 26 times that.
     */
    companion object {
        const val BATCH_SIZE = 50
    }
}
