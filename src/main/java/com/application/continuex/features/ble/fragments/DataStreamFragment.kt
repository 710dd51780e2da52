/*
 * Debug page over the tracker's local tables. On view creation it starts one observer per table
 * and a UI-state collector, then wires the buttons: export a table as CSV and open the share
 * sheet, wipe a table, or flip the backlog upload preference. Exports run in the view's lifecycle
 * scope behind a blocking progress dialog that stays up until code dismisses it, as the FW-metric
 * callbacks do.
 */
package com.application.continuex.features.ble.fragments

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.application.continuex.R
import com.application.continuex.databinding.FragmentDataStreamBinding
import com.application.continuex.features.ble.BLEUIState
import com.application.continuex.features.ble.BLEViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Tracker debug screen: counts and last entries of the backlog, real-time and firmware-metric
 * tables, CSV export and sharing, BLE error logs, and the backlog upload switch.
 */
class DataStreamFragment : Fragment(R.layout.fragment_data_stream) {

    private var _binding: FragmentDataStreamBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, so only code tied to the view's
     * lifecycle may use it.
     */
    internal val binding get() = _binding!!

    internal val viewModel: BLEViewModel by lazy {
        DataStreamViewModelProducer(this, null, DataStreamActivityProvider(this), null, null).invoke() as BLEViewModel
    }
    /**
     * Each dependency is resolved lazily on first access, so none is looked up until a button or
     * observer needs it.
     */
    internal val bleErrorLogger by lazy(BLEErrorLoggerProvider(this, null, null))
    internal val backlogStreamDao by lazy(BLEDataStreamDaoProvider(this, null, null))
    internal val realtimeStreamDao by lazy(BLERealTimeDaoProvider(this, null, null))
    internal val fwMetricDao by lazy(FWMetricDaoProvider(this, null, null))
    internal val appDatabase by lazy(InjectAppDatabase(this, null, null))
    private val appPreferences by lazy(InjectAppPreferences(this, null, null))

    internal val fileLoader by lazy {
        // Not cancelable, so the user cannot close it while a file is being prepared; only a
        // dismiss call in code removes it.
        ProgressDialog(requireContext()).apply {
            setMessage("Preparing file...")
            setCancelable(false)
        }
    }

    /**
     * Day, short month name, year and 24-hour time in the device locale; one instance serves every
     * formatted timestamp.
     */
    private val dateFormat = SimpleDateFormat("dd MMM yyyy, HH:mm:ss", Locale.getDefault())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDataStreamBinding.bind(view)

        observeBacklogLastEntry()
        observeUnSyncedCount()
        observeRealtimeLastEntry()
        observeSyncedPackets()
        observeFwLastEntry()
        observeFwSyncedCount()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // begins again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) { collectUiState() }
        }
        setupButtons()
    }

    private fun setupButtons() {
        binding.shareBacklogCsv.setOnClickListener { withLoader { shareBacklogCsv(it) } }
        binding.shareRealtimeCsv.setOnClickListener { withLoader { shareRealtimeCsv(it) } }
        binding.shareFwCsv.setOnClickListener { withLoader { shareFwMetricCsv(it) } }
        binding.shareBleErrorLogs.setOnClickListener { withLoader { shareErrorLogs(it) } }
        binding.clearBacklogCsv.setOnClickListener { clear("Backlog data") { backlogStreamDao.deleteAll() } }
        binding.clearRealtimeCsv.setOnClickListener { clear("Real time data") { realtimeStreamDao.deleteAll() } }
        binding.clearBleErrorLogs.setOnClickListener { clear("BLE error logs") { clearBleErrorLogs() } }

        // The stored value is applied before the listener is attached, so restoring it does not
        // write it straight back.
        binding.syncBacklogSwitch.isChecked = appPreferences.shouldSyncDataWithBE()
        binding.syncBacklogSwitch.setOnCheckedChangeListener { _, isChecked ->
            appPreferences.setShouldSyncDataWithBE(isChecked)
        }
    }

    private fun withLoader(block: suspend (Context) -> Unit) {
        // Without an attached context nothing happens, not even the loader; the context is
        // captured first so the launched block always gets a non-null one.
        val ctx = context ?: return
        fileLoader.show()
        viewLifecycleOwner.lifecycleScope.launch { block(ctx) }
    }

    private fun clear(what: String, block: suspend () -> Unit) {
        // The toast appears only after the delete has finished, and the coroutine is cancelled
        // along with the view's scope.
        viewLifecycleOwner.lifecycleScope.launch {
            block()
            Toast.makeText(requireContext(), "$what cleared", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows an error once, then clears it so it is not shown again on the next state.
     */
    internal fun updateUI(state: BLEUIState) {
        state.error?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
            viewModel.clearError()
        }
    }

    internal fun formatTimestampToDate(timestamp: Long): String = dateFormat.format(Date(timestamp))

    internal fun shareCsvFile(context: Context, file: File) = shareFile(context, file, "Share CSV")

    internal fun shareErrorLogsFile(context: Context, file: File) = shareFile(context, file, "Share BLE error logs")

    internal fun onFwMetricCsvShared() = fileLoader.dismiss()

    internal fun onFwMetricCsvMissing() {
        fileLoader.dismiss()
        context?.let { Toast.makeText(it, "Failed to export FW metrics", Toast.LENGTH_SHORT).show() }
    }

    private fun shareFile(context: Context, file: File, title: String) {
        // The authority must match the FileProvider declared for this package, and getUriForFile
        // throws if the file lies outside that provider's configured paths.
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/csv"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without holding a storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The new-task flag allows the chooser to start from a context that is not an activity.
        context.startActivity(Intent.createChooser(intent, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
