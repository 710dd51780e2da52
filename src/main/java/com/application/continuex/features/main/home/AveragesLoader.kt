package com.application.continuex.features.main.home

/**
 * Loads averages data through the ViewModel.
 *
 * @param viewModel The HomePageViewModel to call for averages data.
 */
class AveragesLoader(private val viewModel: HomePageViewModel){
    suspend operator fun invoke(){
        // Delegates entirely to getAverages. Any error it throws reaches the caller.
        viewModel.getAverages()
    }
}
