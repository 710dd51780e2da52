package com.application.continuex.features.main.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for steps count flow.
 * Immediately updates the steps card on the UI.
 *
 * @param viewModel The HomePageViewModel to receive updates.
 */
class StepsCollector(private val viewModel: HomePageViewModel) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null count is shown as 0, so the card never receives null.
        viewModel.updateStepsCard(value ?: 0)
    }
}
