/*
 * Holds typed references to the firmware release list screen's views, found by id in the inflated
 * layout. inflate builds the layout and passes its root to bind, which looks up each required view
 * in turn and throws at the first one missing, naming its resource. The included toolbar is
 * wrapped in its own LayoutAppToolbarBinding. After construction every field is non-null, so
 * callers use them without checks.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for activity_firmware_list: the release list with its loading and error states.
 */
public final class ActivityFirmwareListBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final View errorState;

  @NonNull
  public final RecyclerView firmwareRecyclerView;

  @NonNull
  public final View loadingState;

  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  private ActivityFirmwareListBinding(@NonNull ViewGroup rootView,
      @NonNull TextView errorMessage,
      @NonNull View errorState,
      @NonNull RecyclerView firmwareRecyclerView,
      @NonNull View loadingState,
      @NonNull LayoutAppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.errorState = errorState;
    this.firmwareRecyclerView = firmwareRecyclerView;
    this.loadingState = loadingState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, while attaching is
    // left to the next step; with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_firmware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step stores its id before searching, so a break leaves id naming the
    // first missing view. If error_state is absent, id holds R.id.error_state and the exception
    // message names that resource.
    missingId: {
      id = R.id.error_message;
      // findChildViewById searches only below rootView, not rootView itself.
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_state;
      View errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.firmware_recycler_view;
      RecyclerView firmwareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firmwareRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_state;
      View loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the toolbar view in its own binding so its inner views are resolved too.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      // The cast requires the layout root to be a ViewGroup; any other root throws
      // ClassCastException here.
      return new ActivityFirmwareListBinding((ViewGroup) rootView, errorMessage, errorState,
          firmwareRecyclerView, loadingState, binding_toolbar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
