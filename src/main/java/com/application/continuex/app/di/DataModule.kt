/*
 * Registers storage singletons in Koin: three databases are built from the injected Context, each
 * DAO comes from its owning database, and the repositories and the BLE error logger are built from
 * those DAOs. Koin creates a single lazily, so a database opens only when it, a DAO or a consumer
 * is first requested. Context and TimeProvider have no declaration here, so another loaded module
 * must provide them or resolution fails.
 */
package com.application.continuex.app.di

import android.content.Context

import com.application.continuex.core.logging.apperror.AppErrorLogDao
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.core.storage.BleErrorDB
import com.application.continuex.core.storage.SystemLogDB
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.dao.BLEDeviceDao
import com.application.continuex.core.storage.dao.BLERealTimeDao
import com.application.continuex.core.storage.dao.BleErrorLogDao
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.dao.SystemLogDao
import com.application.continuex.core.storage.repository.BLERepository
import com.application.continuex.core.storage.repository.CNSystemLoggerRepository
import com.application.continuex.features.blev2.BLEErrorLogger
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.trustedTime.TimeProvider

import org.koin.dsl.module

/**
 * Each entry is a single, so every type resolves to one shared instance for the lifetime of the
 * Koin container.
 */
val dataModule = module {
    // Database instances
    single { AppDatabase.getInstance(get<Context>()) }
    // System logs and BLE error logs are kept apart from AppDatabase.
    single { SystemLogDB.getInstance(get<Context>()) }
    single { BleErrorDB.getInstance(get<Context>()) }

    // Module DAOs
    single<BLEDeviceDao> { get<AppDatabase>().bleDeviceDao() }
    // These DAOs all come from the same AppDatabase instance.
    single<BLERealTimeDao> { get<AppDatabase>().bleRealTimeDao() }
    single<BLEDataStreamDao> { get<AppDatabase>().bleDataStreamDao() }
    single<FWMetricDao> { get<AppDatabase>().fwMetricDao() }
    single<FWAggregateMetricDao> { get<AppDatabase>().fwAggregateMetricDao() }
    single<AppErrorLogDao> { get<AppDatabase>().appErrorLogDao() }

    // System Logs DAO
    single<SystemLogDao> { get<SystemLogDB>().systemLogDao() }

    // BLE Error DAO
    single<BleErrorLogDao> { get<BleErrorDB>().bleErrorLogDao() }

    // Repositories
    single { BLERepository(get<BLEDataStreamDao>(), get<BLEDeviceDao>()) }
    // Resolving this needs a TimeProvider binding, as BLEErrorLogger does.
    single { CNSystemLoggerRepository(get<SystemLogDao>(),get<TimeProvider>()) }

    // Loggers
    single { BLEErrorLogger(get<BleErrorLogDao>(), get<TimeProvider>()) }

}
