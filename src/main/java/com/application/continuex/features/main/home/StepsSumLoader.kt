package com.application.continuex.features.main.home

/**
 * Calculates the total steps for the current (or given) time window.
 *
 * @param viewModel The HomePageViewModel for DB access.
 * @param todayStartTime The reference timestamp (usually start of today).
 */
class StepsSumLoader(private val viewModel: HomePageViewModel,
                     private val todayStartTime : Long) {
    suspend operator fun invoke() : Int{
        // A null sum, as with no rows after todayStartTime, is reported as 0 steps.
        val sum = viewModel.fwAggregateMetricDao.getStepsSumAfterOnce(todayStartTime)
        return sum ?: 0
    }

}
