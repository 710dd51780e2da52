/*
 * Keeps the signed-in user's session and a set of app flags in one private SharedPreferences file,
 * reached through a single process-wide instance. String values are written through setString,
 * which applies asynchronously, while Boolean values go through setBoolean, which commits
 * synchronously and yields whether the write succeeded. The firmware beta metrics object is stored
 * as a JSON string and parsed back on read. The properties at the end call the get/set functions,
 * so both forms read and write the same keys. clearPreferences removes every key at once, after
 * which each getter falls back to its default.
 */
package com.application.continuex.features.login

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.features.appFirmwareUpdateBlockers.FirmwareBetaMetrics
import com.google.gson.Gson

class AppPreferences(context: Context) {
    companion object {
        private const val PREFS_NAME = "auth_preferences"
        private const val KEY_AUTH_TOKEN = "access_token"
        private const val KEY_REFRESH_TOKEN = "refresh_token"
        private const val KEY_USER_ID = "user_id"
        private const val KEY_EMAIL = "email"
        private const val KEY_DOB = "user_dob"
        private const val KEY_MOOD_CHECKING_TIMESTAMP = "mood_checkin_timestamp"
        private const val KEY_CHUCKER_ENABLED = "chucker_enabled"
        private const val KEY_SYNC_WITH_BE = "sync_with_be_enabled"
        /**
         * Public, like LAST_BLE_ADDRESS and SHOULD_COLLECT_RAW_DATA, so outside code can pass it
         * straight to the public getString.
         */
        const val KEY_LAST_SYNCED_FCM_TOKEN = "last_synced_fcm_token"
        private const val KEY_IS_ADMIN = "is_admin"
        private const val KEY_L1_DATA_BACK_FILLED = "l1_data_back_filled"
        private const val KEY_USER_NAME = "user_name"
        private const val KEY_SHOW_ONBOARDING = "show_onboarding"
        private const val KEY_SHOW_PERIOD_TRACKER = "show_period_tracker"
        private const val KEY_FIRST_PERIOD_LOGGED = "first_period_logged"
        private const val KEY_TABS_DATA = "tabs_data"
        private const val KEY_SELECTED_TAB_ID = "selected_tab_id"
        const val LAST_BLE_ADDRESS = "last_ble_address"
        const val SHOULD_COLLECT_RAW_DATA = "should_collect_raw_data"
        private const val KEY_FIRMWARE_BETA_METRICS_SESSION = "firmware_beta_metrics_session"
        /**
         * Volatile so that an instance published by one thread is seen by the unlocked first read
         * in getInstance on other threads.
         */
        @Volatile
        private var INSTANCE: AppPreferences? = null

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both saw null from each building one. The application
         * context is stored rather than the caller's, and context arguments on later calls are
         * ignored.
         */
        fun getInstance(context: Context): AppPreferences {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppPreferences(context.applicationContext).also {
                    INSTANCE = it
                }
            }
        }
    }
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * apply updates the in-memory map at once and writes to disk in the background, so this
     * returns nothing and a failed disk write is not reported.
     */
    private fun setString(key: String, value: String) =
        sharedPreferences.edit().putString(key, value).apply()

    /**
     * Passing null serializes to the JSON text null, which Gson parses back to null on read, so it
     * reads the same as having nothing stored.
     */
    fun setFirmwareBetaMetrics(data: FirmwareBetaMetrics?) {
        sharedPreferences.edit {
            putString(KEY_FIRMWARE_BETA_METRICS_SESSION, NetworkManager.gson.toJson(data))
        }
    }

    // Returns null when nothing is stored or the stored JSON cannot be parsed
    fun getFirmwareBetaMetrics(): FirmwareBetaMetrics? = sharedPreferences
        .getString(KEY_FIRMWARE_BETA_METRICS_SESSION, null)
        ?.takeIf { it.isNotBlank() }
        ?.let {
            // Any exception thrown while parsing is swallowed here, so a malformed entry yields
            // null on every read until it is overwritten.
            runCatching {
                Gson().fromJson(it, FirmwareBetaMetrics::class.java)
            }.getOrNull()
        }

    /**
     * Works for any key, including the public constants, and returns null when the key is absent.
     */
    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /**
     * commit writes synchronously and returns success; setters with block bodies discard that
     * result, while expression-bodied ones such as setChuckerEnabled return it to their caller.
     */
    private fun setBoolean(key: String, value: Boolean) =
        sharedPreferences.edit().putBoolean(key, value).commit()

    /**
     * An absent key reads as false, which holds for every flag except the two that call
     * sharedPreferences directly with a true default.
     */
    private fun getBoolean(key: String): Boolean = sharedPreferences.getBoolean(key, false)

    fun setTabData(tabs:String) = setString(KEY_TABS_DATA, tabs)
    fun setSelectedTabId(id: String) = setString(KEY_SELECTED_TAB_ID, id)
    fun getSelectedTabId(): String? = getString(KEY_SELECTED_TAB_ID)
    fun setShowPeriodTracker(show: Boolean) { setBoolean(KEY_SHOW_PERIOD_TRACKER, show) }
    fun getShowPeriodTracker(): Boolean = getBoolean(KEY_SHOW_PERIOD_TRACKER)
    fun setFirstPeriodLogged(logged: Boolean) { setBoolean(KEY_FIRST_PERIOD_LOGGED, logged) }
    fun getFirstPeriodLogged(): Boolean = getBoolean(KEY_FIRST_PERIOD_LOGGED)
    fun getTabsData(): String? = getString(KEY_TABS_DATA)
    fun setAuthToken(token: String) = setString(KEY_AUTH_TOKEN, token)
    fun getAuthToken(): String? = getString(KEY_AUTH_TOKEN)
    fun setRefreshToken(refreshToken: String) = setString(KEY_REFRESH_TOKEN, refreshToken)
    fun getRefreshToken(): String? = getString(KEY_REFRESH_TOKEN)
    fun setUserId(token: String) = setString(KEY_USER_ID, token)
    fun getIsAdmin(): Boolean = getBoolean(KEY_IS_ADMIN)
    fun setIsAdmin(isAdmin: Boolean) { setBoolean(KEY_IS_ADMIN, isAdmin) }
    fun hasL1DataBeenBackFilled(): Boolean = getBoolean(KEY_L1_DATA_BACK_FILLED)
    fun setL1DataBackFillStatus(l1DataBackFilled: Boolean) { setBoolean(KEY_L1_DATA_BACK_FILLED, l1DataBackFilled) }
    fun getUserId(): String? = getString(KEY_USER_ID)
    fun setUserName(name: String) = setString(KEY_USER_NAME, name)
    fun getUserName(): String? = getString(KEY_USER_NAME)
    fun setDob(dob: String) = setString(KEY_DOB, dob)
    fun getDob(): String? = getString(KEY_DOB)
    /**
     * Stored as decimal text, so 1234 is saved as "1234" and read back through getString.
     */
    fun setMoodCheckinTimeStamp(timeStamp : Long) = setString(KEY_MOOD_CHECKING_TIMESTAMP, timeStamp.toString())
    /**
     * toLong throws NumberFormatException if the stored text is not a whole number, including an
     * empty string.
     */
    fun getMoodCheckinTimeStamp(): Long? = getString(KEY_MOOD_CHECKING_TIMESTAMP)?.toLong()
    fun setEmail(token: String) = setString(KEY_EMAIL, token)
    fun getEmail(): String? = getString(KEY_EMAIL)
    fun setChuckerEnabled(enabled: Boolean) = setBoolean(KEY_CHUCKER_ENABLED, enabled)
    fun isChuckerEnabled(): Boolean = getBoolean(KEY_CHUCKER_ENABLED)
    fun setShouldSyncDataWithBE(enabled: Boolean) = setBoolean(KEY_SYNC_WITH_BE, enabled)
    /**
     * Defaults to true, so syncing is on until it is explicitly disabled or after preferences are
     * cleared.
     */
    fun shouldSyncDataWithBE(): Boolean = sharedPreferences.getBoolean(KEY_SYNC_WITH_BE, true)

    /**
     * Both values must be non-empty; an empty string counts the same as a missing one.
     */
    fun isUserLoggedIn(): Boolean {
        val authToken = getAuthToken()
        val userId = getUserId()
        return !authToken.isNullOrEmpty() && !userId.isNullOrEmpty()
    }

    fun getLastSyncedFCMToken(): String? = getString(KEY_LAST_SYNCED_FCM_TOKEN)
    fun setLastSyncedFCMToken(token: String) = setString(KEY_LAST_SYNCED_FCM_TOKEN, token)
    fun getLastConnectedBLEAddress(): String? = getString(LAST_BLE_ADDRESS)
    fun setLastConnectedBLEAddress(address: String) = setString(
        LAST_BLE_ADDRESS, address)
    fun setShouldCollectRawData(shouldCollectRawData: Boolean) = setBoolean(SHOULD_COLLECT_RAW_DATA, shouldCollectRawData)
    fun shouldCollectRawData(): Boolean = getBoolean(SHOULD_COLLECT_RAW_DATA)
    /**
     * Defaults to true, so onboarding shows on a fresh install and again after clearPreferences.
     */
    fun getShowOnboarding(): Boolean = sharedPreferences.getBoolean(KEY_SHOW_ONBOARDING, true)
    fun setShowOnboarding(show: Boolean) { setBoolean(KEY_SHOW_ONBOARDING, show) }
    // Property forms of the accessors above, each on the same key; the JVM names keep them apart
    // from the get/set functions.
    var authToken: String?
        @JvmName("authTokenValue") get() = getAuthToken()
        /**
         * Null is stored as an empty string, so a later read returns "" rather than null, and
         * isUserLoggedIn then reports false.
         */
        @JvmName("authTokenValue") set(value) { setAuthToken(value.orEmpty()) }
    var refreshToken: String?
        @JvmName("refreshTokenValue") get() = getRefreshToken()
        @JvmName("refreshTokenValue") set(value) { setRefreshToken(value.orEmpty()) }
    var userId: String?
        @JvmName("userIdValue") get() = getUserId()
        @JvmName("userIdValue") set(value) { setUserId(value.orEmpty()) }
    var userName: String?
        @JvmName("userNameValue") get() = getUserName()
        @JvmName("userNameValue") set(value) { setUserName(value.orEmpty()) }
    var email: String?
        @JvmName("emailValue") get() = getEmail()
        @JvmName("emailValue") set(value) { setEmail(value.orEmpty()) }
    var dob: String?
        @JvmName("dobValue") get() = getDob()
        @JvmName("dobValue") set(value) { setDob(value.orEmpty()) }
    var isAdmin: Boolean
        @JvmName("isAdminValue") get() = getIsAdmin()
        @JvmName("isAdminValue") set(value) { setIsAdmin(value) }
    var isChuckerEnabled: Boolean
        @JvmName("isChuckerEnabledValue") get() = isChuckerEnabled()
        @JvmName("isChuckerEnabledValue") set(value) { setChuckerEnabled(value) }
    var showOnboarding: Boolean
        @JvmName("showOnboardingValue") get() = getShowOnboarding()
        @JvmName("showOnboardingValue") set(value) { setShowOnboarding(value) }
    var showPeriodTracker: Boolean
        @JvmName("showPeriodTrackerValue") get() = getShowPeriodTracker()
        @JvmName("showPeriodTrackerValue") set(value) { setShowPeriodTracker(value) }
    var firstPeriodLogged: Boolean
        @JvmName("firstPeriodLoggedValue") get() = getFirstPeriodLogged()
        @JvmName("firstPeriodLoggedValue") set(value) { setFirstPeriodLogged(value) }
    var selectedTabId: String?
        @JvmName("selectedTabIdValue") get() = getSelectedTabId()
        /**
         * As with the other String properties, assigning null writes "" instead of removing the
         * key.
         */
        @JvmName("selectedTabIdValue") set(value) { setSelectedTabId(value.orEmpty()) }
    var tabsData: String?
        @JvmName("tabsDataValue") get() = getTabsData()
        @JvmName("tabsDataValue") set(value) { setTabData(value.orEmpty()) }
    var firmwareBetaMetrics: FirmwareBetaMetrics?
        @JvmName("firmwareBetaMetricsValue") get() = getFirmwareBetaMetrics()
        /**
         * Unlike the String properties, null is passed through and stored as JSON null, which
         * reads back as null.
         */
        @JvmName("firmwareBetaMetricsValue") set(value) { setFirmwareBetaMetrics(value) }
    var lastSyncedFCMToken: String?
        @JvmName("lastSyncedFCMTokenValue") get() = getLastSyncedFCMToken()
        @JvmName("lastSyncedFCMTokenValue") set(value) { setLastSyncedFCMToken(value.orEmpty()) }
    var shouldCollectRawData: Boolean
        @JvmName("shouldCollectRawDataValue") get() = shouldCollectRawData()
        @JvmName("shouldCollectRawDataValue") set(value) { setShouldCollectRawData(value) }
    var moodCheckinTimeStamp: Long?
        @JvmName("moodCheckinTimeStampValue") get() = getMoodCheckinTimeStamp()
        /**
         * Assigning null does nothing, so the previous timestamp stays stored; only
         * clearPreferences removes it.
         */
        @JvmName("moodCheckinTimeStampValue") set(value) { value?.let { setMoodCheckinTimeStamp(it) } }

    /**
     * Clears tokens, user details and every flag in one asynchronous edit; the singleton instance
     * is kept and reads the emptied file afterwards.
     */
    fun clearPreferences() = sharedPreferences.edit().clear().apply()
}
