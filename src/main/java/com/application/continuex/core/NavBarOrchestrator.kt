/*
 * Keeps the bottom navigation tabs in one StateFlow. At startup it is filled from tab ids saved in
 * preferences, or from a built-in three-tab list, and later from the tabs endpoint. getNavBarTabs
 * fetches once and caches the result. It removes the profile and fab entries, stores
 * period-tracker flags and the tab order in preferences, and selects the first tab. setSelectedTab
 * moves the selection and emits a new TabData. Those saved ids feed the fallback on later starts.
 */
package com.application.continuex.core

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.extensions.isNotNull
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.repository.AssetBlock
import com.application.continuex.features.main.home.repository.TextBlock
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Manages bottom navigation tab operations:
 * - Fetching navigation bar tabs from API
 * - Caching tab data
 * - Managing selected tab state
 * - Controlling feature visibility (beta tab, period tracker)
 */
object NavBarOrchestrator : KoinComponent {
    const val TAB_HOME = "home"
    const val TAB_SLEEP = "sleep"
    const val TAB_STANDINGS = "standings"
    const val TAB_BETA = "beta"
    const val TAB_PROFILE = "profile"
    const val TAB_FAB = "fab"

    private val appPreferences by inject<AppPreferences>()

    val defaultTab = TabData(listOf(
        Tab(id = TAB_HOME, title = TextBlock(text = "Today"), isSelected = true),
        Tab(id = TAB_SLEEP, title = TextBlock(text = "Sleep")),
        Tab(id = TAB_STANDINGS, title = TextBlock(text = "Standings"))
    ))

    // Must be initialized after defaultTab, since the fallback may return it
    var tabDataFlow = MutableStateFlow<NetworkResult<TabData>>(NetworkResult.Success(getFallbackTabData()))

    /**
     * Set only by getNavBarTabs, and also set to fallback data after an error, so a failed fetch
     * is not retried while this object lives.
     */
    var cachedTabData: TabData? = null

    /**
     * Returns false until getNavBarTabs has filled the cache, even if the initial fallback already
     * shows a beta tab.
     */
    fun isBetaTabEnabled() = cachedTabData?.tabs?.any { it.id == TAB_BETA } ?: false

    @Parcelize
    class TabData(
        @SerializedName("tabs")
        val tabs: List<Tab>?
    ) : Parcelable

    /**
     * isSelected is mutated in place, and the cache and the emitted TabData share the same Tab
     * objects, because toMutableList copies only the list.
     */
    @Parcelize
    class Tab(
        @SerializedName("id")
        val id: String?,
        @SerializedName("title")
        val title: TextBlock?,
        @SerializedName("icon")
        val icon: AssetBlock? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("navigation")
        val navigation: Navigation? = null,
        @SerializedName("fab")
        val fabList: FabList? = null,
        var isSelected: Boolean = false
    ) : Parcelable

    @Parcelize
    class Navigation(
        @SerializedName("right")
        val right: NavigationRight?
    ) : Parcelable

    @Parcelize
    class NavigationRight(
        @SerializedName("type")
        val type: String?
    ) : Parcelable

    @Parcelize
    class FabList(
        @SerializedName("items")
        val items: List<FabItems>?
    ) : Parcelable

    @Parcelize
    class FabItems(
        @SerializedName("title")
        val title: TextBlock?,
        @SerializedName("data")
        val data: FabData?
    ) : Parcelable

    @Parcelize
    class FabData(
        @SerializedName("is_onboarded")
        val isOnboarded: Boolean?
    ) : Parcelable

