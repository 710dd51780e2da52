package com.application.continuex.features.ble.network

// Response data class
data class SyncResponse(
    val success: Boolean,
    val message: String?
)
