/*
 * Routes an incoming deep link to a screen and then closes itself without showing any UI. The link
 * comes from the string extra set by newIntent or, when that extra is missing or empty, from the
 * intent's data URI. The URI host picks a handler, which reads query parameters through
 * parseQueryParams and starts the target activity with them. Time values missing from a link
 * default to the current time from the injected TimeProvider, and unrecognised or absent hosts
 * open the main tab screen.
 */
package com.application.continuex.core.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.application.continuex.extensions.toDoubleSafe
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.application.continuex.features.activity_logging.exerciseLogging.activity.LogExerciseActivity
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.onboarding.BioscopeOnboardingActivity
import com.application.continuex.features.onboarding.OnboardingLanding
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeActivity
import com.application.continuex.features.trend.TrendActivity
import com.application.continuex.features.trustedTime.TimeProvider
import com.application.continuex.utils.DateUtils

import org.koin.android.ext.android.inject

import kotlin.LazyThreadSafetyMode

class DeeplinkActivity : AppCompatActivity() {

    /**
     * Resolved through Koin on first access, which happens only in the trends and tabs handlers.
     */
    private val timeProvider: TimeProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object {

        private const val DEEP_LINK_KEY = "deep_link"

        // deep link parameters
        const val PARAMETER_PAGE_TITLE = "page_title"
        const val PARAMETER_ID = "id"
        const val PARAMETER_START_TIME = "start_time"
        const val PARAMETER_END_TIME = "end_time"
        const val PARAMETER_ACTIVITY_ID = "activity_id"
        const val PARAMETER_FORM_TYPE = "form_type"
        const val PARAMETER_TIME_OFFSET = "time_offset"
        const val PARAMETER_TAB_ID = "tab_id"

        const val DEEPLINK_TRENDS = "trends"
        const val DEEPLINK_ADD_ACTIVITY = "add_activity"
        const val DEEPLINK_SAVE_ACTIVITY = "save_activity"
        const val DEEPLINK_FIRMWARE_UPDATE = "firmware_update"
        const val DEEPLINK_BIOSCOPE_ONBOARDING = "bioscope_onboarding"
        const val DEEPLINK_TABS = "tabs"
        const val DEEPLINK_SLEEP_DETAILS = "sleep_details"

        const val TAB_SLEEP = "sleep"

        // A null deepLink stores a null extra, so handleDeeplink falls back to the intent's own
        // data URI.
        fun newIntent(context: Context, deepLink: String? = null): Intent {
            val intent = Intent(context, DeeplinkActivity::class.java)
            intent.putExtra(DEEP_LINK_KEY, deepLink)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleDeeplink()
        // finish runs right after the handler starts its target, so this activity does not stay
        // behind it; a tabs link whose tab is not sleep starts nothing and the activity just
        // closes.
        finish()
    }

    private fun handleDeeplink() {
        // An empty or missing extra falls back to the intent's data URI
        val deepLinkUrl = intent?.extras?.getString(DEEP_LINK_KEY)?.takeIf { it.isNotEmpty() }?.let {
            Uri.parse(it)
        } ?: intent.data
        // Only the host is matched, by exact case-sensitive equality; path and scheme are ignored,
        // and a null URI takes the else branch.
        when (deepLinkUrl?.host) {
            DEEPLINK_TRENDS -> redirectToTrendsActivity(deepLinkUrl)
            DEEPLINK_ADD_ACTIVITY -> redirectToAddActivity(deepLinkUrl)
            DEEPLINK_SAVE_ACTIVITY -> redirectToSaveActivity(deepLinkUrl)
            DEEPLINK_FIRMWARE_UPDATE -> redirectToFirmwareActivity(deepLinkUrl)
            DEEPLINK_BIOSCOPE_ONBOARDING -> redirectToBioscopeOnboardingActivity(deepLinkUrl)
            DEEPLINK_TABS -> handleTabNavigation(deepLinkUrl)
            // Opens the sleep tab with no time, so sleepTabTime stays null.
            DEEPLINK_SLEEP_DETAILS -> redirectToMainActivity(true)
            else -> redirectToMainActivity()
        }
    }

    private fun handleTabNavigation(
        deepLinkUrl: Uri?,
    ) {
        val params = deepLinkUrl.parseQueryParams()

        val tab = params?.get(PARAMETER_TAB_ID) ?: ""
        val timeOffset =
            params?.get(PARAMETER_TIME_OFFSET)?.toDoubleSafe()?.toLong() ?: timeProvider.getTimeMilli()

        when (tab) {
            TAB_SLEEP -> redirectToMainActivity(true, timeOffset)
            else -> return
        }
    }

    private fun redirectToBioscopeOnboardingActivity(deepLinkUrl: Uri?) {
        val params = deepLinkUrl.parseQueryParams()
        // toString on a missing value gives the text "null", which then takes the else branch
        // below.
        val formType = params?.get(PARAMETER_FORM_TYPE).toString()

        // Only the exact text user_persona opens OnboardingLanding; any other value is passed on
        // as the form type.
        if(formType == "user_persona") {
            val intent = Intent(this, OnboardingLanding::class.java)
            startActivity(intent)
        } else {
            BioscopeOnboardingActivity.startActivity(this, formType)
        }
    }

    private fun redirectToTrendsActivity(deepLinkUrl: Uri?) {
        val params = deepLinkUrl.parseQueryParams()

        val timeOffset =
            params?.get(PARAMETER_TIME_OFFSET)?.toDoubleSafe()?.toLong() ?: timeProvider.getTimeMilli()
        val pageTitle = params?.get(PARAMETER_PAGE_TITLE) ?: ""
        val id = params?.get(PARAMETER_ID) ?: ""

        TrendActivity.start(
            this, TrendActivity.TrendStarter(
                metricType = id,
                metricLabel = pageTitle,
                timeStamp = timeOffset,
                isToday = DateUtils.isSameDay(timeOffset, timeProvider.getTimeMilli())
            )
        )
    }

    private fun redirectToAddActivity(deepLinkUrl: Uri?) {
        val params = deepLinkUrl.parseQueryParams()
        val startTime = params?.get(PARAMETER_START_TIME)
        val endTime = params?.get(PARAMETER_END_TIME)
        // A non-integer start_time or end_time is passed as null, as are absent values.
        return FindExerciseActivity.start(this, startTime?.toLongOrNull(), endTime?.toLongOrNull())
    }

    private fun redirectToFirmwareActivity(deepLinkUrl: Uri?) {
        val params = deepLinkUrl.parseQueryParams()
        // Parameter names here are literals, not companion constants; hard_update becomes true
        // only for "true" in any letter case, false for other text and null when absent.
        val firmwareVersion =
            FirmwareRelease(
                params?.get("version"),
                params?.get("device_type"),
                params?.get("release_type"),
                params?.get("hard_update")?.toBoolean()
            )
        FirmwareUpgradeActivity.start(this, firmwareVersion)
    }

    private fun redirectToSaveActivity(deepLinkUrl: Uri?) {
        val params = deepLinkUrl.parseQueryParams()
        val pageTitle = params?.get(PARAMETER_PAGE_TITLE)
        val activityId = params?.get(PARAMETER_ACTIVITY_ID)
        val startTime = params?.get(PARAMETER_START_TIME)
        val endTime = params?.get(PARAMETER_END_TIME)
        // A missing page_title or activity_id reaches LogExerciseActivity as the text "null"
        // through toString.
        return LogExerciseActivity.start(
            this,
            pageTitle.toString(),
            activityId.toString(),
            startTime?.toLongOrNull(),
            endTime?.toLongOrNull()
        )
    }

    fun Uri?.parseQueryParams(): Map<String, String>? {
        // A null URI gives a null map; each name maps to its first value, and a null from
        // getQueryParameter is stored as an empty string.
        return this?.queryParameterNames?.associateWith { getQueryParameter(it) ?: "" }
    }

    private fun redirectToMainActivity(openSleepTab: Boolean = false, sleepTabTime: Long? = null) {
        // With the defaults this opens the main screen on its normal tab with no time.
        MainTabActivity.start(this,openSleepTab,sleepTabTime)
    }
}
