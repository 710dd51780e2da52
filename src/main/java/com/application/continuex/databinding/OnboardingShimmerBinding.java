/*
 * Binds the onboarding_shimmer layout, which exposes only its LinearLayout root. inflate builds
 * the layout and bind wraps the root without looking up any children.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class OnboardingShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnboardingShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached placeholder; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.onboarding_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingShimmerBinding bind(@NonNull View rootView) {
    // There are no child ids whose lookup could fail, so the only check is a null root, reported
    // as "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new OnboardingShimmerBinding((LinearLayout) rootView);
  }
}
