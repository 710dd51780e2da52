/*
 * Refreshes every placed instance of two home-screen widget sizes, large and small, from one
 * background job. doWork fetches a single result and passes it to a per-size update method for
 * each widget id. Each update method builds a fresh RemoteViews in a fixed order. First it fills
 * content from the network result, then overlays the Bluetooth connection state, then attaches the
 * tap intent, and last it pushes the views. A local isError flag carries a failed or loading
 * network result into the connection step, so a connected device does not bring back views the
 * error state hid.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.application.continuex.R
import com.application.continuex.core.logging.Logger
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.splash.SplashActivity

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.flow.first

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Runs under WorkManager as a CoroutineWorker, so doWork and the update methods can suspend while
 * reading flows. The three dependencies are resolved through Koin lazily, on first access.
 */
class WidgetWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Supplies the one fetch made per run. The resulting object is shared by every widget instance
     * of both sizes.
     */
    private val repository: WidgetRepository by inject()
    /**
     * Only its connectionState flow is read here, and only its first emission per widget update.
     */
    private val bleRepository: BleRepository by inject()
    /**
     * Its batteryLevel flow is read only by the large widget, and only while connected.
     */
    private val cnBleManager: CNBleManager by inject()

    override suspend fun doWork(): Result {
        return try {
            Logger.d("Widget worker called - checking all widget instances")

            // One fetch serves both sizes, so all instances show the same data. An exception
            // thrown here skips every widget and ends in the retry branch below.
            val result = repository.fetchBrainFuel()
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)

            // Update brain_fuel_widget (large instances)
            val largeWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(applicationContext, MetricDetailsWidget::class.java)
            )

            if (largeWidgetIds.isNotEmpty()) {
                Logger.d("Found ${largeWidgetIds.size} large widget(s) to update")
                // Ids are updated one after another, and each update suspends on the Bluetooth
                // flows before the next starts.
                for (id in largeWidgetIds) {
                    updateWidget(applicationContext, id, result)
                }
            }

            // Update brain_fuel_widget_small (small instances)
            val smallWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(applicationContext, MetricDetailsWidgetSmall::class.java)
            )

            if (smallWidgetIds.isNotEmpty()) {
                Logger.d("Found ${smallWidgetIds.size} small widget(s) to update")
                for (id in smallWidgetIds) {
                    updateWidgetSmall(applicationContext, id, result)
                }
            }

            // Finding no instances of either size still counts as success. The run only logs here.
            if (largeWidgetIds.isEmpty() && smallWidgetIds.isEmpty()) {
                Logger.d("No widget instances found")
            }

            // Most failures inside the update methods are caught there, so reaching this line does
            // not mean every widget shows data.
            Result.success()
        } catch (e: Exception) {
            Logger.d("Widget worker failed: ${e.message}")
            // Any exception that escapes, such as one from the fetch or from updateAppWidget,
            // makes WorkManager schedule the whole run again. Widgets already pushed in this run
            // are then rebuilt on the next attempt.
            Result.retry()
        }
    }

    /**
     * A null result matches no branch of the when. The layout's XML defaults stay in place, and
     * the connection overlay and click intent are still applied.
     */
    private suspend fun updateWidget(
        context: Context,
        appWidgetId: Int,
        result: NetworkResult<WidgetResponse>?
    ) {

        val manager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.brain_fuel_widget)

        var isError = false

        when (result) {

            is NetworkResult.Success -> {
                try {
                    Logger.d("Success updating widget UI")

                    val widgetResponse = result.data
                    // The timestamp goes to secondsToHumanTime, which divides by 1000, so it is
                    // treated as milliseconds. A missing response or timestamp falls back to the
                    // current time.
                    val updatedTime = widgetResponse?.timestamp?.let {
                        secondsToHumanTime(it)
                    } ?: secondsToHumanTime(System.currentTimeMillis())

                    // Common header updates
                    views.setTextViewText(R.id.tvUpdatedTime, "Updated $updatedTime")

                    val heroMetric = widgetResponse?.heroMetric
                    // A missing hero value shows "--", and a missing title shows as blank.
                    val main_value = heroMetric?.value?.valueText?.text ?: "--"
                    val main_title = heroMetric?.title?.text ?: ""
                    views.setTextViewText(R.id.tv_value, main_value)
                    views.setTextViewText(R.id.tv_footer_2, main_title)

                    val metrics = widgetResponse?.metrics

                    // The header title and metric rows are written only when at least one metric
                    // exists. Otherwise those views keep their layout defaults.
                    if (!metrics.isNullOrEmpty()) {

                        views.setTextViewText(
                            R.id.tvHeaderTitle,
                            widgetResponse.widgetTitle?.normalText?.text ?: ""
                        )

                        //Brain Flow
                        if (metrics.size > 0) {
                            // The first metric fills the brain flow row. A non-empty unit is
                            // appended in parentheses: title "Flow" with unit "%" becomes "Flow
                            // (%)", while an empty unit leaves just "Flow".
                            val brainFlow = metrics[0]
                            val title = brainFlow.title?.text ?: ""
                            val value = brainFlow.value?.valueText?.text ?: ""
                            val unit = brainFlow.value?.unitText?.text ?: ""

                            views.setTextViewText(R.id.tv_brainFlow_title,
                                if (unit.isNotEmpty()) "$title ($unit)" else title)
                            views.setTextViewText(R.id.tv_brainFlow_value, value)
                        }

                        // Metric 2 (only if exists)
                        if (metrics.size > 1) {
                            // The second metric fills the friction row only when the list has two
                            // or more entries. Entries past the second are never shown.
                            val turbulence = metrics[1]
                            val title = turbulence.title?.text ?: ""
                            val value = turbulence.value?.valueText?.text ?: ""
                            val unit = turbulence.value?.unitText?.text ?: ""

                            views.setTextViewText(R.id.tv_friction_title,
                                if (unit.isNotEmpty()) "$title ($unit)" else title)
                            views.setTextViewText(R.id.tv_friction_value, value)
                        }
                    }
                } catch (e: Exception) {
                    Logger.d("Error updating widget UI: ${e.message}")
                    // This rewrites every metric text and hides the content, replacing whatever
                    // the try block had already set on these views.
                    applyErrorState(views, "Unable to fetch status")
                }
            }

            is NetworkResult.Error -> {
                Logger.d("Widget: in else")
                // Error and Loading both set isError, so the connected branch below keeps the
                // error layout and does not restore the metric views.
                isError = true
                applyErrorState(views, "Unable to fetch status")
            }

            is NetworkResult.Loading -> {
                Logger.d("Widget: in else")
                isError = true
                applyErrorState(views, "Loading data....")
            }

            else -> {

            }
        }
        // The connection check runs after the content step, so a disconnected device replaces even
        // a successful result with "Device not connected".
        try {
            val connectionStatusLevel = bleRepository.connectionState.first()
            Logger.d("widget : connection status level try $connectionStatusLevel")
            if (connectionStatusLevel != BleRepository.ConnectionState.Connected) {
                applyErrorState(views, "Device not connected")
            }else{
                // The connected indicator is set only here. Every error state switches it to the
                // disconnected drawable.
                views.setImageViewResource(R.id.ble_connection_indicator, R.drawable.status_indicator)
                // The normal background and content visibilities are restored only when the
                // network step did not fail. This undoes nothing applyErrorState set after a good
                // result.
                if (!isError) {
                    views.setInt(
                        R.id.widgetContainer,
                        "setBackgroundResource",
                        R.drawable.background_widget_card
                    )
                    views.setViewVisibility(R.id.metricsContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.glideScoreContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.tv_error, View.GONE)
                    views.setViewVisibility(R.id.tvHeaderTitle, View.VISIBLE)
                    views.setViewVisibility(R.id.tvUpdatedTime, View.VISIBLE)
                }

                // Battery level is only shown while the device is connected
                try {
                    // Because the network error state runs earlier, a connected device still gets
                    // its battery label here. For example, an Error result followed by a level of
                    // 57 shows "57%" beside the error message.
                    val batteryLevel = cnBleManager.batteryLevel.first()
                    Logger.d("widget : battery level try $batteryLevel")

                    // -1 hides the label, and any other value is shown with a percent sign.
                    if (batteryLevel == -1) {
                        views.setViewVisibility(R.id.tvBatteryLevel, View.GONE)
                    }else{
                        views.setTextViewText(R.id.tvBatteryLevel,"$batteryLevel%")
                        views.setViewVisibility(R.id.tvBatteryLevel, View.VISIBLE)
                    }

                } catch (e: Exception) {
                    Logger.d("Error collecting battery level: ${e.message}")
                    views.setViewVisibility(R.id.tvBatteryLevel, View.GONE)
                }
            }

        } catch (e: Exception) {
            // If the connection flow throws, the large widget keeps whatever the content step
            // produced, with no connection overlay and no battery update.
            Logger.d("Error collecting connection state: ${e.message}")
        }

        // Widget click → open app
        val intent = Intent(context, SplashActivity::class.java)
        // Request code 0 and an identical intent are used for every widget id, so all instances
        // share one PendingIntent. FLAG_UPDATE_CURRENT reuses it, and FLAG_IMMUTABLE is required
        // for apps targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        views.setOnClickPendingIntent(R.id.widgetContainer, pendingIntent)

        // Sends the whole RemoteViews for this id. Any view this pass did not set falls back to
        // the layout's XML defaults rather than keeping an earlier value.
        manager.updateAppWidget(appWidgetId, views)
    }


    // Error UI for the large widget
    private fun applyErrorState(views: RemoteViews, message: String = "Device not connected") {
        // Switches the large widget to its error look. Metrics become INVISIBLE, which keeps their
        // space, while the glide score is collapsed with GONE. Every value and label is reset, so
        // text written earlier in the same pass never stays visible under an error.
        views.setInt(
            R.id.widgetContainer,
            "setBackgroundResource",
            R.drawable.background_widget_card_error
        )
        views.setImageViewResource(R.id.ble_connection_indicator, R.drawable.status_indicator_disconnected)

        // Show error message
        views.setTextViewText(R.id.tv_error, message)

        // Hide metrics
        views.setViewVisibility(R.id.metricsContainer, View.INVISIBLE)
        views.setViewVisibility(R.id.glideScoreContainer, View.GONE)
        views.setViewVisibility(R.id.tv_error, View.VISIBLE)
        views.setViewVisibility(R.id.tvHeaderTitle, View.INVISIBLE)
        views.setViewVisibility(R.id.tvUpdatedTime, View.INVISIBLE)

        // Hidden here, but the battery label is set visible again later in updateWidget if the
        // device is connected.
        views.setViewVisibility(R.id.tvBatteryLevel, View.GONE)
        // Reset values
        views.setTextViewText(R.id.tv_value, "\u2014")
        views.setTextViewText(R.id.tv_footer_2, "No data")

        // Reset Brain Flow & Turbulence
        views.setTextViewText(R.id.tv_brainFlow_title, "Brain flow")
        views.setTextViewText(R.id.tv_brainFlow_value, "\u2014")

        views.setTextViewText(R.id.tv_friction_title, "Turbulence")
        views.setTextViewText(R.id.tv_friction_value, "\u2014")
    }

    // SMALL WIDGET UPDATE
    private suspend fun updateWidgetSmall(
        context: Context,
        appWidgetId: Int,
        result: NetworkResult<WidgetResponse>?
    ) {
        // Follows the same three steps as updateWidget with some differences. There is no battery
        // or indicator handling, the header uses shortText, and an empty metric list gets explicit
        // dashes. A failed connection check shows an error instead of being ignored.
        val manager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.brain_fuel_widget_small)

        var isError = false
        when (result) {
            is NetworkResult.Success -> {
                try {
                    val widgetResponse = result.data

                    // Update hero section (main value + label)
                    val heroMetric = widgetResponse?.heroMetric
                    // The small layout falls back to "0" for a missing hero value, where the large
                    // one uses "--".
                    val mainValue = heroMetric?.value?.valueText?.text ?: "0"
                    val mainLabel = heroMetric?.title?.text ?: ""

                    views.setTextViewText(R.id.tvMainValue, mainValue)
                    views.setTextViewText(R.id.tvMainLabel, mainLabel)

                    val metrics = widgetResponse?.metrics

                    if (!metrics.isNullOrEmpty()) {

                        views.setTextViewText(R.id.tvHeaderTitle, widgetResponse.widgetTitle?.shortText?.text ?: "")
                        // Metric 1 → BVPM
                        if (metrics.size > 0) {
                            val metric1 = metrics[0]
                            val value = metric1.value?.valueText?.text ?: "\u2014"
                            // This row's label comes from the metric's unit text, not its title.
                            val label = metric1.value?.unitText?.text ?: ""

                            views.setTextViewText(R.id.tvBvpmValue, value)
                            views.setTextViewText(R.id.tvBvpmLabel, label)
                        }

                        // Metric 2 → Friction
                        if (metrics.size > 1) {
                            val metric2 = metrics[1]
                            val value = metric2.value?.valueText?.text ?: "\u2014"
                            // The title is lowercased for the label: "Turbulence" becomes
                            // "turbulence".
                            val label = metric2.title?.text?.lowercase() ?: ""

                            views.setTextViewText(R.id.tvFrictionValue, value)
                            views.setTextViewText(R.id.tvFrictionLabel, label)
                        }
                    } else {
                        // With no metrics, both rows show a dash and an empty label instead of
                        // layout defaults.
                        views.setTextViewText(R.id.tvBvpmValue, "\u2014")
                        views.setTextViewText(R.id.tvBvpmLabel, "")
                        views.setTextViewText(R.id.tvFrictionValue, "\u2014")
                        views.setTextViewText(R.id.tvFrictionLabel, "")
                    }
                    // Ensure all elements visible in success state
                    views.setViewVisibility(R.id.tvMainValue, View.VISIBLE)
                    views.setViewVisibility(R.id.tvMainLabel, View.VISIBLE)
                    views.setViewVisibility(R.id.tvBvpmValue, View.VISIBLE)
                    views.setViewVisibility(R.id.tvBvpmLabel, View.VISIBLE)
                    views.setViewVisibility(R.id.tvFrictionValue, View.VISIBLE)
                    views.setViewVisibility(R.id.tvFrictionLabel, View.VISIBLE)

                } catch (e: Exception) {
                    // Unlike the large widget's catch, this sets isError, so a connected device
                    // will not restore the hidden containers.
                    isError = true
                    Logger.d("Error updating small widget UI: ${e.message}")
                    applySmallErrorState(views, "Unable to fetch status")
                }
            }
            is NetworkResult.Error -> {
                Logger.d("Widget: in else")
                isError = true
                applySmallErrorState(views, "Unable to fetch status")
            }

            is NetworkResult.Loading -> {
                Logger.d("Widget: in else")
                isError = true
                applySmallErrorState(views,"Loading data....")
            }

            else -> {
            }
        }

        // Check Bluetooth connection state before default widget updates
        try {
            val connectionState = bleRepository.connectionState.first()
            Logger.d("widget small: connection state is $connectionState")
            // A connected device with a good result only restores the containers, because the
            // small layout has no battery or indicator handling here.
            if (connectionState == BleRepository.ConnectionState.Connected) {
                if(!isError){
                    views.setInt(R.id.widgetContainer, "setBackgroundResource", R.drawable.background_widget_card)
                    views.setViewVisibility(R.id.tv_error, View.GONE)
                    views.setViewVisibility(R.id.metricsContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.glideScoreContainer, View.VISIBLE)
                    views.setViewVisibility(R.id.tvHeaderTitle, View.VISIBLE)
                }
            } else {
                applySmallErrorState(views, "Device not connected")
            }
        } catch (e: Exception) {
            Logger.d("Error checking BLE connection state: ${e.message}")
            // A flow that throws is shown as an error, whereas the large widget leaves its content
            // as it was in this case.
            applySmallErrorState(views, "Connection check failed")
        }

        // Widget click → open app
        val intent = Intent(context, SplashActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Gives the small widget the same shared PendingIntent as the large one.
        views.setOnClickPendingIntent(R.id.widgetContainer, pendingIntent)
        manager.updateAppWidget(appWidgetId, views)
    }

    /**
     * Error look for the small widget. Metrics collapse with GONE while the glide score keeps its
     * space with INVISIBLE. The labels reset to fixed text rather than to server text.
     */
    private fun applySmallErrorState(views: RemoteViews, message: String = "Device not connected") {
        views.setInt(R.id.widgetContainer, "setBackgroundResource", R.drawable.background_widget_card_error)
        views.setTextViewText(R.id.tv_error, message)
        views.setViewVisibility(R.id.tv_error, View.VISIBLE)

        // Hide metrics in small widget
        views.setViewVisibility(R.id.metricsContainer, View.GONE)

        views.setViewVisibility(R.id.glideScoreContainer, View.INVISIBLE)

        views.setViewVisibility(R.id.tvHeaderTitle, View.INVISIBLE)

        // Reset values
        views.setTextViewText(R.id.tvMainValue, "\u2014")
        views.setTextViewText(R.id.tvMainLabel, "No data")
        views.setTextViewText(R.id.tvBvpmValue, "\u2014")
        views.setTextViewText(R.id.tvBvpmLabel, "bvpm")
        views.setTextViewText(R.id.tvFrictionValue, "\u2014")
        views.setTextViewText(R.id.tvFrictionLabel, "friction")

        // Nothing in this class makes ivMainIcon visible again, so in non-error passes its
        // visibility comes from the layout.
        views.setViewVisibility(R.id.ivMainIcon, View.GONE)
    }

    /**
     * Takes milliseconds and drops the sub-second part through integer division: 1500 becomes 1
     * second. The result is formatted as a 12-hour time with an AM/PM marker, in the device's
     * default zone and locale.
     */
    private fun secondsToHumanTime(milliseconds: Long): String {
        val seconds = milliseconds/1000
        val instant = Instant.ofEpochSecond(seconds)
        val zonedDateTime = instant.atZone(ZoneId.systemDefault())

        val formatter = DateTimeFormatter.ofPattern("h:mm a")

        return zonedDateTime.format(formatter)
    }
}
