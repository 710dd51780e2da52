/*
 * Wraps the mood check-in layout and keeps its two FragmentContainerView children, so fragment
 * code can target them by field. inflate hands the new root to bind, which requires both
 * containers and otherwise throws with the name of the missing one.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for activity_mood_checkin: the edit container and the nav host of the check-in flows.
 */
public final class ActivityMoodCheckinBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final FragmentContainerView fcvEdit;

  @NonNull
  public final FragmentContainerView fcvFlows;

  private ActivityMoodCheckinBinding(@NonNull ViewGroup rootView,
      @NonNull FragmentContainerView fcvEdit,
      @NonNull FragmentContainerView fcvFlows) {
    this.rootView = rootView;
    this.fcvEdit = fcvEdit;
    this.fcvFlows = fcvFlows;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoodCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoodCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root layout params that match that parent.
    View root = inflater.inflate(R.layout.activity_mood_checkin, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoodCheckinBinding bind(@NonNull View rootView) {
    int id;
    // fcv_edit is checked first, so if both containers are missing the error names fcv_edit.
    missingId: {
      id = R.id.fcv_edit;
      FragmentContainerView fcvEdit = ViewBindings.findChildViewById(rootView, id);
      if (fcvEdit == null) {
        break missingId;
      }

      id = R.id.fcv_flows;
      FragmentContainerView fcvFlows = ViewBindings.findChildViewById(rootView, id);
      if (fcvFlows == null) {
        break missingId;
      }

      // The root must be a ViewGroup, or the cast throws ClassCastException before any binding is
      // returned.
      return new ActivityMoodCheckinBinding((ViewGroup) rootView, fcvEdit, fcvFlows);
    }
    // id still holds the failed lookup, so its resource name identifies the container that is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
