/*
 * Shows one of three support-ticket fragments, chosen by an int extra that start() writes and
 * onCreate reads. start() builds the Intent and adds ticket type, image Uri, origin and metric id
 * only for the raise-ticket case. onCreate copies those extras into RaiseTicketFragment's argument
 * Bundle. The root view is padded by the status-bar top and navigation-bar bottom insets so the
 * fragment container clears the system bars.
 */
package com.application.continuex.features.supportticket

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.application.continuex.R
import com.application.continuex.databinding.ActivitySupportTicketBinding
import com.application.continuex.features.supportticket.fragment.AllTicketsFragment
import com.application.continuex.features.supportticket.fragment.RaiseTicketFragment
import com.application.continuex.features.supportticket.fragment.TicketDetailFragment

class SupportTicketActivity : AppCompatActivity() {

    companion object {
        const val FRAGMENT_TYPE = "fragment_type"
        const val FRAGMENT_ALL_TICKETS = 0
        const val FRAGMENT_RAISE_TICKET = 1

        const val FRAGMENT_TICKET_DETAIL = 2

        /**
         * These are Intent extra keys; the fragment Bundle below repeats their literal strings
         * rather than using these constants.
         */
        const val TICKET_TYPE = "ticket_type"
        const val IMAGE_URI = "image_uri"
        const val ORIGIN = "origin"
        const val METRIC_ID = "metric_id"

        fun start(
            context: Context,
            fragmentType: Int,
            ticketType: String? = null,
            imageUri: Uri? = null,
            origin: String,
            metricId: String? = null
        ) {
            val intent = Intent(context, SupportTicketActivity::class.java)
            intent.putExtra(FRAGMENT_TYPE, fragmentType)
            // For the other fragment types, ticketType, imageUri, origin and metricId are not put
            // in the Intent, so those arguments are dropped.
            if (fragmentType == FRAGMENT_RAISE_TICKET) {
                intent.putExtra(TICKET_TYPE, ticketType)
                intent.putExtra(IMAGE_URI, imageUri)
                intent.putExtra(ORIGIN, origin)
                intent.putExtra(METRIC_ID, metricId)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivitySupportTicketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupportTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the top inset of the status bars and the bottom inset of the navigation bars become
        // padding; left and right are set to 0, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val topPadding = systemBars.top
            val bottomPadding = navBars.bottom
            binding.root.setPadding(0, topPadding, 0, bottomPadding)
            insets
        }
        // A missing extra defaults to all tickets; a value matching no branch adds no fragment, so
        // the commit leaves the container empty.
        val fragmentType = intent.getIntExtra(FRAGMENT_TYPE, FRAGMENT_ALL_TICKETS)

        val transaction = supportFragmentManager.beginTransaction()

        when (fragmentType) {

            FRAGMENT_RAISE_TICKET -> {
                val ticketType = intent.getStringExtra(TICKET_TYPE)
                // This is null when the extra was absent or was put as null, and the null is
                // passed on into the arguments.
                val imageUri = intent.getParcelableExtra<Uri>(IMAGE_URI)

                val fragment = RaiseTicketFragment().apply {
                    // The keys match the literal values of TICKET_TYPE, IMAGE_URI, ORIGIN and
                    // METRIC_ID, so the fragment receives the same names the Intent used.
                    arguments = Bundle().apply {
                        putString("ticket_type", ticketType)
                        putParcelable("image_uri", imageUri)
                        putString("origin", intent.getStringExtra(ORIGIN))
                        putString("metric_id", intent.getStringExtra(METRIC_ID))
                    }
                }
                transaction.replace(R.id.fragmentContainer, fragment)
            }

            FRAGMENT_ALL_TICKETS -> {
                transaction.replace(R.id.fragmentContainer, AllTicketsFragment())
            }

            FRAGMENT_TICKET_DETAIL -> {
                // TicketDetailFragment is created with no arguments, matching start(), which puts
                // only FRAGMENT_TYPE for this type.
                transaction.replace(R.id.fragmentContainer, TicketDetailFragment())
            }
        }

        // The transaction is committed only on first creation, so a fragment restored on
        // recreation is kept.
        if (savedInstanceState == null) transaction.commit()

    }
}
