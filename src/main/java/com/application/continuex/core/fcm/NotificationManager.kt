package com.application.continuex.core.fcm

import android.Manifest
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.application.continuex.R
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.deeplink.DeeplinkActivity

object NotificationManager {

    /**
     * Every notification uses this one id, so a new one replaces the previous one in the drawer
     * instead of stacking.
     */
    private const val NOTIFICATION_ID = 0

    /**
     * This method creates the default notification channel.
     */
    fun createChannels() {

        val channel = NotificationChannel(
            FCMService.DEFAULT_NOTIFICATION_CHANNEL_ID,
            "Continue Notifications",
            android.app.NotificationManager.IMPORTANCE_HIGH
        )

        // Creating a channel that already exists with this id does not reset settings the user
        // changed.
        ContinueApplication.context.getSystemService(android.app.NotificationManager::class.java)
            ?.createNotificationChannel(channel)
    }

    /**
     * This method is for constructing and sending a [FCMService.DEFAULT_NOTIFICATION_CHANNEL_ID] channel notification.
     *
     * @param title the title of the notification
     * @param messageBody The message intended to be posted.
     * @param applicationContext The context required to send notification.
     * @param deepLink Deep link uri if its an deep link notification.
     */
    fun sendNotification(
        title: String,
        messageBody: String,
        applicationContext: Context,
        deepLink: String? = null
    ) {

        // Without notification permission the message is dropped, not queued.
        if (ActivityCompat.checkSelfPermission(
                applicationContext, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) return

        val contentIntent = DeeplinkActivity.newIntent(applicationContext, deepLink)

        // The request code is always the same id, so the pending intents share one identity and
        // FLAG_UPDATE_CURRENT puts this notification's deep link into the existing entry.
        val contentPendingIntent = PendingIntent.getActivity(
            applicationContext,
            NOTIFICATION_ID,
            contentIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
        )

        val builder =
            NotificationCompat.Builder(applicationContext, FCMService.DEFAULT_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo_icon)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setContentIntent(contentPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(applicationContext)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }
}
