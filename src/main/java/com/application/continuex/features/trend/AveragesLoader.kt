/*
 * Wraps the view model's getAverages as a suspending callable object.
 */
package com.application.continuex.features.trend

internal class AveragesLoader(private val viewModel: TrendViewModel) {
    suspend operator fun invoke() {
        viewModel.getAverages()
    }
}
