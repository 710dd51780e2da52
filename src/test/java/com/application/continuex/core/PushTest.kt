/*
 * Builds FCMService with Robolectric and feeds it RemoteMessages built from Bundles with the keys
 * FCM delivers. A message with a notification payload must post a notification whose tap opens
 * DeeplinkActivity, which then routes to the link's screen. A data-only home_refresh message must
 * post nothing and make HomePageViewModel load home. A new token must reach Backend and be stored
 * as lastSyncedFCMToken.
 */
package com.application.continuex.core

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.AppTestRunner
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.deeplink.DeeplinkActivity
import com.application.continuex.core.fcm.FCMService
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.main.home.HomePageViewModel
import com.application.continuex.features.trend.TrendActivity
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Messages and tokens handed to FCMService as the platform hands them. */
@RunWith(AppTestRunner::class)
class PushTest {
    private val app = ApplicationProvider.getApplicationContext<ContinueApplication>()
    /**
     * A getter, so each read sees the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Also a getter: each use builds and creates a fresh FCMService.
     */
    private val service get() = Robolectric.buildService(FCMService::class.java).create().get()

    @After fun tearDown() = stopKoin()

    /** A message as it arrives: data keys plus, for a shown one, the notification payload. */
    private fun message(deepLink: String, title: String? = null, body: String? = null) = RemoteMessage(Bundle().apply {
        putString("deep_link", deepLink)
        // gcm.n.e set to "1" marks a notification payload with its title and body. Without a body
        // the message is data-only.
        if (body != null) { putString("gcm.n.e", "1"); putString("gcm.n.title", title); putString("gcm.n.body", body) }
    })

    @Test
    fun notificationOpensItsDeepLink() {
        // On newer API levels a notification is shown only with POST_NOTIFICATIONS granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service.onMessageReceived(message("continuex://trends?id=hr&page_title=Heart", "Your week", "Heart rate is up"))

        // single fails on zero notifications or on more than one.
        val shown = notifications.single()
        assertEquals("Your week", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Heart rate is up", shown.extras.getString(Notification.EXTRA_TEXT))
        // Sending the content PendingIntent is recorded as a started activity.
        shown.contentIntent.send()
        val tapped = shadowOf(app).nextStartedActivity
        assertEquals(DeeplinkActivity::class.java.name, tapped.component!!.className)
        // The tapped intent is fed back to DeeplinkActivity to check that the link survived the
        // PendingIntent.
        Robolectric.buildActivity(DeeplinkActivity::class.java, tapped).create()
        assertEquals(TrendActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun dataMessageRefreshesHome() {
        signIn("push-home@example.com")
        val home = GlobalContext.get().get<HomePageViewModel>()
        // Null first, so a later Success shows that the message caused the load.
        assertNull(home.homeResponse.value)

        service.onMessageReceived(message("continuex://home_refresh"))

        waitUntil { home.homeResponse.value is NetworkResult.Success }
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun newTokenIsRegisteredWithTheBackend() {
        val user = signIn("push-token@example.com")

        service.onNewToken("fcm-token-1")

        // The test waits until the stored token matches, then reads what Backend received.
        waitUntil { GlobalContext.get().get<AppPreferences>().lastSyncedFCMToken == "fcm-token-1" }
        // single means exactly one registration was recorded for the user.
        val registered = user.fcmTokens.values.single()
        assertEquals("fcm-token-1", registered["fcmToken"].asString)
        assertEquals(user.id, registered["userId"].asString)
    }
}
