package com.application.continuex.features.main.home

/**
 * Loads graph data through the ViewModel.
 *
 * @param viewModel The HomePageViewModel to call for graph data.
 */
class GraphDataLoader(private val viewModel: HomePageViewModel){
    suspend operator fun invoke(){
        // Delegates entirely to getGraphData. Any error it throws reaches the caller.
        viewModel.getGraphData()
    }
}
