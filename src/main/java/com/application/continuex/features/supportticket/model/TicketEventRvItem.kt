/*
 * Turns a TicketEvent into a list row tagged ITEM_TICKET_EVENT. It copies the timestamp, event
 * type, status change and remark so that rows can be compared by content.
 */
package com.application.continuex.features.supportticket.model

class TicketEventRvItem(ticketEvent: TicketEvent) : TicketRvItem {

    override var timeStamp: Long? = ticketEvent.timestamp
    override val type: Int = TicketRvItem.ITEM_TICKET_EVENT
    val eventType: String? = ticketEvent.eventType
    val statusChangeTo: String? = ticketEvent.statusChangeTo
    val remark: String? = ticketEvent.remark

    /**
     * Two event rows are equal when all four copied fields match, and both being null counts as a
     * match. There is no id field, so repeated identical events compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketEventRvItem) return false

        return statusChangeTo == other.statusChangeTo &&
                eventType == other.eventType &&
                timeStamp == other.timeStamp &&
                remark == other.remark
    }

    /**
     * Folds the same four fields as equals, with multiplier 31 and null as 0, so items that are
     * equal share a hash.
     */
    override fun hashCode(): Int {
        var result = statusChangeTo?.hashCode() ?: 0
        result = 31 * result + (eventType?.hashCode() ?: 0)
        result = 31 * result + (timeStamp?.hashCode() ?: 0)
        result = 31 * result + (remark?.hashCode() ?: 0)
        return result
    }
}
