/*
 * Gives typed access to the layout_workout_notification layout: a LinearLayout root with two
 * ImageViews, brand and iv_timer, and the TextViews label_heart_rate, label_turbulence, timer,
 * value_heart_rate and value_turbulence. inflate builds the tree and hands its root to bind, which
 * finds the seven children in order and throws on the first that is absent. notificationContainer
 * is not looked up by id but set to the root itself, so it and getRoot return the same object.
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

public final class LayoutWorkoutNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brand;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView labelHeartRate;

  @NonNull
  public final TextView labelTurbulence;

  /**
   * Same LinearLayout instance as rootView; bind assigns it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final TextView timer;

  @NonNull
  public final TextView valueHeartRate;

  @NonNull
  public final TextView valueTurbulence;

  private LayoutWorkoutNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brand, @NonNull ImageView ivTimer, @NonNull TextView labelHeartRate,
      @NonNull TextView labelTurbulence, @NonNull LinearLayout notificationContainer,
      @NonNull TextView timer, @NonNull TextView valueHeartRate, @NonNull TextView valueTurbulence) {
    this.rootView = rootView;
    this.brand = brand;
    this.ivTimer = ivTimer;
    this.labelHeartRate = labelHeartRate;
    this.labelTurbulence = labelTurbulence;
    this.notificationContainer = notificationContainer;
    this.timer = timer;
    this.valueHeartRate = valueHeartRate;
    this.valueTurbulence = valueTurbulence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the notification root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.layout_workout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkoutNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that the message after a break names the missing view,
    // e.g. label_turbulence when brand, iv_timer and label_heart_rate are present but it is not.
    missingId: {
      id = R.id.brand;
      ImageView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      ImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.label_heart_rate;
      TextView labelHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (labelHeartRate == null) {
        break missingId;
      }

      id = R.id.label_turbulence;
      TextView labelTurbulence = ViewBindings.findChildViewById(rootView, id);
      if (labelTurbulence == null) {
        break missingId;
      }

      // Assigned from the root instead of a lookup, since findChildViewById searches only beneath
      // rootView; the cast throws ClassCastException for a root that is not a LinearLayout.
      LinearLayout notificationContainer = (LinearLayout) rootView;

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.value_heart_rate;
      TextView valueHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (valueHeartRate == null) {
        break missingId;
      }

      id = R.id.value_turbulence;
      TextView valueTurbulence = ViewBindings.findChildViewById(rootView, id);
      if (valueTurbulence == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as notificationContainer.
      return new LayoutWorkoutNotificationBinding((LinearLayout) rootView, brand, ivTimer,
          labelHeartRate, labelTurbulence, notificationContainer, timer, valueHeartRate,
          valueTurbulence);
    }
    // getResourceName gives the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
