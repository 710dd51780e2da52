/*
 * Builds a list row, tagged as a comment, from a TicketComment and a display name. It copies the
 * timestamp, comment id, text and the created-by-me flag, and it shares type and timeStamp with
 * event rows.
 */
package com.application.continuex.features.supportticket.model

class TicketCommentRvItem(ticketComment: TicketComment, name: String) : TicketRvItem {

    /**
     * This is a var because TicketRvItem declares timeStamp as mutable.
     */
    override var timeStamp: Long? = ticketComment.timestamp
    val commentId: String? = ticketComment.commentId
    override val type: Int = TicketRvItem.ITEM_TICKET_COMMENT
    val comment: String? = ticketComment.comment
    val isSendByMe: Boolean? = ticketComment.isCreatedByMe
    val userName: String = name

    /**
     * Equality leaves out commentId, so two comments with the same text, time, sender flag and
     * name count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketCommentRvItem) return false

        return comment == other.comment &&
                timeStamp == other.timeStamp &&
                isSendByMe == other.isSendByMe &&
                userName == other.userName
    }

    /**
     * Hashes the same four fields that equals compares, with multiplier 31 and null as 0, so equal
     * items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = comment?.hashCode() ?: 0
        result = 31 * result + (timeStamp?.hashCode() ?: 0)
        result = 31 * result + (isSendByMe?.hashCode() ?: 0)
        result = 31 * result + userName.hashCode()
        return result
    }
}
