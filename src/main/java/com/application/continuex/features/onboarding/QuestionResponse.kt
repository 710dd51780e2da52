/*
 * Pairs a question id with its selected options and keyed text inputs.
 */
package com.application.continuex.features.onboarding

data class QuestionResponse(
    val questionId: String,
    val selectedOptions: Set<String> = mutableSetOf(),
    val textInputs: MutableMap<String, String> = mutableMapOf()
)
