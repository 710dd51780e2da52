/*
 * Declares the Koin module that tells the dependency container how to build each screen's
 * ViewModel. Each `viewModel` block registers a factory lambda that Koin runs only when an Android
 * ViewModelStoreOwner asks for that ViewModel and none is stored yet. Construction is therefore
 * lazy, and the order of the blocks carries no meaning. Inside a lambda, each `get<T>()` looks up
 * T in the container, so every type fetched this way must be defined in some loaded module, or the
 * lookup throws when the ViewModel is created. The few repositories built with a plain constructor
 * call are new objects for each ViewModel.
 */
package com.application.continuex.app.di

import com.application.continuex.core.fcm.FCMEventBus
import com.application.continuex.core.fcm.FCMTokenSyncManager
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.sync.DataSyncManager
import com.application.continuex.core.ui.DeviceScreenClassifier
import com.application.continuex.features.activity_logging.activityLoggingDetail.ActivityListViewModel
import com.application.continuex.features.activity_logging.activityLoggingDetail.LogDetailRepository
import com.application.continuex.features.activity_logging.activityLoggingDetail.LogDetailViewModel
import com.application.continuex.features.activity_logging.exerciseLogging.repository.FindExerciseRepository
import com.application.continuex.features.activity_logging.exerciseLogging.repository.LogExerciseRepository
import com.application.continuex.features.activity_logging.exerciseLogging.viewModel.FindExerciseViewModel
import com.application.continuex.features.activity_logging.exerciseLogging.viewModel.LogExerciseViewModel
import com.application.continuex.features.activity_logging.foodLogging.repository.FindFoodRepository
import com.application.continuex.features.activity_logging.foodLogging.repository.LogFoodRepository
import com.application.continuex.features.activity_logging.foodLogging.viewModel.FindFoodViewModel
import com.application.continuex.features.activity_logging.foodLogging.viewModel.LogFoodViewModel
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateRepository
import com.application.continuex.features.appFirmwareUpdateBlockers.AppUpdateViewModel
import com.application.continuex.features.ble.BLEViewModel
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.DeviceStateNotifier
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWMetricRepository
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.calendar.repo.HomeCalendarRepository
import com.application.continuex.features.calendar.viewmodel.CalendarViewModel
import com.application.continuex.features.livePage.viewmodel.LiveMetricsViewModel
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.LoginViewModel
import com.application.continuex.features.login.repository.LoginRepository
import com.application.continuex.features.main.home.HomePageViewModel
import com.application.continuex.features.main.home.HomeViewModel
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.features.main.home.sleep.SleepDetailViewModel
import com.application.continuex.features.main.home.sleep.repository.SleepDetailRepository
import com.application.continuex.features.main.timeline.ui.viewmodel.TimelineViewModel
import com.application.continuex.features.mood_logs.data.repo.MoodLogRepo
import com.application.continuex.features.mood_logs.presentation.viewmodel.MoodLogViewmodel
import com.application.continuex.features.onboarding.BioscopeOnboardingViewModel
import com.application.continuex.features.onboarding.OnBoardingQuestionsRepository
import com.application.continuex.features.ota.list.FirmwareListViewModel
import com.application.continuex.features.ota.network.FirmwareOTARepo
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeViewModel
import com.application.continuex.features.otp.OTPVerificationViewModel
import com.application.continuex.features.period_logging.data.repo.PeriodTrackerRepository
import com.application.continuex.features.period_logging.ui.viewmodel.PeriodLoggingOnboardingViewModel
import com.application.continuex.features.period_logging.ui.viewmodel.PeriodLoggingTrackerViewModel
import com.application.continuex.features.personal_information_page.PersonalInformationViewModel
import com.application.continuex.features.personal_information_page.UserProfileRepository
import com.application.continuex.features.splash.SplashViewModel
import com.application.continuex.features.supportticket.TicketRepository
import com.application.continuex.features.supportticket.TicketViewModel
import com.application.continuex.features.trackerDetails.DeviceInfoViewModel
import com.application.continuex.features.trend.TrendRepository
import com.application.continuex.features.trend.TrendViewModel
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.features.workout_mode.ui.WorkoutViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A top-level val only describes definitions; nothing here is constructed until Koin loads the
 * module and a ViewModel is requested.
 */
