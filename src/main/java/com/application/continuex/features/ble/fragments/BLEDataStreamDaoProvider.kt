/*
 * Looks up a BLEDataStreamDao in the Koin scope of the given Android component. It is exposed as a
 * zero-argument function, so the caller chooses when the lookup runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import android.content.ComponentCallbacks
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BLEDataStreamDaoProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> BLEDataStreamDao {
    /**
     * Each call repeats the lookup with the stored qualifier and parameters. It fails if no
     * matching definition exists.
     */
    override fun invoke(): BLEDataStreamDao {
        return callbacks.getKoinScope().get(BLEDataStreamDao::class, qualifier, parameters)
    }
}
