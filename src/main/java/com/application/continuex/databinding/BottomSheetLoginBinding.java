/*
 * Gives typed access to five child views of the login bottom-sheet layout, plus its LinearLayout
 * root. inflate builds the tree from the layout resource and passes the root to bind. bind finds
 * each child by ID in a fixed order and passes them to the private constructor. If a lookup fails,
 * bind stops and throws a NullPointerException that names the first missing ID, so no half-filled
 * binding is ever returned.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.buttons.CNSecondaryButton;
import com.application.continuex.commons.ui.edittexts.CNEditText;

public final class BottomSheetLoginBinding implements ViewBinding {
    /**
     * getRoot returns this same object, so it is what gets shown or attached, not any of the child
     * fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CNSecondaryButton btnLoginWithGoogle;

    @NonNull
    public final CNEditText emailEditText;

    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final ImageView ivTemple;

    @NonNull
    public final CNPrimaryButton submitButton;

    /**
     * Only bind calls this, after each argument has been checked for null.
     */
    private BottomSheetLoginBinding(@NonNull LinearLayout rootView,
                                    @NonNull CNSecondaryButton btnLoginWithGoogle,
                                    @NonNull CNEditText emailEditText, @NonNull TextView errorTextView,
                                    @NonNull ImageView ivTemple, @NonNull CNPrimaryButton submitButton) {
        this.rootView = rootView;
        this.btnLoginWithGoogle = btnLoginWithGoogle;
        this.emailEditText = emailEditText;
        this.errorTextView = errorTextView;
        this.ivTemple = ivTemple;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without a parent, so the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached on purpose: the parent only supplies layout params, and the explicit
        // addView below attaches the root. That step needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetLoginBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The label lets any failed lookup jump past the constructor to the error path. At that
        // point id still holds the ID of the lookup that failed.
        missingId: {
            id = R.id.btn_login_with_google;
            CNSecondaryButton btnLoginWithGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginWithGoogle == null) {
                break missingId;
            }

            id = R.id.email_edit_text;
            CNEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.error_text_view;
            TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.ivTemple;
            ImageView ivTemple = ViewBindings.findChildViewById(rootView, id);
            if (ivTemple == null) {
                break missingId;
            }

            id = R.id.submit_button;
            CNPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // Casting fails with a ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new BottomSheetLoginBinding((LinearLayout) rootView, btnLoginWithGoogle,
                    emailEditText, errorTextView, ivTemple, submitButton);
        }
        // Only reached through a break, so id is the missing view's ID; it is turned into a
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
