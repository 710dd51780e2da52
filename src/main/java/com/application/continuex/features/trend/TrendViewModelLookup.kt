/*
 * Acts as a callable factory that resolves TrendViewModel through Koin and stores it in the
 * activity's ViewModelStore, so it shares that store's lifetime. It passes along an optional
 * qualifier, creation extras and parameters.
 */
package com.application.continuex.features.trend

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the TrendViewModel for the activity, falling back to its default creation extras
public class TrendViewModelLookup(
  private val activity: ComponentActivity,
  private val qualifier: Qualifier?,
  private val extrasProducer: (() -> CreationExtras)?,
  private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    /**
     * The opt-in is needed because Koin marks getKoinScope as internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller's producer take precedence. The activity's default creation
        // extras are used only when no producer is given.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        // Resolving in the activity's own Koin scope lets the view model receive dependencies
        // scoped to that activity.
        val koinScope = activity.getKoinScope()
        return resolveViewModel(
            TrendViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
