/*
 * Resolves an AppDatabase from the Koin scope of the given ComponentCallbacks as a zero-argument
 * function, so the lookup waits until the function is invoked.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import android.content.ComponentCallbacks
import com.application.continuex.core.storage.AppDatabase
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Simple utility classes for dependency injection in BLE fragments
class InjectAppDatabase(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<AppDatabase>(0),
    () -> AppDatabase {

    /**
     * Each call repeats the scope lookup and nothing is cached here, so whether the same instance
     * comes back depends on the Koin definition.
     */
    override operator fun invoke() : AppDatabase =
        callbacks.getKoinScope().get(AppDatabase::class, qualifier, parameters)
}
