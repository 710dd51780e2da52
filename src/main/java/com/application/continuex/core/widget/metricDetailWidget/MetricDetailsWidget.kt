/*
 * Home-screen widget provider that schedules background refreshes through WorkManager and makes a
 * tap on the widget open SplashActivity. On each update it enqueues a one-time WidgetWorker run
 * and a 15-minute periodic one under fixed unique names. It then builds RemoteViews from
 * brain_fuel_widget and pushes them to each widget id. Option changes such as a resize go back
 * through onUpdate for the single affected id, so the scheduling and the view binding both run
 * again.
 */
package com.application.continuex.core.widget.metricDetailWidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.application.continuex.R
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.widget.WidgetConstants
import com.application.continuex.features.splash.SplashActivity

import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent

class MetricDetailsWidget : AppWidgetProvider(), KoinComponent {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Both enqueue calls are inside the loop, so three ids enqueue three times. The unique
        // work names collapse these into one one-time job and one periodic job.
        appWidgetIds.forEach { appWidgetId ->

            refreshWidget()
            refreshWidgetPeriodically()

            val intent = Intent(context, SplashActivity::class.java)
            // Request code 0 and an identical intent give every widget the same PendingIntent,
            // which FLAG_UPDATE_CURRENT reuses. FLAG_IMMUTABLE is required when targeting Android
            // 12 or later.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val views = RemoteViews(context.packageName, R.layout.brain_fuel_widget)

            views.setOnClickPendingIntent(R.id.widgetContainer, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    private fun refreshWidgetPeriodically() {
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        val workrequest = PeriodicWorkRequest.Builder(
            WidgetWorker::class.java, 15, TimeUnit.MINUTES
        ).build()
        // KEEP leaves an existing periodic job and its timer untouched. The name is shared with
        // MetricDetailsWidgetSmall, so both providers drive one periodic job.
        WorkManager.getInstance(ContinueApplication.context)
            .enqueueUniquePeriodicWork(
                WidgetConstants.PERIODIC_WIDGET_REFRESH,
                ExistingPeriodicWorkPolicy.KEEP,
                workrequest
            )
        Log.d("BrainFuelWidget", "Periodic widget refresh scheduled")
    }

    private fun refreshWidget(){
        Log.d("BrainFuelWidget", "One widget refresh scheduled")
        val workrequest = OneTimeWorkRequest.Builder(WidgetWorker::class.java).build()
        // REPLACE cancels a still-pending one-time refresh, so a burst of updates leaves only the
        // latest request.
        WorkManager.getInstance(ContinueApplication.context)
            .enqueueUniqueWork(
                WidgetConstants.ONETIME_WIDGET_REFRESH,
                ExistingWorkPolicy.REPLACE,
                workrequest
            )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        onUpdate(
            context, appWidgetManager,
            intArrayOf(appWidgetId)
        )
    }

}
