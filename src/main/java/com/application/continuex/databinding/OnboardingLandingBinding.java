/*
 * Binds the onboarding_landing layout: a LinearLayout root whose top bar holds a dismiss
 * ImageButton and a header title, plus a CNPrimaryButton. inflate creates the tree and delegates
 * to bind. bind looks up the four children by id, stores them in final fields, and fails fast with
 * the missing view's resource name.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;

public final class OnboardingLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CNPrimaryButton bt;

  @NonNull
  public final ImageButton btnDismiss;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final FrameLayout topBar;

  private OnboardingLandingBinding(@NonNull LinearLayout rootView, @NonNull CNPrimaryButton bt,
      @NonNull ImageButton btnDismiss, @NonNull TextView headerTitle,
      @NonNull FrameLayout topBar) {
    this.rootView = rootView;
    this.bt = bt;
    this.btnDismiss = btnDismiss;
    this.headerTitle = headerTitle;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller owns placing getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is done by hand after inflating so the returned view is always the layout root; a
    // null parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.onboarding_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingLandingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Resource ids such as btn_dismiss and header_title map onto camelCase fields; the search
    // order bt, btn_dismiss, header_title, topBar decides which id is named when several are
    // absent.
    missingId: {
      id = R.id.bt;
      CNPrimaryButton bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      ImageButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, otherwise ClassCastException
      // follows the successful lookups.
      return new OnboardingLandingBinding((LinearLayout) rootView, bt, btnDismiss, headerTitle,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
