/*
 * Produces the fragment's BLEViewModel through Koin. The owner producer chooses which
 * ViewModelStore holds it, and the creation extras come from the caller or the fragment's
 * defaults. The fragment's Koin scope supplies the dependencies.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.application.continuex.features.ble.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.application.continuex.features.ble.BLEViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import androidx.fragment.app.Fragment

class DataStreamViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer().viewModelStore
        // The fragment's default extras are used both when no producer is given and when the
        // producer returns null.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        // The result is typed only as ViewModel, so callers must cast it to BLEViewModel.
        return resolveViewModel(
            BLEViewModel::class,
            viewModelStore,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
