package com.application.continuex.features.main.home

/**
 * Loads general metrics data through the ViewModel.
 *
 * @param viewModel The HomePageViewModel to call for metrics data.
 */
class MetricsDataLoader(private val viewModel: HomePageViewModel){
    suspend operator fun invoke(){
        // Delegates entirely to getMetricsData. Any error it throws reaches the caller.
        viewModel.getMetricsData()
    }
}
