/*
 * Acts as a callable factory that fetches a TimeProvider from the Koin scope of an Android
 * component. It passes along an optional qualifier and lazily supplied parameters.
 */
package com.application.continuex.features.trend

import android.content.ComponentCallbacks
import com.application.continuex.features.trustedTime.TimeProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the TimeProvider from the Koin scope of the given component
public class TrendTimeProviderLookup(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
) : () -> TimeProvider {
    /**
     * Koin marks getKoinScope as internal API, so the call needs this opt-in.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TimeProvider {
        // The scope is looked up again on every invoke rather than cached.
        val koinScope = callbacks.getKoinScope()
        return koinScope.get(TimeProvider::class, qualifier, parameters)
    }
}
