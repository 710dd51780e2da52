/*
 * Forwards every state the view model's uiState emits to updateUI.
 */
package com.application.continuex.features.ble.fragments

internal suspend fun DataStreamFragment.collectUiState() {
    viewModel.uiState.collect { state ->
        updateUI(state)
    }
}
