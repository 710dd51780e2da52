/*
 * Fetches the realtime CSV through the view model, shares it if a file comes back, and always
 * dismisses fileLoader afterwards.
 */
package com.application.continuex.features.ble.fragments

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DataStreamFragment.shareRealtimeCsv(context: Context)
{
    val f = viewModel.getRealtimeCsv(context, appDatabase)
    if (f != null) {
        // Sharing runs on the caller's context, before switching to the main dispatcher for the
        // dismiss.
        shareCsvFile(context, f)
        withContext(Dispatchers.Main) { fileLoader.dismiss() }
    } else {
        withContext(Dispatchers.Main) {
            fileLoader.dismiss()
        }
    }
}