val viewModelModule = module {
    // The explicit type argument on each get makes Koin resolve exactly that type. If a
    // constructor parameter's type changes so it no longer accepts the resolved object, the
    // mismatch fails at compile time instead of injecting the wrong object.
    viewModel { SplashViewModel(get<AppPreferences>()) }
    viewModel {
        LoginViewModel(
            get<LoginRepository>(),
            get<FCMTokenSyncManager>(),
            get<AppPreferences>()
        )
    }
    viewModel {
        // Nine dependencies are passed by position. Every argument has a distinct type, so
        // reordering the constructor without updating this list makes compilation fail rather than
        // misinject.
        TrendViewModel(
            get<TrendRepository>(),
            get<HomeCalendarRepository>(),
            get<HomeRepository>(),
            get<FWMetricDao>(),
            get<FWAggregateMetricDao>(),
            get<DeviceStateNotifier>(),
            get<TimeProvider>(),
            get<AppPreferences>(),
            get<FWMetricRepository>()
        )
    }
    viewModel {
        // BLEViewModel reads the scan and connection flows of BleRepository (BLEManager), while
        // DeviceInfoViewModel, the firmware ViewModels and WorkoutViewModel use CNBleManager.
        BLEViewModel(
            get<BleRepository>(),
            get<DataSyncManager>()
        )
    }
    // A new DeviceInfoViewModel is built per owner, but the CNBleManager it receives comes from
    // the container, so that definition's lifetime applies here.
    viewModel { DeviceInfoViewModel(get<CNBleManager>()) }
    viewModel {
        // Takes the same three types as LoginViewModel, but with AppPreferences second and
        // FCMTokenSyncManager third to match this constructor's order. Copying the Login block
        // here would not compile.
        OTPVerificationViewModel(
            get<LoginRepository>(),
            get<AppPreferences>(),
            get<FCMTokenSyncManager>()
        )
    }

    viewModel {
        PersonalInformationViewModel(
            get<AppPreferences>(),
            UserProfileRepository(),
            get<BleRepository>(),
            get<HomeRepository>()
        )
    }
    viewModel {
        SleepDetailViewModel(
            get<SleepDetailRepository>(),
            get<HomeCalendarRepository>(),
            get<TimeProvider>()
        )
    }

    viewModel {
        FindExerciseViewModel(
            get<FindExerciseRepository>(),
            get<DeviceStateNotifier>()
        )
    }
    viewModel {
        LogExerciseViewModel(
            get<LogExerciseRepository>(),
            get<HomeRepository>()
        )
    }

    // ── Food Logging ────────────────────────────────────────────────────
    viewModel {
        // Depends only on its repository, unlike FindExerciseViewModel, which also receives
        // DeviceStateNotifier.
        FindFoodViewModel(
            get<FindFoodRepository>()
        )
    }
    viewModel {
        LogFoodViewModel(
            get<LogFoodRepository>(),
            get<HomeRepository>()
        )
    }

    viewModel {
        LogDetailViewModel(
            get<LogDetailRepository>(),
            get<HomeRepository>()
        )
    }

    // ── Firmware OTA ─────────────────────────────────────────────────────────
    viewModel {
        // Both firmware ViewModels resolve FirmwareOTARepo and CNBleManager from the container, so
        // whether they see the same objects depends on how those types are defined there.
        FirmwareListViewModel(
            get<FirmwareOTARepo>(),
            get<CNBleManager>()
        )
    }
    viewModel {
        FirmwareUpgradeViewModel(
            get<FirmwareOTARepo>(),
            get<CNBleManager>()
        )
    }
    viewModel {
        // The only ViewModel in this module given FCMEventBus or DeviceScreenClassifier, so a
        // change to either type's definition affects this screen alone among these ViewModels.
        HomePageViewModel(
            get<FWMetricDao>(),
            get<DeviceStateNotifier>(),
            get<FWAggregateMetricDao>(),
            get<TimeProvider>(),
            get<DeviceScreenClassifier>(),
            get<AppPreferences>(),
            get<FWMetricRepository>(),
            get<HomeRepository>(),
            get<FCMEventBus>()
        )
    }
    viewModel {
        // Gets device data through BleRepository, as BLEViewModel and PersonalInformationViewModel
        // do, rather than through CNBleManager.
        LiveMetricsViewModel(
            get<FWMetricDao>(),
            get<FWAggregateMetricDao>(),
            get<TimeProvider>(),
            get<BleRepository>(),
            get<HomeRepository>()
        )
    }
    viewModel {
        // CalendarViewModel and HomeViewModel take identical argument lists, yet Koin keys
        // definitions by class, so each stays a separate ViewModel type with its own instance per
        // owner.
        CalendarViewModel(
            get<HomeCalendarRepository>(),
            get<TimeProvider>()
        )
    }
    viewModel {
        HomeViewModel(
            get<HomeCalendarRepository>(),
            get<TimeProvider>()
        )
    }
    viewModel {
        // TimeProvider is resolved from the container here as in the other ViewModels, so all of
        // them read time from whichever provider that definition supplies.
        TicketViewModel(
            get<TicketRepository>(),
            get<TimeProvider>()
        )
    }
    viewModel {
        ActivityListViewModel(
            get<HomeRepository>(),
            get<TimeProvider>()
        )
    }
    viewModel { AppUpdateViewModel(get<AppUpdateRepository>()) }



    viewModel {
        MoodLogViewmodel(
            get<MoodLogRepo>(),
            get<HomeRepository>(),
            get<TimeProvider>()
        )
    }

    viewModel {
        // Receives both CNBleManager and FWMetricDao, so it depends on the device manager and on
        // the stored metric table at once; either missing definition stops it from being created.
        WorkoutViewModel(
            get<CNBleManager>(),
            get<DeviceStateNotifier>(),
            get<AppPreferences>(),
            get<FWMetricDao>(),
            get<TimeProvider>()
        )
    }

    viewModel {
        // Each of the two period ViewModels constructs its own PeriodTrackerRepository, so state
        // held inside one repository object is not visible to the other. HomeRepository and
        // TimeProvider still come from the container.
        PeriodLoggingOnboardingViewModel(
            get<TimeProvider>(),
            PeriodTrackerRepository(),
            get<HomeRepository>()
        )
    }

    viewModel {
        // This is a second, separate PeriodTrackerRepository, not the onboarding ViewModel's
        // object, even when both screens are alive at once.
        PeriodLoggingTrackerViewModel(
            get<TimeProvider>(),
            PeriodTrackerRepository(),
            get<HomeRepository>()
        )
    }
    viewModel {
        // Needs nothing but DeviceStateNotifier, so this screen can be created without any
        // repository definitions being loaded.
        TimelineViewModel(get<DeviceStateNotifier>())
    }
    viewModel {
        // OnBoardingQuestionsRepository is resolved by type like the others, so its definition
        // must be loaded before this onboarding screen is first requested.
        BioscopeOnboardingViewModel(
            get<OnBoardingQuestionsRepository>(),
            get<HomeRepository>()
        )
    }
}
