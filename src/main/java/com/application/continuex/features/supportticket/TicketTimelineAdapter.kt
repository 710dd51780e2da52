/*
 * Shows a ticket's timeline in a RecyclerView, mixing event rows and comment rows in one
 * ListAdapter. getItemViewType reads each item's own type, and onCreateViewHolder inflates the
 * matching binding. onBindViewHolder passes the item to that holder's bind only when the holder
 * and item kinds agree. DiffUtil matches events by eventType and comments by commentId, and
 * compares their contents with ==. Both holders format timestamps through the shared
 * millisToHumanDate helper.
 */
package com.application.continuex.features.supportticket

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.R
import com.application.continuex.databinding.RvItemTicketCommentBinding
import com.application.continuex.databinding.RvItemTicketEventBinding
import com.application.continuex.extensions.setBackgroundDrawableTint
import com.application.continuex.extensions.setHorizontalBias
import com.application.continuex.features.supportticket.model.TicketCommentRvItem
import com.application.continuex.features.supportticket.model.TicketEventRvItem
import com.application.continuex.features.supportticket.model.TicketRvItem
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class TicketTimelineAdapter :
    ListAdapter<TicketRvItem, RecyclerView.ViewHolder>(DiffCallback) {
    companion object {
        /**
         * An event and a comment are never the same item or equal, so swapping one kind for the
         * other at a position is handled as a removal plus an insertion.
         */
        private object DiffCallback :
            DiffUtil.ItemCallback<TicketRvItem>() {
            override fun areItemsTheSame(
                oldItem: TicketRvItem,
                newItem: TicketRvItem
            ): Boolean {
                return when {
                    oldItem is TicketEventRvItem && newItem is TicketEventRvItem ->
                        oldItem.eventType == newItem.eventType
                    oldItem is TicketCommentRvItem && newItem is TicketCommentRvItem ->
                        oldItem.commentId == newItem.commentId
                    else -> false
                }
            }

            override fun areContentsTheSame(
                oldItem: TicketRvItem,
                newItem: TicketRvItem
            ): Boolean {
                return when {
                    oldItem is TicketEventRvItem && newItem is TicketEventRvItem -> oldItem == newItem
                    oldItem is TicketCommentRvItem && newItem is TicketCommentRvItem -> oldItem == newItem
                    else -> false
                }
            }
        }
    }

    inner class TicketCommentViewHolder(
        private val binding: RvItemTicketCommentBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ticketComment: TicketCommentRvItem) {
            binding.apply {
                val context = root.context
                // A null isSendByMe counts as false, so the comment goes on the left with the
                // fixed label and the lighter tint.
                val sendByAgent: Boolean = ticketComment.isSendByMe ?: false

                // The comment's own userName is shown only when isSendByMe is true; every other
                // comment shows a fixed support label.
                tvName.text = if (sendByAgent) {
                    ticketComment.userName
                } else {
                    "Northwind Support"
                }
                // Comments include the time of day; a null timeStamp sets the text to null, which
                // clears any value left from a recycled row.
                tvDate.text = ticketComment.timeStamp?.let { millisToHumanDate(it, true) }
                tvComment.text = ticketComment.comment
                // A bias of 1 pushes own comments to the right edge, and 0 keeps the others on the
                // left.
                llComment.setHorizontalBias(if (sendByAgent) 1f else 0f)
                llComment.setBackgroundDrawableTint(
                    context.getColor(
                        if (sendByAgent) {
                            R.color.base_white_alpha_20
                        } else {
                            R.color.base_white_alpha_8
                        }
                    )
                )
            }
        }
    }

    inner class TicketEventViewHolder(
        private val binding: RvItemTicketEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(ticketEvent: TicketEventRvItem) {
            binding.apply {
                val context = root.context
                tvEventType.text = context.getString(
                    R.string.lbl_event_type,
                    ticketEvent.eventType
                )
                tvRemark.text = context.getString(
                    R.string.lbl_remark_n,
                    ticketEvent.remark
                )
                // Cleared first because holders are recycled; otherwise an event with no status
                // change would keep the previous row's status text.
                tvStatusChangeTo.text = null
                ticketEvent.statusChangeTo?.let {
                    // Known status codes map to readable words, so STATUS_OPEN becomes Open; any
                    // other code is shown exactly as received.
                    val strStatus = when (it) {
                        "STATUS_CLOSED" -> "Closed"
                        "STATUS_RESOLVED" -> "Resolved"
                        "STATUS_OPEN" -> "Open"
                        else -> it
                    }
                    tvStatusChangeTo.text = context.getString(
                        R.string.lbl_status_changed_to_x,
                        strStatus
                    )
                }
                // Events show only the date, without the time that comments include.
                tvDate.text = ticketEvent.timeStamp?.let { millisToHumanDate(it) }
            }
        }
    }

    /**
     * Converts epoch milliseconds into the device's default time zone before formatting, so the
     * same millis can show a different day on devices in other zones. With includeTime, the
     * 12-hour pattern adds hh:mm and an AM/PM marker. A new formatter is built on every call.
     */
    private fun millisToHumanDate(millis: Long, includeTime: Boolean = false): String {
        val datePattern = if (includeTime) {
            "MMM dd, yyyy hh:mm a"
        } else {
            "MMM dd, yyyy"
        }
        val localDateTime = Instant.ofEpochMilli(millis)
            .atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        val formatter = DateTimeFormatter.ofPattern(datePattern)
        return localDateTime.format(formatter)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 is an event; everything else is a comment
            TicketRvItem.ITEM_TICKET_EVENT -> {
                val binding = RvItemTicketEventBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TicketEventViewHolder(binding)
            }
            else -> {
                val binding = RvItemTicketCommentBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TicketCommentViewHolder(binding)
            }
        }
    }

    /**
     * onCreateViewHolder uses this value to choose which layout to inflate.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // If the holder and item kinds don't match, the row is left unbound and no exception is
        // thrown.
        when (holder) {
            is TicketEventViewHolder -> if (item is TicketEventRvItem) holder.bind(item)
            is TicketCommentViewHolder -> if (item is TicketCommentRvItem) holder.bind(item)
        }
    }
}
