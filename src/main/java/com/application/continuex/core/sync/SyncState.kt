/*
 * Sync lifecycle states: idle, syncing, success, or error carrying its cause.
 */
package com.application.continuex.core.sync

sealed class SyncState {
    object Idle : SyncState()
    object Syncing : SyncState()
    object Success : SyncState()
    data class Error(val error: Throwable) : SyncState()
}
