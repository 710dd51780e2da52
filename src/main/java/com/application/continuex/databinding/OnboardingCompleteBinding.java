/*
 * Gives typed access to the onboarding_complete layout: a LinearLayout root holding a
 * CNPrimaryButton, a check image and two message text views. inflate builds the tree and hands it
 * to bind, which finds each child by id. bind returns a binding holding all four children, or
 * throws a NullPointerException naming the first one it cannot find.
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

public final class OnboardingCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CNPrimaryButton bt;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final TextView successMessageTitle;

  private OnboardingCompleteBinding(@NonNull LinearLayout rootView, @NonNull CNPrimaryButton bt,
      @NonNull ImageView check, @NonNull TextView successMessage,
      @NonNull TextView successMessageTitle) {
    this.rootView = rootView;
    this.bt = bt;
    this.check = check;
    this.successMessage = successMessage;
    this.successMessageTitle = successMessageTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root carries no container layout params and must be
    // added to the hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens separately so the layout's
    // own root, not the parent, reaches bind. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.onboarding_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCompleteBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run bt, check, successMessage, successMessageTitle, and the first null skips the
    // rest, so only one missing id is ever reported.
    missingId: {
      id = R.id.bt;
      CNPrimaryButton bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.successMessage;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.successMessageTitle;
      TextView successMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (successMessageTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the bound view to be the layout's root; any other view
      // type throws ClassCastException.
      return new OnboardingCompleteBinding((LinearLayout) rootView, bt, check, successMessage,
          successMessageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
