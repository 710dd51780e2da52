/*
 * Binds the onboarding_option_radio layout, a LinearLayout row with a RadioButton and an option
 * text view. inflate builds the row and passes it to bind. bind resolves both children by id and
 * returns the binding, or throws a NullPointerException naming the first absent view.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class OnboardingOptionRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnRadio;

  @NonNull
  public final TextView tvOptionText;

  private OnboardingOptionRadioBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnRadio, @NonNull TextView tvOptionText) {
    this.rootView = rootView;
    this.btnRadio = btnRadio;
    this.tvOptionText = tvOptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingOptionRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row without a parent, so whoever uses it must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingOptionRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; a null parent combined with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.onboarding_option_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingOptionRadioBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // btnRadio is looked up before tvOptionText, so when both are absent only btnRadio appears in
    // the message.
    missingId: {
      id = R.id.btnRadio;
      RadioButton btnRadio = ViewBindings.findChildViewById(rootView, id);
      if (btnRadio == null) {
        break missingId;
      }

      id = R.id.tvOptionText;
      TextView tvOptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new OnboardingOptionRadioBinding((LinearLayout) rootView, btnRadio, tvOptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
