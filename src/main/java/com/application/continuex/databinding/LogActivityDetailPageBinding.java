/*
 * Binds the log_activity_detail_page layout: a container, a loader, a workout list, a shimmer
 * placeholder, a date text and an included toolbar that gets its own nested binding. bind walks
 * the children in a fixed order, stops at the first absent id and throws with its resource name;
 * only a complete set reaches the private constructor. The root LinearLayout is stored twice, as
 * rootView and as containerSleepCard.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LogActivityDetailPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityDetailContainer;

  /**
   * Same object as rootView; bind takes it from the root instead of a child lookup, so no
   * missing-view check applies to it.
   */
  @NonNull
  public final LinearLayout containerSleepCard;

  @NonNull
  public final LoadingPage loader;

  @NonNull
  public final RecyclerView rvWorkoutDetails;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * A nested binding rather than a raw view, so the toolbar's own children are reachable through
   * this field.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvActivityDate;

  private LogActivityDetailPageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityDetailContainer, @NonNull LinearLayout containerSleepCard,
      @NonNull LoadingPage loader, @NonNull RecyclerView rvWorkoutDetails,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull LayoutAppToolbarBinding toolbar,
      @NonNull TextView tvActivityDate) {
    this.rootView = rootView;
    this.activityDetailContainer = activityDetailContainer;
    this.containerSleepCard = containerSleepCard;
    this.loader = loader;
    this.rvWorkoutDetails = rvWorkoutDetails;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.tvActivityDate = tvActivityDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogActivityDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogActivityDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout root; the optional addView
    // afterwards attaches it, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.log_activity_detail_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogActivityDetailPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.activityDetailContainer;
      FrameLayout activityDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityDetailContainer == null) {
        break missingId;
      }

      // No id lookup: casting the root itself supplies this field, and a root that is not a
      // LinearLayout fails here with ClassCastException before the later lookups run.
      LinearLayout containerSleepCard = (LinearLayout) rootView;

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvWorkoutDetails;
      RecyclerView rvWorkoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvWorkoutDetails == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is handed to LayoutAppToolbarBinding.bind; anything that method throws
      // propagates directly rather than through the missingId exit below.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tvActivityDate;
      TextView tvActivityDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDate == null) {
        break missingId;
      }

      return new LogActivityDetailPageBinding((LinearLayout) rootView, activityDetailContainer,
          containerSleepCard, loader, rvWorkoutDetails, shimmerContainer, binding_toolbar,
          tvActivityDate);
    }
    // Only reached via break, with id left at the first lookup that returned null; a layout
    // lacking shimmerContainer, for instance, gives a message ending in a name of the form
    // package:id/shimmerContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
