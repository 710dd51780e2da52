/*
 * Holds typed references to the views of the app_update_bottom_sheet layout: close button, update
 * button, header layout and four text views. Both inflate overloads build the tree and pass its
 * root to bind, which looks up each child by id and hands them to the private constructor. A
 * missing child makes bind throw instead of returning, so every field of a returned binding is
 * set.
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

public final class AppUpdateBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CNPrimaryButton btnUpdate;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvUpdateDescription;

  @NonNull
  public final TextView tvUpdateLabel;

  @NonNull
  public final TextView tvUpdateTitle;

  private AppUpdateBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull CNPrimaryButton btnUpdate, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvUpdateDescription, @NonNull TextView tvUpdateLabel,
      @NonNull TextView tvUpdateTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpdate = btnUpdate;
    this.headerLayout = headerLayout;
    this.rootLayout = rootLayout;
    this.tvHeaderTitle = tvHeaderTitle;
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
  public static AppUpdateBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and has no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so attaching happens only through addView
    // below; attachToParent true with a null parent fails with a NullPointerException there.
    View root = inflater.inflate(R.layout.app_update_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view not found.
    int id;
    // Any break skips the return and reaches the throw; lookups run in this order, so with
    // btnClose present and btnUpdate absent the message names btnUpdate.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      CNPrimaryButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // rootLayout is the root itself, so it is cast rather than searched; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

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

      return new AppUpdateBottomSheetBinding((LinearLayout) rootView, btnClose, btnUpdate,
          headerLayout, rootLayout, tvHeaderTitle, tvUpdateDescription, tvUpdateLabel,
          tvUpdateTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
