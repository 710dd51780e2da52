package com.application.continuex.core.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

/**
 * This class is responsible for handling the receiving of notifications and viewing them in the drawer.
 */
class FCMService : FirebaseMessagingService(), KoinComponent {
    companion object {
        const val DEFAULT_NOTIFICATION_CHANNEL_ID = "CONTINUE_NOTIFICATIONS"
        /**
         * Marker looked for inside a silent push's deep_link value.
         */
        const val SILENT_NOTIF_HOME_REFRESH = "home_refresh"
    }

    private val tokenSyncManager: FCMTokenSyncManager by inject()
    private val fcmEventBus: FCMEventBus by inject()

    /**
     * Override method that intercepts the message received and launches a notification.
     *
     * @param message The FCM [RemoteMessage] received.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // A message carrying a notification payload is shown in the drawer; one without it is
        // treated as a silent push and never shown.
        if (message.notification != null) {
            // A notification with a null body posts nothing, even if it has a title.
            message.notification?.body?.let {
                val title = message.notification?.title ?: "A new notification"
                NotificationManager.sendNotification(
                    title,
                    it,
                    applicationContext,
                    message.data["deep_link"]
                )
            }
        } else {
            handleSilentPushNotification(message.data)
        }
    }

    private fun handleSilentPushNotification(data: Map<String, String>) {
        val deeplink = data["deep_link"]
        // Matches by substring, so any deep link containing "home_refresh" triggers a refresh; a
        // missing deep link does nothing.
        if (deeplink != null && deeplink.contains(SILENT_NOTIF_HOME_REFRESH)) {
            fcmEventBus.emitHomeRefresh()
        }
    }

    /**
     * Override method that handles a newly generated FCM token by passing it to the token sync manager.
     *
     * @param token the new FCM token received.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Token persistence and the skip for an already synced token are left to the sync manager.
        tokenSyncManager.onNewToken(token)
    }
}
