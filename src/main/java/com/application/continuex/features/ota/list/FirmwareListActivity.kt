/*
 * Shows the firmware releases available for a device and lets the user move to one of them.
 * start() packs the device type and installed version into the intent, and the private getters
 * read them back. onCreate wires the adapter, observes the view model's state to swap between
 * loading, error and list views, then asks for the list by device type. Tapping a release compares
 * its version with the installed one and opens a confirmation dialog. Confirming checks battery
 * through the view model before logging an event and launching FirmwareUpgradeActivity.
 */
package com.application.continuex.features.ota.list

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.databinding.ActivityFirmwareListBinding
import com.application.continuex.extensions.compareVersions
import com.application.continuex.extensions.showToast
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class FirmwareListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFirmwareListBinding

    private val viewModel: FirmwareListViewModel by viewModel()

    companion object {
        // Intent extra keys shared by start() and the getters below; changing one side alone
        // breaks the lookup.
        private const val DEVICE_TYPE = "device_type"
        private const val FW_VERSION = "fw_version"

        fun start(context: Context, deviceType: String, fwVersion: String) {
            Intent(context, FirmwareListActivity::class.java).apply {
                putExtra(DEVICE_TYPE, deviceType)
                putExtra(FW_VERSION, fwVersion)
            }.run(context::startActivity)
        }
    }

    /**
     * An empty string is used when the extra is absent, and that empty value is then passed to the
     * adapter and to compareVersions.
     */
    private fun getCurrentFWVersion() = intent.getStringExtra(FW_VERSION) ?: ""

    private fun getDeviceType() = intent.getStringExtra(DEVICE_TYPE) ?: ""

    /**
     * Created lazily, so it is first built in onCreate when the launch intent is already set; the
     * current version is read once at that point.
     */
    private val rvAdapter: FirmwareListAdapter by lazy {
        FirmwareListAdapter(getCurrentFWVersion()) {

            // As the branches read it, a negative result means the tapped release is older than
            // the installed one. For example, tapping 1.2.0 while on 1.3.0 takes the downgrade
            // branch, and tapping the installed version only shows a toast.
            val fwComparison = compareVersions(it.version ?: "", getCurrentFWVersion())
            when {
                fwComparison < 0 -> {
                    showDialog(it, "Are you sure you want to downgrade to v${it.version ?: ""} ?", "Downgrade")
                }
                fwComparison > 0 -> {
                    showDialog(it, "Are you sure you want to upgrade to v${it.version ?: ""} ?", "Upgrade")
                }
                else -> {
                    showToast(this@FirmwareListActivity, "Already on this Firmware version, no need to upgrade")
                }
            }
        }
    }

    /**
     * Battery is checked when the user confirms, not when the dialog opens, so it reflects the
     * state at the moment of confirmation.
     */
    private fun showDialog(firmwareRelease: FirmwareRelease, title: String, positiveButton: String) {
        MaterialAlertDialogBuilder(this@FirmwareListActivity)
            .setTitle(title)
            .setMessage("Place your device close to the app till the upgrade is complete")
            .setPositiveButton(positiveButton) { _, _ ->
                if (viewModel.hasEnoughBatteryForOTA()) {
                    // This runs only on the enough-battery path, and it logs before the upgrade
                    // screen opens.
                    Tracker.trackEvent("user_initiated_fw_upgrade", mapOf("version" to (firmwareRelease.version ?: "")))
                    FirmwareUpgradeActivity.start(this@FirmwareListActivity, firmwareRelease)
                } else {
                    showToast(this@FirmwareListActivity, "Not enough battery, please charge your temple")
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityFirmwareListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.tvTitle.text = getString(com.application.continuex.R.string.lbl_firmware_list)
        binding.toolbar.ivBack.setOnClickListener { finish() }

        binding.firmwareRecyclerView.adapter = rvAdapter

        // Each state sets all three views explicitly, so exactly one of loading, error or list is
        // visible whatever the previous state was.
        viewModel.viewState.observe(this, Observer {
            when (it) {
                is FirmwareListViewState.Loading -> {
                    binding.errorState.visibility = View.GONE
                    binding.loadingState.visibility = View.VISIBLE
                    binding.firmwareRecyclerView.visibility = View.GONE
                }
                is FirmwareListViewState.Error -> {
                    binding.errorMessage.text = it.message
                    binding.errorState.visibility = View.VISIBLE
                    binding.loadingState.visibility = View.GONE
                    binding.firmwareRecyclerView.visibility = View.GONE
                }
                is FirmwareListViewState.Content -> {
                    binding.errorState.visibility = View.GONE
                    binding.loadingState.visibility = View.GONE
                    // Items are handed over before the list becomes visible, so the stale contents
                    // are never shown.
                    rvAdapter.setItems(it.rvItems)
                    binding.firmwareRecyclerView.visibility = View.VISIBLE
                }
            }
        })

        // Called after the observer is attached; with no extra, the device type sent is an empty
        // string.
        viewModel.getFirmwareList(getDeviceType())
    }
}
