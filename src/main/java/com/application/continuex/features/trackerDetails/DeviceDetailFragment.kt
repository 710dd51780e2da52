/*
 * Shows a connected BLE device's status, details and actions, driven by DeviceInfoViewModel's view
 * state. onViewCreated binds the view, wires the buttons and the sensor switch, starts collecting
 * the charging flow and polling RSSI, then observes the view model. Each state emission re-renders
 * the status, battery and signal components, the three-row info list, the switch and the button
 * layout. Row taps copy the MAC address, open the rename sheet or open the firmware list. The
 * binding exists only between onViewCreated and onDestroyView, so every view access must stay
 * inside that window.
 */
package com.application.continuex.features.trackerDetails

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.databinding.DeviceDetailFragmentBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.extensions.showToast
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.ota.list.FirmwareListActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceDetailFragment : Fragment(R.layout.device_detail_fragment),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Cleared in onDestroyView; the binding getter throws if it is read while no view exists.
     */
    private var _binding: DeviceDetailFragmentBinding? = null
    internal val binding: DeviceDetailFragmentBinding
        get() = _binding!!
    private val viewModel by viewModel<DeviceInfoViewModel>()
    internal val cnBleManager : CNBleManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The name row and the firmware row both use OPEN_DEVICE_NAME, so the handler tells them apart
     * by label text. Renaming either label would send a tap down the wrong branch.
     */
    private val deviceAdapter: DeviceInfoAdapter by lazy {
        DeviceInfoAdapter { uiModel ->
            when (uiModel.actionType) {
                DeviceActionType.COPY_TO_CLIPBOARD -> copyToClipboard(uiModel.value)
                DeviceActionType.OPEN_DEVICE_NAME -> {
                    // For firmware version, navigate to firmware update screen
                    if (uiModel.label == "Firmware version") {
                        context?.let { ctx ->
                            if (cnBleManager.isConnectedToDevice()) {
                                // Destructuring needs at least three dot-separated parts; a
                                // version with fewer is ignored, and so are extra parts.
                                val (major, minor, patch) = uiModel.value.split(".")
                                    .takeIf { it.size >= 3 } ?: return@let
                                // Example: "1.2.3" gives major "1" and minor 2, so 'A' + 2 is 'C'
                                // and the target is "V1C". A non-numeric minor gives null and
                                // nothing opens; patch is ignored.
                                val targetVersion = minor.toIntOrNull()?.let { "V$major${'A' + it}" }
                                targetVersion?.let {
                                    // Passes both the computed target and the firmware version
                                    // reported by the BLE manager.
                                    FirmwareListActivity.start(ctx, it, cnBleManager.getFwVersion())
                                }
                            }
                        }
                    } else {
                        // Any row other than the firmware row with this action type opens the
                        // rename sheet, seeded with the current value.
                        Tracker.trackEvent("user_initiated_name_change")
                        RenameDeviceBottomSheet.newInstance(uiModel.value)
                            .show(childFragmentManager, "RenameDeviceBottomSheet")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DeviceDetailFragmentBinding.bind(view)
        setupViews()
        setupRecyclerView()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() {
        binding.apply {
            resetButton.text = "Reset"
            clearBacklog.text = "Clear BackLog"
            disconnectButton.text = "Disconnect"

            resetButton.setOnClickListener {
                showAlert("Reset device ?", "This action cannot be undone." ) { viewModel.onResetClicked() }
            }

            clearBacklog.setOnClickListener {
                showAlert("Clear Backlog ?", "You might loose some data." ){ viewModel.onClearBacklogClicked() }
            }

            disconnectButton.setOnClickListener {
                showAlert("Disconnect device ?", "You will have to Scan to connect the device again." ) { viewModel.onDisconnectClicked() }
            }

            // renderViewState detaches and re-attaches this same listener on each state, so this
            // is only the initial registration.
            binding.sensorSwitch.setOnCheckedChangeListener(this@DeviceDetailFragment)

            // Observing charging state
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs while the view is at least STARTED, is cancelled on stop and
                // restarts on the next start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    cnBleManager.isCharging.collect { chargingInfo ->
                        if (context != null) {
                            // Only 0 means not charging; any other value shows the charging state.
                            if (chargingInfo == 0)
                                binding.batteryComponent.setChargingState(false)
                            else
                                binding.batteryComponent.setChargingState(true)
                        }
                    }
                }
            }

            pollRSSI()
        }
    }

    /**
     * Each round launches a coroutine that reads RSSI only while RESUMED, waits 5 seconds, then
     * calls pollRSSI again, which launches the next coroutine. The chain stops when the view
     * lifecycle scope is cancelled at view destruction.
     */
    private fun pollRSSI(){
        viewLifecycleOwner.lifecycleScope.launch {
            if(isActive){
                if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    cnBleManager.readRSSI()
                }

                delay(5000L)
                pollRSSI()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.deviceRecyclerView.apply {
            adapter = deviceAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }
    }

    private fun setupObservers() {
        // The whole screen is rebuilt from each emitted state; nothing is updated incrementally.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            renderViewState(viewState!!)
        }
    }

    private fun renderViewState(viewState: DeviceDetailsViewState) {
        binding.apply {
            statusComponent.setStatusText(viewState.statusMessage)
            // -1 marks an unknown battery level, shown as "--" instead of a number.
            if(viewState.battery == -1)
            {
                batteryComponent.setBatteryLevel("--")
            }
            else
                batteryComponent.setBatteryLevel(viewState.battery)
            signalComponent.setSignalStrength("${viewState.signalStrength} dBm")

            // All three rows are rebuilt and resubmitted on every state, so the adapter's diffing
            // decides what actually redraws.
            val uiModels = listOf(
                DeviceInfoUiModel(
                    label = "Device name",
                    value = viewState.name,
                    actionType = DeviceActionType.OPEN_DEVICE_NAME
                ),
                DeviceInfoUiModel(
                    label = "MAC address",
                    value = viewState.address,
                    actionType = DeviceActionType.COPY_TO_CLIPBOARD
                ),
                DeviceInfoUiModel(
                    label = "Firmware version",
                    value = viewState.firmwareVersion,
                    actionType = DeviceActionType.OPEN_DEVICE_NAME
                )
            )
            deviceAdapter.submitList(uiModels)

            // A null recording state disables the switch and leaves its checked state as it was.
            sensorSwitch.isEnabled = viewState.isRecordingSensorData != null

            viewState.isRecordingSensorData?.let { isRecording ->
                sensorSwitch.setOnCheckedChangeListener(null)
                sensorSwitch.isChecked = isRecording
                sensorSwitch.setOnCheckedChangeListener(this@DeviceDetailFragment)
            }

            clearBacklog.isVisible = viewState.canClearBacklog
            resetButton.isVisible = viewState.canResetDevice

            // Start padding on the reset button only when clear backlog is shown
            val paddingStart = if (!viewState.canClearBacklog) {
                0
            } else {
                dpToPx(8, root.context)
            }
            resetButton.setPadding(
                paddingStart,
                0,
                0,
                0
            )
        }
    }
    private fun copyToClipboard(text: String) {
        try {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Device Info", text)
            // A SecurityException from the clipboard is shown to the user as a toast instead of
            // crashing.
            clipboard.setPrimaryClip(clip)
        } catch (e: SecurityException) {
            activity?.showToast(getString(R.string.clipboard_permission_denied))
        }
    }

    /**
     * Only user toggles reach here, because renderViewState suppresses this listener during
     * programmatic changes.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.onReadSensorDataToggled(isChecked)
    }

    /**
     * Builds and shows a yes/no confirmation. "Yes" launches the action in the fragment's
     * lifecycleScope, so a pending launch is dropped if the fragment is destroyed first. "No" only
     * dismisses.
     */
    private fun showAlert(title: String, message : String, action: (() -> Unit)) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("Yes") { _, _ ->
                lifecycleScope.launch {
                    action()
                }
            }
            .setNegativeButton("No", null)
            .show()
        // AlertDialog buttons can only be fetched after show(), so the colors are applied here
        // rather than on the builder.
        context?.let {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(it, R.color.text_primary))
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(it, R.color.text_primary))
        }
        dialog.window?.setBackgroundDrawableResource(R.drawable.background_round_corner)
    }
}
