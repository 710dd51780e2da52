/*
 * Fetches the CNBleManager from the Koin scope of the given Android component. It is provided as a
 * function, so the caller picks when resolution happens.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import android.content.ComponentCallbacks
import com.application.continuex.features.blev2.CNBleManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CNBleManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> CNBleManager {
    /**
     * Koin's definition decides whether this returns a shared or new instance. A missing
     * definition makes it throw.
     */
    override fun invoke(): CNBleManager {
        return callbacks.getKoinScope().get(CNBleManager::class, qualifier, parameters)
    }
}
