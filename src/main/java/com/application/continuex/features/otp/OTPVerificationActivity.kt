/*
 * Runs a six-field one-time-code screen. The email and user id arrive as intent extras from start,
 * and the code typed or pasted into the fields is joined and handed to the view model for
 * verification. The view model's uiState flow then drives a blocking progress dialog, an inline
 * error or navigation onward. A 30-second countdown locks the resend button; it starts on creation
 * and again after each resend. onCreate must inflate the binding before the three setup calls,
 * since each of them reads it.
 */
package com.application.continuex.features.otp

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.core.UserSessionManager
import com.application.continuex.databinding.ActivityOtpVerificationBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.personal_information_page.PersonalInformationActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class OTPVerificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOtpVerificationBinding
    private val viewModel: OTPVerificationViewModel by viewModel()
    /**
     * Built lazily on first showLoading or showError, and not cancelable, so the user cannot
     * dismiss it while verification is pending.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this).apply {
            setMessage("Verifying OTP...")
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(R.color.bg_secondary)
        }
    }
    private var countDownTimer: CountDownTimer? = null

    /**
     * Reads the extra on every access and throws when it is absent, so launching this screen
     * without start makes setupUI crash.
     */
    private val email: String
        get() = intent?.getStringExtra(EMAIL_EXTRA) ?: throw IllegalArgumentException("Email cannot be null")
    private val userId: String
        get() = intent?.getStringExtra(USER_ID_EXTRA) ?: throw IllegalArgumentException("User Id cannot be null")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Padding is replaced, not added to: for example, 16dp plus a 24dp status bar gives 40dp
        // of top padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.root.setPadding(
                0,
                16.dpToPx(this) + statusBarInsets.top,
                0,
                16.dpToPx(this) + navBarInsets.bottom
            )
            windowInsets
        }
        setupUI()
        setupObservers()
        setupOtpFields()
    }

    private fun setupUI() {
        binding.tvSubtitle.text = getString(R.string.otp_subtitle)
        binding.tvEmail.text = email
        binding.toolbar.ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnResendOtp.setOnClickListener {
            viewModel.resendOtp(email)
            startResendTimer()
        }
        startResendTimer()
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // Collection runs until lifecycleScope is cancelled when the activity is destroyed.
            viewModel.uiState.collect { state ->
                when (state) {
                    is OTPUIState.Loading -> showLoading()
                    is OTPUIState.Success -> {
                        // Session handling runs before the next screen is chosen and started.
                        UserSessionManager.execute()
                        handleSuccess(state.cta)
                    }
                    is OTPUIState.Error -> showError(state.message)
                    OTPUIState.Initial -> Unit
                }
            }
        }
    }

    private fun setupOtpFields() {
        val otpFields = listOf(binding.etOtp1, binding.etOtp2, binding.etOtp3, binding.etOtp4, binding.etOtp5, binding.etOtp6)
        otpFields.forEachIndexed { index, editText ->
            editText.doOnTextChanged { text, _, _, _ ->
                when (text?.length) {
                    1 -> {
                        if (index < otpFields.size - 1) {
                            otpFields[index + 1].requestFocus()
                        } else {
                            val otp = otpFields.joinToString("") { it.text.toString() }
                            viewModel.verifyOtp(otp, email, userId)
                        }
                    }
                    // A full code pasted into one field is spread over all fields
                    otpFields.size -> {
                        text?.forEachIndexed { i, c ->
                            if (i < otpFields.size) otpFields[i].setText(c.toString())
                        }
                        otpFields.last().apply {
                            requestFocus()
                            setSelection(this.text.length)
                        }
                        val otp = otpFields.joinToString("") { it.text.toString() }
                        viewModel.verifyOtp(otp, email, userId)
                    }
                }
            }

            // Backspace on an already empty field moves focus back and clears the previous field,
            // consuming the key. On the first field the key is consumed with no effect. Returning
            // false otherwise leaves normal deletion untouched.
            editText.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && editText.text.isNullOrEmpty()) {
                    if (index > 0) otpFields[index - 1].apply { requestFocus(); text = null }
                    true
                } else false
            }
        }
        // Focuses the first field after all six have their listeners.
        otpFields.first().requestFocus()
    }

    private fun startResendTimer() {
        binding.btnResendOtp.isEnabled = false
        binding.btnResendOtp.alpha = 0.5f
        binding.tvTimer.visibility = android.view.View.VISIBLE

        // Cancels any running timer first so two countdowns never write the label at once.
        countDownTimer?.cancel()
        // 30000 ms in total, ticking every 1000 ms; integer division shows whole seconds, so 29500
        // ms left displays 29.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvTimer.text = getString(R.string.resend_timer_text, millisUntilFinished / 1000)
            }
            // Re-enables and fully shows the button and hides the countdown text.
            override fun onFinish() {
                binding.btnResendOtp.isEnabled = true
                binding.btnResendOtp.alpha = 1.0f
                binding.tvTimer.visibility = android.view.View.GONE

            }
        }.start()
    }

    private fun showError(message: String) {
        binding.tvError.text = message
        binding.tvError.visibility = android.view.View.VISIBLE
        // Closes the dialog opened by showLoading so the error can be read.
        progressDialog.dismiss()
    }

    private fun showLoading() {
        // Hides any earlier error while a new request is in flight.
        binding.tvError.visibility = android.view.View.GONE
        progressDialog.show()
    }

    private fun handleSuccess(redirectionUrl: String?) {
        // Any redirection string containing "profile" opens personal information with true; null
        // or anything else opens the main tabs. Both intents clear the task, so Back cannot return
        // here.
        val destinationIntent = if(redirectionUrl?.contains("profile") == true) {
            PersonalInformationActivity.getIntent(this,true).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }else{
            Intent(this, MainTabActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        startActivity(destinationIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks no longer touch the views after destruction.
        countDownTimer?.cancel()
    }

    companion object {
        const val EMAIL_EXTRA = "email_extra"
        const val USER_ID_EXTRA = "user_id_extra"
        /**
         * Entry point that supplies both extras the email and userId getters require.
         */
        fun start(context: Context, email: String, userId: String) {
            context.startActivity(Intent(context, OTPVerificationActivity::class.java).apply {
                putExtra(EMAIL_EXTRA, email)
                putExtra(USER_ID_EXTRA, userId)
            })
        }
    }
}
