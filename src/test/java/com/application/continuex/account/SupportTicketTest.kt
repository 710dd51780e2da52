/*
 * Raises support tickets through the real ticket activity and checks what reaches the signed-in
 * user's backend record: type, subject, body, metadata, origin and uploaded attachment bytes. The
 * first test attaches a file through the document picker, submits, and follows the list to the
 * ticket's detail. The second starts the activity from a metric card with a screenshot and checks
 * the empty-field toast. The third calls the content-URI copy directly with a failing stream. The
 * pick and waitForUpload helpers are shared by the first two tests.
 */
package com.application.continuex.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.FileProvider
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.extensions.fromContentUriToFile
import com.application.continuex.features.supportticket.SupportTicketActivity
import com.application.continuex.features.supportticket.SupportTicketOrigin
import com.application.continuex.signIn
import com.application.continuex.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubs.backend.User
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.time.Duration

/** A support ticket raised with an attachment, then its detail. */
@RunWith(AppTestRunner::class)
class SupportTicketTest : AccountTest() {
    /**
     * Selects a popup menu item by title: takes the most recently shown popup and calls its click
     * listener with the matching item. first throws if no item has that title.
     */
    private fun pick(title: String) {
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.first { it.title == title }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
    }

    /** Waits until the attachment reached the backend and its loader is gone. */
    private fun waitForUpload(screen: SupportTicketActivity, user: User) {
        // Only the first attachment slot is checked, which is where the single attachment lands.
        val slot = screen.findViewById<ViewGroup>(R.id.ll_attachment_files).getChildAt(0)
        // Both conditions are needed: the bytes on the backend show the upload finished, and the
        // hidden loader shows the screen has caught up.
        waitUntil { user.uploads.values.any { it.bytes != null } && !slot.findViewById<View>(R.id.pb_loader).isShown }
    }

    @Test
    fun ticketIsRaisedWithAnAttachmentAndItsDetailShown() {
        val user = signIn("tickets@example.com")
        // Grants the image and video read permissions before the attach button is used.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val screen = Robolectric.buildActivity(SupportTicketActivity::class.java).setup().get()
        val root = screen.window.decorView
        // The empty-list image shows that the ticket list has loaded with no tickets yet.
        waitUntil { screen.findViewById<View>(R.id.ivEmpty)?.isShown == true }

        screen.findViewById<View>(R.id.btn_raise_ticket).performClick()
        waitUntil { screen.findViewById<View>(R.id.tv_ticket_type)?.isShown == true }
        screen.findViewById<View>(R.id.tv_ticket_type).performClick()
        pick("Issue")
        screen.findViewById<View>(R.id.subjectInput).performClick()
        pick("Missing data")
        screen.findViewById<EditText>(R.id.bodyInput).setText("No steps since noon")

        // A small file in the cache directory serves as the attachment; its bytes are compared
        // with the upload later.
        val log = File(app.cacheDir, "tracker-log.pdf").apply { writeBytes("%PDF-1.4 tracker log".toByteArray()) }
        screen.findViewById<View>(R.id.btn_attach_file).performClick()
        // The attach button must start a document picker, captured here so its result can be fed
        // back.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Exposes the file through the app's FileProvider authority; getUriForFile throws if the
        // cache directory is not among the provider's configured paths.
        val uri = FileProvider.getUriForFile(app, app.packageName + ".fileprovider", log)
        // Delivers RESULT_OK with the file's URI to the activity, as the picker would on a choice.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitForUpload(screen, user)

        screen.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { root.withText("Issue reported successfully") != null }
        // single fails unless exactly one ticket was created.
        val ticket = user.tickets.single()
        assertEquals("ISSUE", ticket["type"].asString)
        assertEquals("Missing data", ticket["subject"].asString)
        assertEquals("No steps since noon", ticket["body"].asString)
        assertTrue(ticket["metadata"].asJsonObject.has("start_time"))
        // The ticket names exactly one attachment path, and the bytes uploaded under that key must
        // equal the file's bytes.
        val key = ticket["attachment_paths"].asJsonArray.single().asString
        assertArrayEquals(log.readBytes(), user.uploads[key]!!.bytes)

        // the success page closes by itself onto the list, where the ticket opens its detail
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitUntil { root.withText("Missing data") != null }
        root.tap("Missing data")
        waitUntil { screen.findViewById<TextView>(R.id.tvBody)?.isShown == true }
        assertEquals("No steps since noon", screen.findViewById<TextView>(R.id.tvBody).text.toString())
        assertEquals("Open", screen.findViewById<TextView>(R.id.tvStatus).text.toString())
        // The detail header shows the ticket id the backend assigned, prefixed with "ID: ".
        assertEquals("ID: ${ticket["ticket_id"].asString}", screen.findViewById<TextView>(R.id.tvId).text.toString())
        waitUntil { root.withText("Event: CREATED") != null }
    }

    @Test
    fun feedbackFromAMetricCardCarriesItsScreenshotAndIsCheckedBeforeSending() {
        val user = signIn("feedback@example.com")
        val shot = File(app.cacheDir, "screen.pdf").apply { writeBytes("%PDF-1.4 screen".toByteArray()) }
        // A bare ComponentActivity is only the context that starts the ticket screen.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        SupportTicketActivity.start(host, SupportTicketActivity.FRAGMENT_RAISE_TICKET, "Feedback",
            FileProvider.getUriForFile(app, app.packageName + ".fileprovider", shot), SupportTicketOrigin.METRIC_CARD.value, "cbf")
        val screen = opened(SupportTicketActivity::class.java)
        // the screenshot uploads at once; feedback has a free-text subject and no time window
        waitForUpload(screen, user)
        // The time-window picker stays hidden for feedback.
        assertFalse(screen.findViewById<View>(R.id.start_date_time_picker).isShown)
        screen.findViewById<EditText>(R.id.subjectInput).setText("Graph stops at noon")

        screen.findViewById<View>(R.id.submitButton).performClick()
        // With the body still empty, submitting shows the toast and creates no ticket.
        assertEquals("Please fill all the fields", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.bodyInput).setText("The brain flow line ends at 12:00")
        screen.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { user.tickets.isNotEmpty() }

        val ticket = user.tickets.single()
        assertEquals("FEEDBACK", ticket["type"].asString)
        assertEquals("metric_card", ticket["origin"].asString)
        // The last start argument becomes the metadata's "metric_id", and nothing else is in the
        // metadata.
        assertEquals("""{"metric_id":"cbf"}""", ticket["metadata"].toString())
        assertArrayEquals(shot.readBytes(), user.uploads[ticket["attachment_paths"].asJsonArray.single().asString]!!.bytes)
        waitUntil { screen.window.decorView.withText("Feedback submitted successfully") != null }
    }

    /** An attachment whose provider fails while it is copied leaves no file, so no empty or partial file is uploaded. */
    @Test
    fun anAttachmentThatFailsToCopyLeavesNoFile() {
        // The registered stream throws on its first read, so the copy fails at once.
        val uri = Uri.parse("content://media.example/clip")
        shadowOf(app.contentResolver).registerInputStream(uri, object : InputStream() { override fun read(): Int = throw IOException("provider gone") })
        // After the failed copy, the returned file must not exist on disk.
        assertFalse(uri.fromContentUriToFile(app).exists())
    }
}
