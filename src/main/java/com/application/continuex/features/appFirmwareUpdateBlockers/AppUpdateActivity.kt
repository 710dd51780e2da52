/*
 * Shows a blocking screen telling the user that an app or firmware update is needed, with one
 * button to act on it. onCreate reads the update kind and firmware details from the launching
 * intent into fields, sets the text for that kind and wires the button. The click handler later
 * reads those same fields, so extraction has to run first. Back presses are absorbed, so the
 * screen cannot be left that way. For an app update the button opens a web address in another app;
 * for a firmware update it builds a release description and starts the firmware upgrade screen.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.application.continuex.databinding.AppUpdateScreenBinding
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeActivity

class AppUpdateActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is used; reading it earlier throws.
     */
    private lateinit var binding: AppUpdateScreenBinding
    /**
     * Checked against UPDATE_TYPE_APP and UPDATE_TYPE_FIRMWARE; any other value, including null,
     * leaves the layout's own text and makes the button do nothing.
     */
    private var updateType: String? = null
    private var firmwareVersion: String? = null
    private var deviceType: String? = null
    private var releaseType: String? = null
    private var firmwareUpdateType: Int? = null // 2 marks a forced update
    private var minBattery: Int? = null

    companion object {
        /**
         * onCreate reads this extra with the same literal string, so the two must change together.
         */
        const val UPDATE_TYPE = "update_type"

        const val UPDATE_TYPE_APP = "app_update"
        const val UPDATE_TYPE_FIRMWARE = "firmware_update"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // This must come before setupUI, which writes into the binding's views.
        binding = AppUpdateScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get update type from intent
        updateType = intent.getStringExtra("update_type")
        Log.d("AppUpdateActivity", "Update Type: $updateType")

        // Extract firmware update parameters if available
        extractFirmwareParameters()

        // Both calls depend on updateType and the firmware fields already being set above.
        setupUI()
        setupBlockingBehavior()
    }

    private fun extractFirmwareParameters() {
        // A missing extra gives null here, and the null is passed on unchanged into
        // FirmwareRelease.
        firmwareVersion = intent.getStringExtra("version")
        deviceType = intent.getStringExtra("device_type")
        releaseType = intent.getStringExtra("release_type")
        // The -1 default becomes null when the launcher passed no firmware update type.
        firmwareUpdateType = intent.getIntExtra("firmware_update_type", -1).takeIf { it != -1 }
        minBattery = intent.getIntExtra("min_battery", -1).takeIf { it != -1 }
    }

    private fun setupUI() {
        // For example, an intent carrying "firmware_update" skips this branch and gets the
        // firmware wording below.
        if (updateType == UPDATE_TYPE_APP) {
            binding.tvUpdateLabel.text = "NEW APP UPDATE IS AVAILABLE"
            binding.tvUpdateTitle.text = "Update your application to the latest version"
            binding.tvUpdateDescription.text =
                "A brand new version of the app is available. Please update your app to use all of our amazing features"

        } else if (updateType == UPDATE_TYPE_FIRMWARE) {
            binding.tvUpdateLabel.text = "NEW FIRMWARE UPDATE IS AVAILABLE"
            binding.tvUpdateTitle.text = "Update your device firmware to the latest version"
            binding.tvUpdateDescription.text =
                "A critical firmware update is available for your Temple. Please update to ensure optimal performance"
        }
    }

    private fun setupBlockingBehavior() {
        // Disable back button by overriding the handler
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled and tied to this activity, and its body is empty, so
                // every back press is consumed and the activity stays open.
                override fun handleOnBackPressed() {
                    // Prevent back navigation when update is required
                }
            }
        )

        binding.btnUpdate.setOnClickListener {
            if (updateType == UPDATE_TYPE_APP) {
                val downloadUrl = "https://updates.example/"
                // ACTION_VIEW with a web URI lets the system choose an app to open the address;
                // startActivity throws if no app can handle it.
                val updateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl))
                startActivity(updateIntent)
            } else if (updateType == UPDATE_TYPE_FIRMWARE) {
                // Start firmware upgrade process
                val firmwareRelease = FirmwareRelease(
                    version = firmwareVersion,
                    deviceType = deviceType,
                    releaseType = releaseType,
                    isHardUpdate = (firmwareUpdateType == 2)
                )
                // isHardUpdate is true only when firmwareUpdateType is exactly 2; null or any
                // other value gives false. This activity does not finish here, so leaving the
                // upgrade screen returns the user to this blocking screen.
                FirmwareUpgradeActivity.start(this, firmwareRelease)
            }
        }
    }
}
