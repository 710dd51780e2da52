/*
 * Binds the period tracker card layout, whose root is a FocusContainer. bind resolves six child
 * views by id in field order and takes the root itself as focusContainer. It throws with the
 * resource name of the first missing id. Both inflate overloads funnel into bind, and callers read
 * the public fields and use getRoot to add the card to a parent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;

public final class ItemPeriodTrackerCardBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  @NonNull
  public final LinearLayout btnPeriodTracker;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPeriodTracker;

  @NonNull
  public final TextView tvPhaseMessage;

  private ItemPeriodTrackerCardBinding(@NonNull FocusContainer rootView,
      @NonNull LinearLayout btnPeriodTracker, @NonNull ConstraintLayout container,
      @NonNull FocusContainer focusContainer, @NonNull ImageView ivRightIcon,
      @NonNull TextView tvDay, @NonNull TextView tvPeriodTracker,
      @NonNull TextView tvPhaseMessage) {
    this.rootView = rootView;
    this.btnPeriodTracker = btnPeriodTracker;
    this.container = container;
    this.focusContainer = focusContainer;
    this.ivRightIcon = ivRightIcon;
    this.tvDay = tvDay;
    this.tvPeriodTracker = tvPeriodTracker;
    this.tvPhaseMessage = tvPhaseMessage;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeriodTrackerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeriodTrackerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_period_tracker_card, parent, false);
    // Adding the card by hand keeps inflate's return value as the card root, which bind needs. The
    // parent still supplies layout params during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeriodTrackerCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order is btn_period_tracker, container, then iv_right_icon onward. If container and tv_day
    // are both missing, container is the one reported.
    missingId: {
      id = R.id.btn_period_tracker;
      LinearLayout btnPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriodTracker == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id. A root of another type throws a
      // ClassCastException here, before the remaining ids are checked.
      FocusContainer focusContainer = (FocusContainer) rootView;

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_period_tracker;
      TextView tvPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTracker == null) {
        break missingId;
      }

      id = R.id.tv_phase_message;
      TextView tvPhaseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseMessage == null) {
        break missingId;
      }

      // Casts rootView again, so rootView and focusContainer hold the same instance.
      return new ItemPeriodTrackerCardBinding((FocusContainer) rootView, btnPeriodTracker, container,
          focusContainer, ivRightIcon, tvDay, tvPeriodTracker, tvPhaseMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
