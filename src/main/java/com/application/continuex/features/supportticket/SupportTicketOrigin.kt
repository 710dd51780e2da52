/*
 * Pairs each origin constant with a snake_case string exposed as value.
 */
package com.application.continuex.features.supportticket

enum class SupportTicketOrigin(val value: String) {
    METRIC_CARD ("metric_card"),
    SUPPORT_PAGE ("support_page"),
    METRIC_DETAIL_PAGE("metric_detail_page"),
    SLEEP_PAGE("sleep_page")
}
