/*
 * Binds the OTP verification screen: six digit fields, the resend control, the timer, the status
 * texts, and an included toolbar that gets its own nested binding. Both inflate overloads end in
 * bind. bind looks up every view in a fixed order, wraps the toolbar view with
 * LayoutAppToolbarBinding.bind as soon as it is found, and throws naming the first id that is
 * missing.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for activity_otp_verification: six single-digit fields, the resend link and its
 * timer.
 */
public final class ActivityOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * Typed as TextView even though the name suggests a button, so it is used through TextView
   * methods and click listeners.
   */
  @NonNull
  public final TextView btnResendOtp;

  /**
   * etOtp1 to etOtp6 are separate fields with no array, so code that handles all six digits has to
   * list each field.
   */
  @NonNull
  public final EditText etOtp1;

  @NonNull
  public final EditText etOtp2;

  @NonNull
  public final EditText etOtp3;

  @NonNull
  public final EditText etOtp4;

  @NonNull
  public final EditText etOtp5;

  @NonNull
  public final EditText etOtp6;

  /**
   * Holds a nested binding, not a raw view. The toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTimer;

  private ActivityOtpVerificationBinding(@NonNull ViewGroup rootView,
      @NonNull TextView btnResendOtp,
      @NonNull EditText etOtp1,
      @NonNull EditText etOtp2,
      @NonNull EditText etOtp3,
      @NonNull EditText etOtp4,
      @NonNull EditText etOtp5,
      @NonNull EditText etOtp6,
      @NonNull LayoutAppToolbarBinding toolbar,
      @NonNull TextView tvEmail,
      @NonNull TextView tvError,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnResendOtp = btnResendOtp;
    this.etOtp1 = etOtp1;
    this.etOtp2 = etOtp2;
    this.etOtp3 = etOtp3;
    this.etOtp4 = etOtp4;
    this.etOtp5 = etOtp5;
    this.etOtp6 = etOtp6;
    this.toolbar = toolbar;
    this.tvEmail = tvEmail;
    this.tvError = tvError;
    this.tvSubtitle = tvSubtitle;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated detached; it is added to the parent by hand only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.activity_otp_verification, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor, so a partly found screen never produces a binding.
    missingId: {
      id = R.id.btnResendOtp;
      TextView btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      // Digit fields are checked in order 1 to 6. If etOtp3 and etOtp5 are both missing, the error
      // reports etOtp3.
      id = R.id.etOtp1;
      EditText etOtp1 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp1 == null) {
        break missingId;
      }

      id = R.id.etOtp2;
      EditText etOtp2 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp2 == null) {
        break missingId;
      }

      id = R.id.etOtp3;
      EditText etOtp3 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp3 == null) {
        break missingId;
      }

      id = R.id.etOtp4;
      EditText etOtp4 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp4 == null) {
        break missingId;
      }

      id = R.id.etOtp5;
      EditText etOtp5 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp5 == null) {
        break missingId;
      }

      id = R.id.etOtp6;
      EditText etOtp6 = ViewBindings.findChildViewById(rootView, id);
      if (etOtp6 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because it is the root of an included layout; the typed access comes
      // from the nested binding below.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view is found non-null, and before tvEmail and the other later
      // lookups are tried.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ActivityOtpVerificationBinding((ViewGroup) rootView, btnResendOtp, etOtp1, etOtp2,
          etOtp3, etOtp4, etOtp5, etOtp6, binding_toolbar, tvEmail, tvError, tvSubtitle, tvTimer);
    }
    // Converts the last id tried into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
