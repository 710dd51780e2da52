/*
 * Binds the metric_detail_graph_item layout, a ConstraintLayout holding a charting-library
 * LineChart, a value text, and a unit text alongside its own LinearLayout container. bind resolves
 * graph, metricUnit, metricValue and unitContainer in that order and throws with the first absent
 * id's resource name. It builds the holder only when all four are present.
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

public final class MetricDetailGraphItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LineChart view from the com.github.mikephil.charting library, exposed as-is.
   */
  @NonNull
  public final LineChart graph;

  @NonNull
  public final TextView metricUnit;

  @NonNull
  public final TextView metricValue;

  /**
   * Reached by its own id lookup, independent of the lookup for metricUnit.
   */
  @NonNull
  public final LinearLayout unitContainer;

  private MetricDetailGraphItemBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart graph,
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
  public static MetricDetailGraphItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetricDetailGraphItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this item's root, which bind casts to
    // ConstraintLayout; a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.metric_detail_graph_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetricDetailGraphItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.graph;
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

      id = R.id.unitContainer;
      LinearLayout unitContainer = ViewBindings.findChildViewById(rootView, id);
      if (unitContainer == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a root of the wrong type
      // fails with ClassCastException rather than the missing-view message.
      return new MetricDetailGraphItemBinding((ConstraintLayout) rootView, graph, metricUnit,
          metricValue, unitContainer);
    }
    // Reached only via break, with id being the first failed lookup; for example, a missing
    // metricValue is named when graph and metricUnit are present, whatever the state of
    // unitContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
