/*
 * Lists the two kinds of support ticket, each holding its string value.
 */
package com.application.continuex.features.supportticket.model

enum class IssueType(val type: String) {
    ISSUE("ISSUE"),
    FEEDBACK("FEEDBACK")
}
