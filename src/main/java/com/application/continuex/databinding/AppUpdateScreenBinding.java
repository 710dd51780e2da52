/*
 * Holds typed references to the views of the app_update_screen layout: update button, content
 * layout, update icon and three text views. The inflate overloads inflate the layout and call
 * bind, which finds each required child by id in a fixed order and builds the binding only once
 * all are found. A missing child ends bind with a NullPointerException carrying that id's resource
 * name.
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

public final class AppUpdateScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CNPrimaryButton btnUpdate;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivUpdateIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvUpdateDescription;

  @NonNull
  public final TextView tvUpdateLabel;

  @NonNull
  public final TextView tvUpdateTitle;

  private AppUpdateScreenBinding(@NonNull LinearLayout rootView, @NonNull CNPrimaryButton btnUpdate,
      @NonNull LinearLayout contentLayout, @NonNull ImageView ivUpdateIcon,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvUpdateDescription,
      @NonNull TextView tvUpdateLabel, @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.contentLayout = contentLayout;
    this.ivUpdateIcon = ivUpdateIcon;
    this.rootLayout = rootLayout;
    this.tvUpdateDescription = tvUpdateDescription;
    this.tvUpdateLabel = tvUpdateLabel;
    this.tvUpdateTitle = tvUpdateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; when attachToParent is true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_update_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateScreenBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can report which id was missing.
    int id;
    // A break leaves this block early and falls through to the throw; only a full run reaches the
    // return.
    missingId: {
      id = R.id.btnUpdate;
      CNPrimaryButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivUpdateIcon;
      ImageView ivUpdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdateIcon == null) {
        break missingId;
      }

      // No lookup is needed for rootLayout because it is the root; the cast fails if the layout's
      // root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvUpdateDescription;
      TextView tvUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateDescription == null) {
        break missingId;
      }

      id = R.id.tvUpdateLabel;
      TextView tvUpdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateLabel == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      return new AppUpdateScreenBinding((LinearLayout) rootView, btnUpdate, contentLayout,
          ivUpdateIcon, rootLayout, tvUpdateDescription, tvUpdateLabel, tvUpdateTitle);
    }
    // Converts the missing id to its resource name, such as a package:id/ivUpdateIcon form, for
    // the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
