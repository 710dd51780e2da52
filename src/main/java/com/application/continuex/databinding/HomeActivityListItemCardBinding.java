/*
 * Holds typed references to the views of the home_activity_list_item_card layout, so callers reach
 * them without repeated lookups. Callers either inflate the layout, which hands the new root to
 * bind, or pass an already inflated root to bind directly. bind looks up nine child ids in a fixed
 * order. It builds the holder only when every id is found; otherwise it throws, naming the first
 * missing id. The root must be a ConstraintLayout, because bind casts it.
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

public final class HomeActivityListItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityContainer;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final ImageView ivActivityIcon;

  @NonNull
  public final ImageView ivBottomGradient;

  @NonNull
  public final LinearLayout timeTextViewContainer;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final ImageView verticalDashedLine;

  @NonNull
  public final View view1;

  /**
   * Called only from bind, after every view has been found, so each field it sets is non-null.
   */
  private HomeActivityListItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityContainer, @NonNull TextView durationTextView,
      @NonNull ImageView ivActivityIcon, @NonNull ImageView ivBottomGradient,
      @NonNull LinearLayout timeTextViewContainer, @NonNull TextView tvItemName,
      @NonNull TextView tvStartTime, @NonNull ImageView verticalDashedLine, @NonNull View view1) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.durationTextView = durationTextView;
    this.ivActivityIcon = ivActivityIcon;
    this.ivBottomGradient = ivBottomGradient;
    this.timeTextViewContainer = timeTextViewContainer;
    this.tvItemName = tvItemName;
    this.tvStartTime = tvStartTime;
    this.verticalDashedLine = verticalDashedLine;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the new root rather than the parent, and
    // attaching is done by hand below. Passing parent still lets the inflater build layout params
    // for the root.
    View root = inflater.inflate(R.layout.home_activity_list_item_card, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityListItemCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its search, so on a break id names exactly the view that was not
    // found. Views found earlier in the block are dropped.
    missingId: {
      id = R.id.activityContainer;
      ConstraintLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.iv_activity_icon;
      ImageView ivActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityIcon == null) {
        break missingId;
      }

      id = R.id.ivBottomGradient;
      ImageView ivBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomGradient == null) {
        break missingId;
      }

      id = R.id.timeTextViewContainer;
      LinearLayout timeTextViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeTextViewContainer == null) {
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

      id = R.id.verticalDashedLine;
      ImageView verticalDashedLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalDashedLine == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new HomeActivityListItemCardBinding((ConstraintLayout) rootView, activityContainer,
          durationTextView, ivActivityIcon, ivBottomGradient, timeTextViewContainer, tvItemName,
          tvStartTime, verticalDashedLine, view1);
    }
    // For example, if tvItemName is absent, the first five lookups succeed and the sixth breaks.
    // id still holds R.id.tvItemName, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, and inflate also ends in bind, so callers of inflate can receive
    // it as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
