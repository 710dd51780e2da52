/*
 * Looks up the BLEErrorLogger in the Koin scope attached to the supplied Android component. The
 * result is wrapped as a function, so resolution waits until the caller invokes it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import android.content.ComponentCallbacks
import com.application.continuex.features.blev2.BLEErrorLogger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BLEErrorLoggerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BLEErrorLogger {
    /**
     * Koin decides whether the same instance comes back each time. It throws when no definition
     * matches.
     */
    override fun invoke(): BLEErrorLogger {
        return callbacks.getKoinScope().get(BLEErrorLogger::class, qualifier, parameters)
    }
}
