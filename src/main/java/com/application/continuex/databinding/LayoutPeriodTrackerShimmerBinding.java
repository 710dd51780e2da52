/*
 * Binds the layout_period_tracker_shimmer layout, a ConstraintLayout root. Four of its children
 * are kept as plain Views, and five are included layouts, each wrapped in its own
 * LayoutPlWeekShimmerBinding. inflate parses the layout and passes the root to bind. bind finds
 * each child in a fixed order and binds each included layout as soon as it is found. The result
 * holds the root, the four views and the five nested bindings, all set once through the private
 * constructor.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class LayoutPeriodTrackerShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View v1;

  /**
   * Each of the five LayoutPlWeekShimmerBinding fields is a separate object bound to a different
   * included root, so changes through one affect only its own copy of the included layout.
   */
  @NonNull
  public final LayoutPlWeekShimmerBinding v2;

  @NonNull
  public final LayoutPlWeekShimmerBinding v3;

  @NonNull
  public final LayoutPlWeekShimmerBinding v4;

  @NonNull
  public final LayoutPlWeekShimmerBinding v5;

  /**
   * Backed by the resource ID v5_1; the underscore is dropped in the field name.
   */
  @NonNull
  public final LayoutPlWeekShimmerBinding v51;

  @NonNull
  public final View v6;

  @NonNull
  public final View v7;

  @NonNull
  public final View v8;

  private LayoutPeriodTrackerShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View v1,
      @NonNull LayoutPlWeekShimmerBinding v2, @NonNull LayoutPlWeekShimmerBinding v3,
      @NonNull LayoutPlWeekShimmerBinding v4, @NonNull LayoutPlWeekShimmerBinding v5,
      @NonNull LayoutPlWeekShimmerBinding v51, @NonNull View v6, @NonNull View v7,
      @NonNull View v8) {
    this.rootView = rootView;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
    this.v5 = v5;
    this.v51 = v51;
    this.v6 = v6;
    this.v7 = v7;
    this.v8 = v8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPeriodTrackerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; add getRoot to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPeriodTrackerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by the check below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_period_tracker_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPeriodTrackerShimmerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    // Lookups run v1, v2, v3, v4, v5, v5_1, v6, v7, v8; id holds whichever one was being searched
    // when a break occurs, and that ID is reported.
    missingId: {
      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup, so any exception it throws escapes before the
      // remaining IDs are searched, and it does not pass through the missing-ID report below.
      LayoutPlWeekShimmerBinding binding_v2 = LayoutPlWeekShimmerBinding.bind(v2);

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }
      LayoutPlWeekShimmerBinding binding_v3 = LayoutPlWeekShimmerBinding.bind(v3);

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }
      LayoutPlWeekShimmerBinding binding_v4 = LayoutPlWeekShimmerBinding.bind(v4);

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }
      LayoutPlWeekShimmerBinding binding_v5 = LayoutPlWeekShimmerBinding.bind(v5);

      id = R.id.v5_1;
      View v51 = ViewBindings.findChildViewById(rootView, id);
      if (v51 == null) {
        break missingId;
      }
      LayoutPlWeekShimmerBinding binding_v51 = LayoutPlWeekShimmerBinding.bind(v51);

      id = R.id.v6;
      View v6 = ViewBindings.findChildViewById(rootView, id);
      if (v6 == null) {
        break missingId;
      }

      id = R.id.v7;
      View v7 = ViewBindings.findChildViewById(rootView, id);
      if (v7 == null) {
        break missingId;
      }

      id = R.id.v8;
      View v8 = ViewBindings.findChildViewById(rootView, id);
      if (v8 == null) {
        break missingId;
      }

      // The nested bindings, not the raw included views, are passed in, so callers reach the
      // included views through fields such as v2.
      return new LayoutPeriodTrackerShimmerBinding((ConstraintLayout) rootView, v1, binding_v2,
          binding_v3, binding_v4, binding_v5, binding_v51, v6, v7, v8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
