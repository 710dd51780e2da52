/*
 * Abstraction for connectivity checks: implementations report whether a network is currently
 * available.
 */
package com.application.continuex.core.network

interface NetworkValidator {

    fun isNetworkAvailable(): Boolean
}
