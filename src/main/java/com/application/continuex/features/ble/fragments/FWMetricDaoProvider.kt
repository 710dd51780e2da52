/*
 * Resolves an FWMetricDao from the Koin scope of the given Android component. It is wrapped as a
 * zero-argument function so the lookup can be deferred.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import android.content.ComponentCallbacks
import com.application.continuex.core.storage.dao.FWMetricDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FWMetricDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FWMetricDao {
    /**
     * Every call repeats the lookup with the stored qualifier and parameters. It throws when no
     * matching definition exists.
     */
    override fun invoke(): FWMetricDao {
        return callbacks.getKoinScope().get(FWMetricDao::class, qualifier, parameters)
    }
}
