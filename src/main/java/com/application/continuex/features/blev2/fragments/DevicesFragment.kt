/*
 * Drives a screen for scanning for Bluetooth LE devices, connecting to one and showing its
 * details. Pressing the scan button runs a chain of checks: permissions, then location services,
 * then whether Bluetooth is on, then a rate limit, and only then calls the view model's startScan.
 * While the view is started, three view-model flows are collected: scan state and connection state
 * update the status text, button and loader, and the discovered-devices list feeds the adapter. A
 * Connected state shows a child DeviceDetailFragment in the flipper's second child, and every
 * other connection state removes it and shows the list again.
 */
package com.application.continuex.features.blev2.fragments

import android.app.AlertDialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.databinding.FragmentDevicesBinding
import com.application.continuex.extensions.isBonded
import com.application.continuex.features.blev2.DeviceStateNotifier
import com.application.continuex.features.blev2.adapter.BleDeviceAdapter
import com.application.continuex.features.blev2.repository.BleRepository
import com.application.continuex.features.blev2.viewmodel.BleViewModel
import com.application.continuex.features.trackerDetails.DeviceDetailFragment
import com.application.continuex.utils.PermissionUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevicesFragment : Fragment(R.layout.fragment_devices) {

    /**
     * Backing field for the view binding, null until onViewCreated assigns it.
     */
    private var _binding: FragmentDevicesBinding? = null

    private val deviceStateNotifier : DeviceStateNotifier by inject()
    /**
     * Non-null accessor, so reading binding before onViewCreated throws NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Built on first use by updateUiForConnectionState, with whatever context the fragment has at
     * that moment; it cannot be cancelled by back press or an outside touch, so only a later
     * connection state dismisses it.
     */
    private val connectingLoader by lazy {
        ProgressDialog(context).apply {
            setMessage("Connecting...")
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private val viewModel: BleViewModel by viewModel()
    private val adapter = BleDeviceAdapter()

    /**
     * Timestamps of accepted scan starts, kept as a sliding window so that at most
     * maxScansInWindow starts happen within timeWindowMs.
     */
    private val scanTimes = mutableListOf<Long>()
    private val maxScansInWindow = 5
    private val timeWindowMs = 30_000L // 30 seconds

    companion object {
        /**
         * Passed with the Bluetooth enable intent in startBluetoothScan.
         */
        private const val BLUETOOTH_REQUEST_CODE = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDevicesBinding.bind(view)

        // The adapter is attached before observeViewModel starts, so the first list emission has
        // somewhere to go.
        setupRecyclerView()
        setupButton()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.devicesRecycler.apply {
            adapter = this@DevicesFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
            // With no item animator, resubmitted lists redraw without change animations.
            itemAnimator = null
        }

        // A tap only asks the view model to connect, and the resulting Connecting state is what
        // clears the list and disables the button.
        adapter.onDeviceClickListener = { device ->
            viewModel.connectToDevice(device)
        }
    }

    private fun setupButton() {
        binding.scanButton.setOnClickListener {
            // The same button stops a running scan; in any other scan state it starts the
            // permission, location, Bluetooth and rate-limit checks.
            if (viewModel.scanState.value is BleRepository.ScanState.Scanning) {
                viewModel.stopScan()
            } else {
                checkAndRequestPermissions()
            }
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors run only while the view is at least STARTED; they are cancelled on stop
            // and relaunched on each return to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.scanState.collect { state ->
                        updateUiForScanState(state)
                    }
                }

                launch {
                    viewModel.connectionState.collect { state ->
                        updateUiForConnectionState(state)
                    }
                }

                launch {
                    viewModel.discoveredDevices.collect { devices ->
                        val sortedDevices = devices.sortedByDescending {
                            it.device.isBonded()
                        }
                        adapter.submitList(sortedDevices)
                    }
                }
            }
        }
    }

    private fun updateUiForScanState(state: BleRepository.ScanState) {
        when (state) {
            is BleRepository.ScanState.Scanning -> {
                binding.statusText.text = "Scanning for devices..."
                binding.scanningProgress.visibility = View.VISIBLE
                binding.scanButton.text = "Stop Scanning"
            }

            BleRepository.ScanState.Idle -> {
                binding.statusText.text = "Ready to scan"
                binding.scanningProgress.visibility = View.GONE
                binding.scanButton.text = "Start Scanning"
            }

            is BleRepository.ScanState.Error -> {
                binding.statusText.text = "Error: ${state.message}"
                binding.scanningProgress.visibility = View.GONE
                binding.scanButton.text = "Retry Scanning"

                context?.let {
                    // Only this exact message string triggers the extra toast; any other error
                    // message shows only in the status text.
                    if (state.message == "Scan failed with error code: 2") {
                        Toast.makeText(it, "Try restarting your Bluetooth", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun updateUiForConnectionState(state: BleRepository.ConnectionState) {

        // The loader is shown only for Connecting, and every other state dismisses it.
        if (state == BleRepository.ConnectionState.Connecting) {
            connectingLoader.show()
        } else {
            connectingLoader.dismiss()
        }

        if (state == BleRepository.ConnectionState.Connected)
            showDeviceDetailsFrag()
        else {
            showDevicesList()

            when (state) {
                is BleRepository.ConnectionState.Connecting -> {
                    // The list is emptied and the scan button disabled, so no new scan can start
                    // while a connection is in progress.
                    adapter.submitList(emptyList())
                    binding.statusText.text = "Connecting..."
                    binding.scanningProgress.visibility = View.VISIBLE
                    binding.scanButton.isEnabled = false
                }

                is BleRepository.ConnectionState.Connected -> {
                    binding.statusText.text = "Connected"
                    binding.scanningProgress.visibility = View.GONE
                    binding.scanButton.isVisible=false
                }

                is BleRepository.ConnectionState.Disconnected -> {
                    adapter.submitList(emptyList())
                    // A null message falls back to "Disconnected".
                    binding.statusText.text = state.message ?: "Disconnected"
                    binding.scanningProgress.visibility = View.GONE
                    binding.scanButton.isEnabled = true
                    binding.scanButton.isVisible = true
                }

                is BleRepository.ConnectionState.Error -> {
                    binding.statusText.text = "Error: ${state.message}"
                    binding.scanningProgress.visibility = View.GONE
                    binding.scanButton.isEnabled = true
                    binding.scanButton.isVisible=true
                }
            }
        }
    }

    private fun startBluetoothScan() {
        // If the fragment has no context, nothing happens.
        context?.let { ctx ->
            val bluetoothManager = ctx.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter

            // The comparison with false means the dialog appears only when an adapter exists and
            // is turned off; the early return means scanning does not resume by itself, so the
            // user must press the button again after enabling Bluetooth.
            if (bluetoothAdapter?.isEnabled == false) {
                MaterialAlertDialogBuilder(ctx)
                    .setTitle("Bluetooth Required")
                    .setMessage("Please enable Bluetooth to continue")
                    .setPositiveButton("Enable") { _, _ ->
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivityForResult(enableBtIntent, BLUETOOTH_REQUEST_CODE)
                    }
                    .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                    .show()
                return
            }

            // Keeps a second scan from starting while one is already running.
            if (bluetoothAdapter.isEnabled && viewModel.scanState.value != BleRepository.ScanState.Scanning)
                startScanWithDebounce()
        }
    }

    private fun startScanWithDebounce() {
        val now = System.currentTimeMillis()

        // Remove timestamps older than time window
        scanTimes.removeAll { it < now - timeWindowMs }

        // Example: accepted starts at 0, 5, 10, 15 and 20 seconds; a press at 25 s removes
        // nothing, finds 5 entries and is refused; a press at 31 s drops the 0 s entry, finds 4
        // and is accepted.
        if (scanTimes.size >= maxScansInWindow) {
            Toast.makeText(requireContext(), "Too many scan attempts. Wait for a few seconds.", Toast.LENGTH_SHORT).show()
            return
        }

        // Refused attempts are not recorded, so only successful starts count toward the limit.
        scanTimes.add(now)
        viewModel.startScan()
    }


    private fun checkAndRequestPermissions() {
        context?.let { ctx ->
            if (PermissionUtils.areBluetoothPermissionsGranted(ctx)) {
                if(isLocationEnabled()) {
                    startBluetoothScan()
                } else {
                    promptEnableLocation()
                }
            } else {
                // The answer comes back in the permissionLauncher callback, not here.
                permissionLauncher.launch(PermissionUtils.getRequiredBluetoothPermissions())
            }
        }
    }

    private fun isLocationEnabled() : Boolean {
        val locationManager =
            context?.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager
        // On API 29 and later the single location switch is checked; older versions count location
        // as on if either the GPS or the network provider is enabled, and a missing
        // LocationManager yields false.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            locationManager?.isLocationEnabled == true
        else
            locationManager?.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) == true ||
                    locationManager?.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) == true
    }

    private fun promptEnableLocation() {
        // After the user returns from the settings screen, nothing re-checks location, so they
        // must press scan again.
        AlertDialog.Builder(activity)
            .setTitle("Location Required")
            .setMessage("We need location services to function properly. Please enable GPS.")
            .setPositiveButton("Settings") { _, _ ->
                val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity?.startActivity(intent)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }


    /**
     * The launcher is registered during property initialisation, because the Activity Result API
     * requires registration before the fragment is created.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val allGranted = permissions.all { it.value }
            if (allGranted) {
                // The notifier is refreshed before scanning, so other listeners see the new
                // permission state.
                deviceStateNotifier.refreshPermissionsState()
                startBluetoothScan()
            } else {
                showPermissionRationale()
            }
        }

    private fun showPermissionRationale() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Bluetooth Permission Required")
            .setMessage("Need Bluetooth permissions to connect to the Device. Please grant them in Settings.")
            .setPositiveButton("Open Settings") { _, _ -> openAppSettings() }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun openAppSettings() {
        context?.let { ctx ->
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                intent.data = Uri.fromParts("package", ctx.packageName, null)
                startActivity(intent)
            }
        }
    }

    private fun showDeviceDetailsFrag() {
        // The tag lets showDevicesList find and remove this fragment later, and each Connected
        // emission replaces it with a new instance.
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.device_details_fragment_container,
                DeviceDetailFragment(),
                "DeviceDetailFragment"
            )
            .commit()

        // The flipper's second child holds the detail container, and the first holds the device
        // list.
        binding.viewFlipper.displayedChild = 1
    }

    private fun showDevicesList() {
        // Optionally clean up detail fragment
        val existingFragment =
            childFragmentManager.findFragmentByTag("DeviceDetailFragment")
        // The lookup returns null if no detail fragment was ever added, and then there is nothing
        // to remove.
        if (existingFragment != null)
            childFragmentManager
                .beginTransaction()
                .remove(existingFragment)
                .commit()

        // Switch ViewFlipper back to list
        binding.viewFlipper.displayedChild = 0
    }
}
