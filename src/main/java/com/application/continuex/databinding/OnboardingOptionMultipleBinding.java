/*
 * Binds one row of the onboarding_option_multiple layout, a LinearLayout holding a CheckBox and an
 * option text view. inflate builds the row and bind resolves both children by id, throwing a
 * NullPointerException that names whichever one is absent first.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class OnboardingOptionMultipleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btnCheckbox;

  @NonNull
  public final TextView tvOptionText;

  private OnboardingOptionMultipleBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox btnCheckbox, @NonNull TextView tvOptionText) {
    this.rootView = rootView;
    this.btnCheckbox = btnCheckbox;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingOptionMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; a list or container must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingOptionMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the row root while the parent still
    // supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_option_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingOptionMultipleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // btnCheckbox is checked before tvOptionText, so a row missing both reports btnCheckbox.
    missingId: {
      id = R.id.btnCheckbox;
      CheckBox btnCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckbox == null) {
        break missingId;
      }

      id = R.id.tvOptionText;
      TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new OnboardingOptionMultipleBinding((LinearLayout) rootView, btnCheckbox, tvOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
