/*
 * Wraps the same deferred Koin lookup as a zero-argument function, this time returning
 * AppPreferences from the scope of the given ComponentCallbacks.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import android.content.ComponentCallbacks
import com.application.continuex.features.login.AppPreferences
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectAppPreferences(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<AppPreferences>(0),
    () -> AppPreferences {

    /**
     * The qualifier and the parameters factory are passed through unchanged on every call, even
     * when null.
     */
    override operator fun invoke() : AppPreferences =
        callbacks.getKoinScope().get(AppPreferences::class, qualifier, parameters)
}
