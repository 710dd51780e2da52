/*
 * Resolves a BLERealTimeDao from the component's Koin scope. It is packaged as a function value,
 * so resolution can be deferred, for example by a lazy delegate.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import android.content.ComponentCallbacks
import com.application.continuex.core.storage.dao.BLERealTimeDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BLERealTimeDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BLERealTimeDao {
    /**
     * Every invocation performs a separate lookup with the stored qualifier and optional
     * parameters. It fails if nothing matching is defined.
     */
    override fun invoke(): BLERealTimeDao {
        return callbacks.getKoinScope().get(BLERealTimeDao::class, qualifier, parameters)
    }
}
