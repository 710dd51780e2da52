/*
 * Dismisses fileLoader on the main dispatcher, letting suspend callers on any thread close it.
 */
package com.application.continuex.features.ble.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun DataStreamFragment.dismissFileLoaderFirst()
{
    withContext(Dispatchers.Main) { fileLoader.dismiss() }
}
