/*
 * Binds the onboarding_option_other layout, a LinearLayout wrapping one EditText stored as
 * tvOptionText. inflate creates it and bind finds that single child, throwing a
 * NullPointerException with its resource name when absent.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class OnboardingOptionOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText tvOptionText;

  private OnboardingOptionOtherBinding(@NonNull LinearLayout rootView,
      @NonNull EditText tvOptionText) {
    this.rootView = rootView;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingOptionOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingOptionOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.onboarding_option_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingOptionOtherBinding bind(@NonNull View rootView) {
    // With only one child to find, a plain if replaces the labelled block used when several
    // lookups share one failure path.
    int id = R.id.tvOptionText;
    EditText tvOptionText = ViewBindings.findChildViewById(rootView, id);
    if (tvOptionText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Succeeds only when the bound view is a LinearLayout root.
    return new OnboardingOptionOtherBinding((LinearLayout) rootView, tvOptionText);
  }
}
