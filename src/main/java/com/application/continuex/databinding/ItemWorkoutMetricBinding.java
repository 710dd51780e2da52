/*
 * Binds the item_workout_metric layout, a ConstraintLayout root holding seven text views and an
 * included zone graph, to typed fields. Both inflate overloads funnel into bind, which looks up
 * each child by id in a fixed order and builds the instance through the private constructor. The
 * included layout is found as a plain View and handed to LayoutZoneGraphBinding.bind, so this
 * class exposes that nested binding rather than the raw view. A missing child aborts with a
 * NullPointerException naming its id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ItemWorkoutMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included zone graph; the graph's own views are reached through it, not
   * through this class.
   */
  @NonNull
  public final LayoutZoneGraphBinding layoutZoneGraph;

  @NonNull
  public final TextView tvAvg;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMaxValue;

  @NonNull
  public final TextView tvMetricName;

  @NonNull
  public final TextView tvMetricValue;

  @NonNull
  public final TextView tvZone;

  private ItemWorkoutMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutZoneGraphBinding layoutZoneGraph, @NonNull TextView tvAvg,
      @NonNull TextView tvAvgValue, @NonNull TextView tvMax, @NonNull TextView tvMaxValue,
      @NonNull TextView tvMetricName, @NonNull TextView tvMetricValue, @NonNull TextView tvZone) {
    this.rootView = rootView;
    this.layoutZoneGraph = layoutZoneGraph;
    this.tvAvg = tvAvg;
    this.tvAvgValue = tvAvgValue;
    this.tvMax = tvMax;
    this.tvMaxValue = tvMaxValue;
    this.tvMetricName = tvMetricName;
    this.tvMetricValue = tvMetricValue;
    this.tvZone = tvZone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkoutMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkoutMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root rather than the parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.item_workout_metric, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkoutMetricBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The include is found by its own id first and is bound only if present. The nested bind
      // runs before tv_avg is looked up, so anything it throws comes ahead of the checks below.
      id = R.id.layout_zone_graph;
      View layoutZoneGraph = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoneGraph == null) {
        break missingId;
      }
      LayoutZoneGraphBinding binding_layoutZoneGraph = LayoutZoneGraphBinding.bind(layoutZoneGraph);

      // From here on, each id is set before its lookup so a break leaves the failing id in place
      // for the message.
      id = R.id.tv_avg;
      TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvAvg == null) {
        break missingId;
      }

      id = R.id.tv_avg_value;
      TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_max_value;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_metric_name;
      TextView tvMetricName = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricName == null) {
        break missingId;
      }

      id = R.id.tv_metric_value;
      TextView tvMetricValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricValue == null) {
        break missingId;
      }

      id = R.id.tv_zone;
      TextView tvZone = ViewBindings.findChildViewById(rootView, id);
      if (tvZone == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds, so a root of the wrong type shows
      // up here as ClassCastException, not as a missing id.
      return new ItemWorkoutMetricBinding((ConstraintLayout) rootView, binding_layoutZoneGraph,
          tvAvg, tvAvgValue, tvMax, tvMaxValue, tvMetricName, tvMetricValue, tvZone);
    }
    // Converts the failed id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
