package com.application.continuex.app.di

import com.application.continuex.features.ble.repository.DataSyncRepository
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.blev2.viewmodel.BleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The tracker connection: one CNBleManager for the whole app, the repository that scans and
 * mirrors its connection state on an app-wide scope, and the devices screen's ViewModel.
 */
val bleV2Module = module {
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    single {
        CNBleManager(
            androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    single { BleRepository(get(), get()) }
    viewModel { BleViewModel(get()) }
    single { DataSyncRepository() }
}
