/*
 * Renders a mixed list in which String items become section headers and Ticket items become
 * clickable ticket rows. ListAdapter diffs each submitted list with TicketDiffCallback, which also
 * holds the two view-type codes. getItemViewType picks the code from the item's class,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder binds only when the
 * holder and item kinds agree. Ticket rows format the subject, body, status, short id and UTC
 * creation date, and a tap passes the bound Ticket to onClick.
 */
package com.application.continuex.features.supportticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.RvItemTicketBinding
import com.application.continuex.databinding.RvTicketHeaderItemBinding
import com.application.continuex.features.supportticket.model.Ticket
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class TicketAdapter(
    private val onClick: (Ticket) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(TicketDiffCallback) {

    companion object {
        /**
         * Tickets are the same item when their ticketIds are equal, including two null ids;
         * headers are the same when their text is equal; a String never matches a Ticket.
         */
        private object TicketDiffCallback : DiffUtil.ItemCallback<Any>() {
            const val TYPE_HEADER = 0
            const val TYPE_TICKET = 1

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Ticket && newItem is Ticket) {
                    oldItem.ticketId == newItem.ticketId
                } else if (oldItem is String && newItem is String) {
                    oldItem == newItem
                } else {
                    false
                }
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Ticket && newItem is Ticket) {
                    oldItem == newItem
                } else if (oldItem is String && newItem is String) {
                    oldItem == newItem
                } else {
                    false
                }
            }
        }
    }
    /**
     * Any item that is neither a String nor a Ticket falls back to the header type, and
     * onBindViewHolder then skips binding it.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is String -> TicketDiffCallback.TYPE_HEADER
        is Ticket -> TicketDiffCallback.TYPE_TICKET
        else -> TicketDiffCallback.TYPE_HEADER
    }

    /**
     * The date is formatted in UTC rather than the device zone, with a zero-padded day; the month
     * abbreviation follows the default locale.
     */
    private fun millisToHumanDate(millis: Long): String {
        val date = Instant.ofEpochMilli(millis)
            .atOffset(ZoneOffset.UTC)
            .toLocalDateTime()
        return date.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType returns only these two codes, so the else branch just repeats the header
        // case.
        return when (viewType) {
            TicketDiffCallback.TYPE_HEADER -> {
                val binding = RvTicketHeaderItemBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            TicketDiffCallback.TYPE_TICKET -> {
                val binding = RvItemTicketBinding.inflate(inflater, parent, false)
                TicketViewHolder(binding)
            }
            else -> {
                val binding = RvTicketHeaderItemBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> {
                // These type checks skip binding when holder and item kinds differ, which happens
                // for items that are neither String nor Ticket.
                if (item is String) holder.bind(item)
            }
            is TicketViewHolder -> {
                if (item is Ticket) holder.bind(item)
            }
        }
    }

    inner class HeaderViewHolder(
        private val binding: RvTicketHeaderItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(header: String) {
            binding.tvHeaderText.text = header
        }
    }

    inner class TicketViewHolder(
        private val binding: RvItemTicketBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ticket: Ticket) {
            binding.apply {
                tvSubject.text = ticket.subject ?: "No Subject"

                // A null or empty body shows "No Description"; a body longer than 250 characters
                // keeps its first 250 plus "...", so 300 characters become 253.
                tvBody.text = ticket.body.let {
                    if (it.isNullOrEmpty()) "No Description"
                    else {
                        if (it.length > 250) {
                            it.substring(0, 250) + "..."
                        } else {
                            it
                        }
                    }
                }

                // The three known status codes map to labels and any other code is shown as given;
                // a null status skips this assignment.
                ticket.status?.let {
                    tvStatus.text = when (it) {
                        "STATUS_OPEN" -> "Open"
                        "STATUS_CLOSED" -> "Closed"
                        "STATUS_RESOLVED" -> "Resolved"
                        else -> it
                    }
                }

                tvType.text = ticket.type

                // A non-null ticketId shows at most its first 6 characters; a
                // null id shows "ID:NA...".
                tvId.text = "ID:${ticket.ticketId?.take(6) ?: "NA"}..."

                // A null createdAt sets the text to null, which leaves the date view blank.
                tvDate.text = ticket.createdAt?.let { millisToHumanDate(it) }

                // The listener is set again on every bind, so a tap reports the ticket currently
                // bound to this recycled view.
                root.setOnClickListener {
                    onClick(ticket)
                }
            }
        }
    }
}
