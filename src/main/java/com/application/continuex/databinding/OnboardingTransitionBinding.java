/*
 * Wraps the onboarding_transition layout so callers reach its LinearLayout root and three child
 * views through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which looks up each required child by ID in a fixed order and calls the private
 * constructor only once every lookup has succeeded. As a result, no instance ever holds a missing
 * view. A missing child stops binding with a NullPointerException that names the ID being searched
 * for at that moment.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;

public final class OnboardingTransitionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CNPrimaryButton bt;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private OnboardingTransitionBinding(@NonNull LinearLayout rootView, @NonNull CNPrimaryButton bt,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bt = bt;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingTransitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingTransitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use parent for layout parameters
    // without adding the view. The next line does the adding, so a true flag with a null parent
    // fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.onboarding_transition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingTransitionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID last looked up. After a break, the code below therefore reports the
    // child that was absent; a layout lacking subtitle stops at the second check with id set to
    // R.id.subtitle.
    missingId: {
      id = R.id.bt;
      CNPrimaryButton bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OnboardingTransitionBinding((LinearLayout) rootView, bt, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
