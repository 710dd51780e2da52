/*
 * Registers the app's shared objects with Koin as singletons, each built lazily on first request
 * and then reused for the life of the container. Every get() call resolves a constructor argument
 * by its expected type from the same graph. So whichever object is requested first pulls in its
 * dependencies, in the order its constructor needs them.
 */
package com.application.continuex.app.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.work.WorkManager

import com.application.continuex.core.analytics.CNSystemLogger
import com.application.continuex.core.background.BackgroundManager
import com.application.continuex.core.fcm.FCMEventBus
import com.application.continuex.core.fcm.FCMTokenSyncManager
import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.dao.BLERealTimeDao
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.repository.BLERepository
import com.application.continuex.core.storage.repository.CNSystemLoggerRepository
import com.application.continuex.core.sync.BacklogSyncWorkManager
import com.application.continuex.core.sync.DataSyncManager
import com.application.continuex.core.sync.ForegroundDataSyncManager
import com.application.continuex.core.sync.RealTimeDataSyncManager
import com.application.continuex.core.ui.DeviceScreenClassifier
import com.application.continuex.features.blev2.BLEErrorLogger
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.DeviceStateNotifier
import com.application.continuex.features.blev2.fwmetrics.FWMetricSyncManager
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.LogOutHelper
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.features.trustedTime.TimeProviderImpl

import java.io.File

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Positional get() calls resolve by each constructor parameter's type, so adding a parameter to
 * any of these classes needs another get() here.
 */
val appModule = module {

    // androidContext() only works if the Android context was supplied when Koin was started;
    // otherwise resolution throws.
    single { AppPreferences(androidContext()) }

    single { FWMetricSyncManager(get(), get(), get()) }

    single {
        DataSyncManager(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    single {
        // This get() resolves a bound Context rather than calling androidContext(), so a Context
        // definition must be available.
        WorkManager.getInstance(get())
    }

    single{
        // Named arguments keep this call correct if the constructor's parameter order changes.
        BackgroundManager(
            context = get(),
            cnBleManager = get(),
            foregroundDataSyncManager = get(),
            appPreferences = get()
        )
    }

    single {
        // DataStore allows only one active instance per file, and single keeps it to one per
        // container; it is bound as DataStore<Preferences>, the type consumers must request.
        PreferenceDataStoreFactory.create { File(androidContext().filesDir, "user_preferences.preferences_pb") }
    }

    single {
        ForegroundDataSyncManager()
    }

    single {
        RealTimeDataSyncManager(
            get(),
            get(),
        )
    }

    single {
        // The context is passed directly, followed by twelve dependencies resolved by type.
        LogOutHelper(
            androidContext(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get()
        )
    }

    single {
        FCMTokenSyncManager()
    }

    // Bound to the TimeProvider interface, so requests for TimeProviderImpl itself will not
    // resolve from this definition.
    single<TimeProvider> {
        TimeProviderImpl()
    }

    single { BacklogSyncWorkManager(get()) }



    single { CNSystemLogger(get(), get()) }
    single { DeviceStateNotifier(get(), get()) }

    single { DeviceScreenClassifier(get()) }

    // Every injection site receives this same instance.
    single { FCMEventBus() }

}
