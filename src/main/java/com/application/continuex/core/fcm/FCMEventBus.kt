/*
 * Relays home-refresh signals to current collectors only; emitHomeRefresh drops a signal when
 * nobody collects or the one-slot buffer is full.
 */
package com.application.continuex.core.fcm

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class FCMEventBus {

    private val _homeRefreshFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val homeRefreshFlow: SharedFlow<Unit> = _homeRefreshFlow.asSharedFlow()

    fun emitHomeRefresh() {
        _homeRefreshFlow.tryEmit(Unit)
    }
}
