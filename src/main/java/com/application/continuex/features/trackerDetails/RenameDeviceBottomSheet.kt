/*
 * Shows a bottom sheet for renaming a device, starting from the name passed to newInstance. On
 * save, the edited text is compared with the original and checked by validate. Only then is it
 * sent to CNBleManager.setDeviceCustomName, whose success callback logs an analytics event and
 * dismisses the sheet, and whose failure callback stops the loader and shows a toast. The binding
 * exists only between onCreateView and onDestroyView, so later code reads it through null-safe
 * calls.
 */
package com.application.continuex.features.trackerDetails

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.application.continuex.core.analytics.Tracker
import com.application.continuex.databinding.BottomsheetRenameDeviceBinding
import com.application.continuex.extensions.showKeyboardWithDelay
import com.application.continuex.features.blev2.CNBleManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class RenameDeviceBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set to null in onDestroyView, but BLE callbacks may still run after that, so every access
     * uses safe calls.
     */
    private var binding: BottomsheetRenameDeviceBinding? = null

    private val cnBleManager: CNBleManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetRenameDeviceBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            nameEditText.setText(getDeviceName())

            crossButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        binding?.nameEditText?.showKeyboardWithDelay()

        binding?.nameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Any edit hides an earlier validation message, and INVISIBLE keeps its space so
                // the layout does not shift.
                binding?.errorTextView?.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding?.saveButton?.setOnClickListener {
            val newName = binding?.nameEditText?.text.toString()

            // An unchanged name closes the sheet with no validation or BLE write, so an original
            // name that validate would reject can still be kept.
            if(newName == getDeviceName()){
                dismissAllowingStateLoss()
                return@setOnClickListener
            }

            if (validate(newName).first) {

                binding?.saveButton?.showLoader(true, "Saving name...")

                cnBleManager.setDeviceCustomName(newName, {
                    Tracker.trackEvent("device_name_changed", mapOf(
                        "new_name" to newName
                    ))
                    dismissAllowingStateLoss()
                }, {
                    binding?.saveButton?.showLoader(false)
                    context?.let {
                        Toast.makeText(
                            it,
                            "Failed to change device name",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            } else {
                // Calls validate a second time only to get the message, which matches the check
                // above because validate depends only on newName.
                binding?.errorTextView?.text = validate(newName).second
                binding?.errorTextView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rules are checked in order and the first match wins: "My Tag" (6 chars) fails on length,
     * "Kitchen#1" fails on '#', and "Jo's Tag-2" passes, since letters, digits, apostrophe, hyphen
     * and space are allowed.
     */
    private fun validate(newName: String): Pair<Boolean, String?> {
        return when {
            newName.length < 7 -> false to "Name should be at least 7 characters long"
            newName.length > 18 -> false to "Name should be at most 18 characters long"
            newName.any { !it.isLetterOrDigit() && it != '\'' && it != '-' && it != ' ' } -> false to "Can only contain letters, numbers, hyphens, and apostrophes"
            else -> true to null
        }
    }

    private fun getDeviceName(): String {
        // Gives an empty string when there are no arguments or no key, and validate then rejects
        // that as too short.
        return arguments?.getString(DEVICE_NAME_KEY).orEmpty()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "RenameDeviceBottomSheet"
        /**
         * Used by both newInstance and getDeviceName, and fragment arguments are kept when the
         * fragment is recreated.
         */
        private const val DEVICE_NAME_KEY = "DEVICE_NAME_KEY"

        fun newInstance(
            deviceName: String
        ): RenameDeviceBottomSheet {
            return RenameDeviceBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_NAME_KEY, deviceName)
                }
            }
        }
    }
}
