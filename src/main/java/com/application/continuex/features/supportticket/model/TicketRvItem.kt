/*
 * Shared shape for ticket list rows: a view type constant plus an optional, mutable timestamp.
 */
package com.application.continuex.features.supportticket.model

interface TicketRvItem {
    val type: Int
    var timeStamp: Long?

    companion object {
        const val ITEM_TICKET_EVENT = 0
        const val ITEM_TICKET_COMMENT = 1
    }
}
