/*
 * Builds the FW metric CSV from the database through the view model and shares it. Afterwards the
 * fragment's shared or missing callback runs on the main thread.
 */
package com.application.continuex.features.ble.fragments

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DataStreamFragment.shareFwMetricCsv(context: Context)
{
    val csvFile = viewModel.getFWMetricCSV(context, appDatabase)

    if (csvFile != null)
    {
        shareCsvFile(context, csvFile)
        withContext(Dispatchers.Main) {
            onFwMetricCsvShared()
        }
    }
    else
    {
        withContext(Dispatchers.Main) {
            onFwMetricCsvMissing()
        }
    }
}
