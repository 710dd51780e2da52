/*
 * Binds the sleep_graph_item layout, whose ConstraintLayout root must contain a LineChart from the
 * MPAndroidChart library, two TextViews (metricUnit, metricValue) and a LinearLayout
 * (unitContainer). inflate creates the tree and hands it to bind. bind looks the four children up
 * in that order and builds the binding only if every one is present, otherwise it throws naming
 * the first missing id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.github.mikephil.charting.charts.LineChart;

public final class SleepGraphItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The chart widget is exposed directly, so callers configure and feed it through this reference
   * after binding.
   */
  @NonNull
  public final LineChart graph;

  @NonNull
  public final TextView metricUnit;

  @NonNull
  public final TextView metricValue;

  @NonNull
  public final LinearLayout unitContainer;

  private SleepGraphItemBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart graph,
      @NonNull TextView metricUnit, @NonNull TextView metricValue,
      @NonNull LinearLayout unitContainer) {
    this.rootView = rootView;
    this.graph = graph;
    this.metricUnit = metricUnit;
    this.metricValue = metricValue;
    this.unitContainer = unitContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepGraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. It is added to parent afterward
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.sleep_graph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepGraphItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graph;
      // The generic lookup is assigned to LineChart, so a view with this id of any other class
      // throws ClassCastException at this line. The error path below is not taken in that case.
      LineChart graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.metricUnit;
      TextView metricUnit = ViewBindings.findChildViewById(rootView, id);
      if (metricUnit == null) {
        break missingId;
      }

      id = R.id.metricValue;
      TextView metricValue = ViewBindings.findChildViewById(rootView, id);
      if (metricValue == null) {
        break missingId;
      }

      // unitContainer is checked last, so its name appears in the error only when graph,
      // metricUnit and metricValue were all found.
      id = R.id.unitContainer;
      LinearLayout unitContainer = ViewBindings.findChildViewById(rootView, id);
      if (unitContainer == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new SleepGraphItemBinding((ConstraintLayout) rootView, graph, metricUnit, metricValue,
          unitContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
