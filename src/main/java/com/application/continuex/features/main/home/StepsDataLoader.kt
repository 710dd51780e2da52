package com.application.continuex.features.main.home

/**
 * Loads steps data using ViewModel's getStepsData.
 *
 * @param viewModel The HomePageViewModel to call for steps data.
 */
class StepsDataLoader(private val viewModel: HomePageViewModel){
    suspend operator fun invoke(){
        // Delegates entirely to getStepsData. Any error it throws reaches the caller.
        viewModel.getStepsData()
    }
}