    /**
     * Collectors see Loading and then always a Success, holding either fetched or fallback tabs;
     * Error is never emitted.
     */
    suspend fun getNavBarTabs() {
        if (cachedTabData != null) {
            tabDataFlow.value = NetworkResult.Success(cachedTabData!!)
            return
        }

        tabDataFlow.value = NetworkResult.Loading
        // A response slower than 10 seconds becomes an Error, so it is tracked and replaced by
        // fallback data like any server failure.
        val response = withTimeoutOrNull(10000L) {
            NetworkManager.get("v1/consumer/tabs", TabData::class.java)
        } ?: NetworkResult.Error("Error", "Time Out")

        val result = when (response) {
            is NetworkResult.Error -> {
                Tracker.trackEvent(
                    "api_error", mapOf(
                        "end_point" to "v1/consumer/tabs",
                        "error_message" to response.message,
                        "error_code" to response.code
                    )
                )
                NetworkResult.Success(getFallbackTabData())
            }

            else -> {
                val data = (response as NetworkResult.Success).data
                val mutableList = data.tabs?.toMutableList()
                val fabList = data.tabs?.firstOrNull { it.id == TAB_FAB }
                    ?.fabList?.items
                // The period tracker is found by a fab title containing "Period"; for example,
                // such an item with is_onboarded true sets both showPeriodTracker and
                // firstPeriodLogged to true.
                val periodTrackerItem =
                    fabList?.firstOrNull { it.title?.text?.contains("Period") == true }
                appPreferences.showPeriodTracker = periodTrackerItem.isNotNull()
                appPreferences.firstPeriodLogged =
                    periodTrackerItem?.data?.isOnboarded == true
                // Runs after the fab items were read above; profile and fab never appear as
                // regular tabs.
                mutableList?.removeIf { it.id == TAB_PROFILE || it.id == TAB_FAB }
                // The first remaining tab becomes selected and persisted, replacing any earlier
                // saved selection.
                mutableList?.firstOrNull()?.apply {
                    isSelected = true
                    appPreferences.selectedTabId = id ?: ""
                }
                // For example, tabs home, beta and sleep are stored as "home,beta,sleep"; null ids
                // become empty strings, which the fallback drops.
                appPreferences.tabsData = mutableList?.map { it.id ?: "" }?.joinToString(",") ?: ""
                NetworkResult.Success(TabData(mutableList))
            }
        }

        cachedTabData = result.data
        tabDataFlow.value = result
    }

    /**
     * Requires the flow to hold Success, or the cast throws. A new TabData instance is emitted so
     * the StateFlow sees a changed value even though the flags were mutated on existing objects.
     */
    fun setSelectedTab(id: String) {
        appPreferences.selectedTabId = id
        val mutableList = (tabDataFlow.value as NetworkResult.Success).data.tabs?.toMutableList()
        mutableList?.forEach { tab ->
            tab.isSelected = tab.id == id
        }
        tabDataFlow.value = NetworkResult.Success(TabData(mutableList))
    }

    /**
     * Example: with no saved selection and stored "home,sleep,x", Home comes back selected, Sleep
     * follows and x is dropped. If no id survives, defaultTab is returned. A saved selection
     * matching no stored id leaves no tab selected.
     */
    private fun getFallbackTabData() :TabData{
        val selectedTabId = appPreferences.selectedTabId.takeUnless { it.isNullOrEmpty() } ?: TAB_HOME
        val storedTabs = appPreferences.tabsData
            ?.split(",")
            ?.mapNotNull { getTabFromId(it, it == selectedTabId) }

        return if (storedTabs.isNullOrEmpty())
            defaultTab
        else TabData(storedTabs)
    }

    /**
     * Only these four ids are rebuilt; profile, fab and any other id map to null and are skipped.
     */
    private fun getTabFromId(id: String, isSelected: Boolean) = when (id) {
        TAB_HOME -> Tab(id = TAB_HOME, title = TextBlock(text = "Today"), isSelected = isSelected)
        TAB_SLEEP -> Tab(id = TAB_SLEEP, title = TextBlock(text = "Sleep"), isSelected = isSelected)
        TAB_STANDINGS -> Tab(id = TAB_STANDINGS, title = TextBlock(text = "Standings"), isSelected = isSelected)
        TAB_BETA -> Tab(id = TAB_BETA, title = TextBlock(text = "Beta"), isSelected = isSelected)
        else -> null
    }
}
