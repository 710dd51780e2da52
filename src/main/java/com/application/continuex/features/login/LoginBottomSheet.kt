/*
 * Shows a bottom-sheet login that offers email sign-in and Google sign-in. An email is checked and
 * submitted through the view model, and its navigation event opens OTP verification with the typed
 * email and the returned user id. Google sign-in runs through GSOManager; a successful token goes
 * to loginWithToken, and loginResponse then drives the loaders and the final routing. Each flow
 * disables the other flow's button while it runs, and re-enables it when it ends.
 */
package com.application.continuex.features.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.application.continuex.core.UserSessionManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.BottomSheetLoginBinding
import com.application.continuex.extensions.showToast
import com.application.continuex.features.login.models.Provider
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.otp.OTPVerificationActivity
import com.application.continuex.features.personal_information_page.PersonalInformationActivity
import com.application.continuex.utils.GSOManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: LoginViewModel by viewModel()
    private lateinit var binding: BottomSheetLoginBinding
    private lateinit var gsoManager: GSOManager

    companion object {
        fun newInstance(): LoginBottomSheet {
            return LoginBottomSheet()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate, before the view exists. Its event listener is attached later, in
        // initSubscribers.
        gsoManager = GSOManager(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initSubscribers()
    }

    private fun initListeners() {
        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any edit hides the last error and re-enables submit, even if an earlier attempt
                // disabled it. The isButtonEnabled observer can later override this.
                binding.errorTextView.visibility = View.GONE
                binding.submitButton.setEnable(true)
            }
        })

        binding.submitButton.setOnClickListener {
            val email = binding.emailEditText.text.toString()
            // The email is submitted only when validateEmail returns true.
            if (viewModel.validateEmail(email)) {
                viewModel.submitEmail(email)
            }
        }

        binding.btnLoginWithGoogle.setOnClickListener {
            // Email submit stays disabled during the Google flow. It is re-enabled on
            // SignInFailed, or when loginResponse reports Error or Success.
            binding.btnLoginWithGoogle.showLoader(true)
            binding.submitButton.setEnable(false)
            gsoManager.startSSO()
        }
    }

    private fun initSubscribers() {
        viewModel.emailValidationError.observe(viewLifecycleOwner) { error ->
            binding.errorTextView.text = error
            // A null or empty error hides the text view. For example, "" gives GONE and "Invalid"
            // gives VISIBLE.
            binding.errorTextView.visibility = if (error?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }

        viewModel.isButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.submitButton.setEnable(isEnabled)
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            // The email is read from the field when the event arrives, not from the event itself,
            // so any edit made after submitting is what gets passed on.
            OTPVerificationActivity.start(requireContext(), binding.emailEditText.text.toString(), it.userId)
            dismiss()
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.submitButton.showLoader(isLoading)
            // The Google button is disabled while the email request is loading.
            binding.btnLoginWithGoogle.setEnable(!isLoading)
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            binding.errorTextView.text = error
            binding.errorTextView.visibility = if (error?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }

        gsoManager.setOnGSOEventListener {
            when (it) {
                is GSOManager.GSOEvent.SignInFailed -> {
                    binding.btnLoginWithGoogle.showLoader(false)
                    binding.submitButton.setEnable(true)
                    activity?.showToast(it.reason)
                }

                is GSOManager.GSOEvent.SignInSuccess -> {
                    // Only success is forwarded. The Google loader stays visible until
                    // loginResponse reports a result.
                    viewModel.loginWithToken(Provider.GOOGLE.value, it.token, it.email)
                }
            }
        }

        viewModel.loginResponse.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkResult.Error -> {
                    binding.btnLoginWithGoogle.showLoader(false)
                    binding.submitButton.setEnable(true)
                    activity?.showToast(it.message)
                }
                // Loading mirrors the Google button's own click handler: the loader shows and
                // submit is disabled.
                NetworkResult.Loading -> {
                    binding.btnLoginWithGoogle.showLoader(true)
                    binding.submitButton.setEnable(false)
                }
                is NetworkResult.Success -> {
                    // Runs in the fragment's lifecycleScope. Loaders are reset and routing happens
                    // only after UserSessionManager.execute returns.
                    lifecycleScope.launch {
                        UserSessionManager.execute()
                        binding.btnLoginWithGoogle.showLoader(false)
                        binding.submitButton.setEnable(true)
                        handleSuccess(it.data.cta)
                    }

                }
            }
        }
    }

    private fun handleSuccess(url: String?) {
        val intent: Intent
        // A cta that contains "profile" anywhere opens personal information. For example,
        // "app/profile/edit" goes there, while null or any other value opens the main tabs.
        if (url?.contains("profile") == true) {
            intent = PersonalInformationActivity.getIntent(requireContext(), true).apply {
                // Combining CLEAR_TASK with NEW_TASK replaces the whole task, so pressing back
                // does not return to the login screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        } else {
            intent = Intent(requireContext(), MainTabActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
        startActivity(intent)
        dismiss()
    }
}
