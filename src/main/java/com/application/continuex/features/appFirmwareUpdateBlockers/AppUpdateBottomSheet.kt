/*
 * Shows a bottom sheet telling the user that an app or firmware update is available, and lets them
 * act on it. The companion factory stores an update type string and an optional firmware release
 * in the fragment arguments. getUpdateType and getFirmwareRelease read these back, so the text and
 * button behaviour come from the arguments rather than from fields. Once the view exists, setupUI
 * picks the label, title and description by type. setupClickListeners then wires the buttons:
 * "app_update" opens a URL in a viewer activity, and any other type launches the firmware upgrade
 * screen with the release.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.application.continuex.databinding.AppUpdateBottomSheetBinding
import com.application.continuex.features.ota.network.FirmwareRelease
import com.application.continuex.features.ota.upgrade.FirmwareUpgradeActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AppUpdateBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view is inflated; setupUI and
     * setupClickListeners depend on onViewCreated running after that.
     */
    private lateinit var binding: AppUpdateBottomSheetBinding

    companion object {
        /**
         * firmwareRelease defaults to null, which suits app updates; a non-app sheet built without
         * a release shows its text, but tapping update does nothing.
         */
        fun newInstance(updateType: String, firmwareRelease: FirmwareRelease? = null): AppUpdateBottomSheet {
            return AppUpdateBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("updateType", updateType)
                    putParcelable("firmwareRelease", firmwareRelease)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AppUpdateBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Text and listeners are set here rather than in onCreate because binding only exists after
     * onCreateView has returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupClickListeners()
    }

    private fun setupUI() {
        val updateType = getUpdateType()

        // Any type other than the two named ones falls into else, which shows a generic label with
        // the app-update title and description.
        when (updateType) {
            "app_update" -> {
                binding.tvUpdateLabel.text = "NEW APP UPDATE IS AVAILABLE"
                binding.tvUpdateTitle.text = "Update your application to the latest version"
                binding.tvUpdateDescription.text =
                    "A brand new version of the app is available. Please update your app to use all of our amazing features"
            }

            "firmware_update" -> {
                binding.tvUpdateLabel.text = "NEW FIRMWARE UPDATE IS AVAILABLE"
                binding.tvUpdateTitle.text = "Update your device firmware to the latest version"
                binding.tvUpdateDescription.text =
                    "A critical firmware update is available for your Temple. Please update to ensure optimal performance"
            }

            else -> {
                binding.tvUpdateLabel.text = "NEW UPDATE IS AVAILABLE"
                binding.tvUpdateTitle.text = "Update your application to the latest version"
                binding.tvUpdateDescription.text =
                    "A brand new version of the app is available. Please update your app to use all of our amazing features"
            }
        }
    }

    private fun setupClickListeners() {
        // The URL is computed once here and captured by the update click lambda.
        val downloadUrl = getDownloadUrl()
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnUpdate.setOnClickListener {
            // getUpdateType falls back to "app_update", so a sheet created without arguments opens
            // the URL instead of the firmware flow.
            if (getUpdateType() == "app_update") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            } else {
                // If the release or the context is null, the tap is ignored and the sheet stays
                // open.
                getFirmwareRelease()?.let { firmwareRelease ->
                    context?.let { context ->
                        FirmwareUpgradeActivity.start(context, firmwareRelease)
                        // dismissAllowingStateLoss avoids the exception plain dismiss throws if
                        // state has already been saved, which can happen once the new activity
                        // starts.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    private fun getDownloadUrl(): String {
        return when (getUpdateType()) {
            "app_update" -> "https://updates.example/"
            else -> "https://updates.example/"
        }
    }

    fun getUpdateType(): String {
        // Returns "app_update" when the arguments or the key are missing.
        return arguments?.getString("updateType") ?: "app_update"
    }

    fun getFirmwareRelease(): FirmwareRelease? {
        // Null when the sheet was created without a release.
        return arguments?.getParcelable("firmwareRelease")
    }
}
