package com.application.continuex.core.network

import android.content.Context
import android.net.ConnectivityManager

class NetworkValidatorImpl(private val context: Context) : NetworkValidator {

    @Suppress("DEPRECATION")
    override fun isNetworkAvailable(): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
