/*
 * Declares a clock: init can start setup early, and getTimeMilli returns the current time in
 * milliseconds.
 */
package com.application.continuex.features.trustedTime

interface TimeProvider {
    fun init()
    fun getTimeMilli(): Long
}
