/*
 * A fragment creates it in onCreate, sets a listener, then calls startSSO. The picker's result
 * returns through the same launcher and becomes exactly one event for the listener. A client with
 * the ID token request and email scope is built on every call. signOutUserFromGoogle uses the same
 * options, so it signs out without needing a fragment.
 */
package com.application.continuex.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.application.continuex.BuildConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in for a fragment: the Google account picker is opened for a result, and the account
 * it returns (ID token and email) is reported as a [GSOEvent].
 */
class GSOManager(private val fragment: Fragment) {

    sealed class GSOEvent {
        data class SignInFailed(val reason: String) : GSOEvent()
        data class SignInSuccess(val token: String, val email: String) : GSOEvent()
    }

    /**
     * Only the latest listener is kept, and a result that arrives with none set is dropped.
     */
    private var listener: ((GSOEvent) -> Unit)? = null

    // Registered on construction, which the fragment does in onCreate as the result API requires.
    private val signInLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSignInResult(result.data) }

    fun setOnGSOEventListener(listener: (GSOEvent) -> Unit) {
        this.listener = listener
    }

    fun startSSO() {
        signInLauncher.launch(getClient(fragment.requireContext()).signInIntent)
    }

    private fun onSignInResult(data: Intent?) {
        val event = try {
            // getResult throws ApiException when sign-in fails, and that case becomes SignInFailed
            // with its status code.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            val token = account?.idToken
            val email = account?.email
            // Success needs both a token and an email; if either is missing, the result counts as
            // a failure.
            if (token.isNullOrEmpty() || email.isNullOrEmpty()) {
                GSOEvent.SignInFailed("Google sign-in returned no account")
            } else {
                GSOEvent.SignInSuccess(token, email)
            }
        } catch (e: ApiException) {
            GSOEvent.SignInFailed("Google sign-in failed (${e.statusCode})")
        }
        listener?.invoke(event)
    }

    companion object {
        private fun getClient(context: Context): GoogleSignInClient = GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(BuildConfig.GOOGLE_CLIENT_ID)
                .requestEmail()
                .build()
        )

        fun signOutUserFromGoogle(context: Context) {
            // The sign-out task is started but not awaited.
            getClient(context).signOut()
        }
    }
}
