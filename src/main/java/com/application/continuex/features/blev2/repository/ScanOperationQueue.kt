package com.application.continuex.features.blev2.repository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Serialises scan start and stop requests through one consumer so they run in arrival order and
 * repeated starts or stops are ignored.
 */
class ScanOperationQueue(private val scope: CoroutineScope) {
    /**
     * Unlimited capacity means send never suspends, so holding the mutex while sending cannot
     * deadlock with the consumer.
     */
    private val operationChannel = Channel<ScanOperation>(Channel.UNLIMITED)
    private val mutex = Mutex() // Protects shared state like isScanning
    private var isScanning = false

    private var startScanAction: (suspend () -> Unit)? = null
    private var stopScanAction: (suspend () -> Unit)? = null

    sealed class ScanOperation {
        object Start : ScanOperation()
        object Stop : ScanOperation()
    }

    init {
        // Start a single consumer coroutine
        scope.launch {
            for (operation in operationChannel) {
                try {
                    processOperation(operation)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed action does not end the consumer; later operations still run.
                }
            }
        }
    }

    /**
     * Enqueues a start scan operation.
     */
    suspend fun enqueueStartScan(scanAction: suspend () -> Unit) {
        mutex.withLock {
            // The stored action is overwritten before processing, so a later enqueue can replace
            // the action an earlier queued Start will run.
            startScanAction = scanAction
            operationChannel.send(ScanOperation.Start)
        }
    }

    /**
     * Enqueues a stop scan operation.
     */
    suspend fun enqueueStopScan(stopAction: suspend () -> Unit) {
        mutex.withLock {
            stopScanAction = stopAction
            operationChannel.send(ScanOperation.Stop)
        }
    }

    private suspend fun processOperation(operation: ScanOperation) {
        when (operation) {
            is ScanOperation.Start -> {
                // The action runs under the mutex, so enqueue calls wait until a running start or
                // stop action finishes.
                mutex.withLock {
                    if (!isScanning) {
                        startScanAction?.invoke()
                        // Set only after the action returns; if it throws, the flag stays false.
                        isScanning = true
                    }
                }
            }
            is ScanOperation.Stop -> {
                mutex.withLock {
                    if (isScanning) {
                        stopScanAction?.invoke()
                        isScanning = false
                    }
                }
            }
        }
    }

    // Does nothing; the consumer coroutine ends with its scope.
    fun shutdown() {
    }
}
