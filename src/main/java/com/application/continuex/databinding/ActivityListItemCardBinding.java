/*
 * Holds typed references to one list row's views: duration, name and start-time labels plus food
 * and workout icons. inflate builds activity_list_item_card and passes its root to bind, which
 * resolves five required views in order and throws at the first one absent with its resource name.
 * bind can also wrap a row view that is already inflated.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for activity_list_item_card: one log row of the activity list.
 */
public final class ActivityListItemCardBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView ivIconFood;

  @NonNull
  public final ImageView ivIconWorkout;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvStartTime;

  private ActivityListItemCardBinding(@NonNull ViewGroup rootView,
      @NonNull TextView durationTextView,
      @NonNull ImageView ivIconFood,
      @NonNull ImageView ivIconWorkout,
      @NonNull TextView tvItemName,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.ivIconFood = ivIconFood;
    this.ivIconWorkout = ivIconWorkout;
    this.tvItemName = tvItemName;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the row's layout parameters are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create matching layout parameters while attachToParent
    // false keeps the row detached until added.
    View root = inflater.inflate(R.layout.activity_list_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListItemCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the first view not found; if tvItemName
    // is absent, the message names R.id.tvItemName.
    missingId: {
      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.ivIconFood;
      // Both icons are required views, so a layout that drops either one fails binding.
      ImageView ivIconFood = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFood == null) {
        break missingId;
      }

      id = R.id.ivIconWorkout;
      ImageView ivIconWorkout = ViewBindings.findChildViewById(rootView, id);
      if (ivIconWorkout == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ViewGroup, or it throws ClassCastException.
      return new ActivityListItemCardBinding((ViewGroup) rootView, durationTextView, ivIconFood,
          ivIconWorkout, tvItemName, tvStartTime);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
