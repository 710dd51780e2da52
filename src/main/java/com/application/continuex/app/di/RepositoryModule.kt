/*
 * Registers the app's repositories with Koin so each is built once and shared by every class that
 * injects it. A get() argument is resolved by its parameter type from the loaded definitions, so
 * the order of entries does not matter.
 */
package com.application.continuex.app.di

import com.application.continuex.core.logging.apperror.AppErrorLoggerRepo
import com.application.continuex.core.widget.metricDetailWidget.WidgetRepository
import com.application.continuex.features.activity_logging.activityLoggingDetail.LogDetailRepository
import com.application.continuex.features.activity_logging.exerciseLogging.repository.FindExerciseRepository
import com.application.continuex.features.activity_logging.exerciseLogging.repository.LogExerciseRepository
import com.application.continuex.features.activity_logging.foodLogging.repository.FindFoodRepository
import com.application.continuex.features.activity_logging.foodLogging.repository.LogFoodRepository
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateRepository
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.calendar.repo.HomeCalendarRepository
import com.application.continuex.features.login.repository.LoginRepository
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.main.home.sleep.repository.SleepDetailRepository
import com.application.continuex.features.mood_logs.data.repo.MoodLogRepo
import com.application.continuex.features.onboarding.OnBoardingQuestionsRepository
import com.application.continuex.features.ota.network.FirmwareOTARepo
import com.application.continuex.features.supportticket.TicketRepository
import com.application.continuex.features.trend.TrendRepository
import org.koin.dsl.module

/**
 * Koin builds each single lazily on first request and then keeps returning that instance. This
 * module must be loaded into Koin before any of these types is injected.
 */
val repositoryModule = module {

    // If no loaded module defines the type of this constructor parameter, Koin throws when
    // HomeRepository is first requested.
    single { HomeRepository(get()) }

    // Entries with no arguments, like this one, need nothing else from the container.
    single { TrendRepository() }

    single { LoginRepository() }

    single { FindExerciseRepository() }

    single { LogExerciseRepository() }

    single { FindFoodRepository() }

    single { LogFoodRepository() }

    single { SleepDetailRepository() }

    single { WidgetRepository() }

    single { LogDetailRepository() }

    single { FirmwareOTARepo() }

    single { HomeCalendarRepository() }

    single { TicketRepository() }

    // Each of the four get() calls is resolved separately by its own parameter type.
    single { FWMetricRepository(get(), get(), get(), get()) }

    single { AppUpdateRepository() }

    single { MoodLogRepo() }

    single { AppErrorLoggerRepo() }

    single { OnBoardingQuestionsRepository() }
}
