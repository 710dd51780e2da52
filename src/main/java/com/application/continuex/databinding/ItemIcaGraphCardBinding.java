/*
 * Binds a graph card made of a metric header and a line chart inside a root ConstraintLayout. Both
 * inflate overloads end in bind. bind looks up the header and the chart, wraps the header in its
 * own binding, and throws naming the first absent view.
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
import com.github.mikephil.charting.charts.LineChart;

public final class ItemIcaGraphCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutMetricHeaderBinding layoutHeader;

  @NonNull
  public final LineChart lineChart;

  /**
   * This is not a child view: bind assigns the root itself here, so metricsContainer and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout metricsContainer;

  private ItemIcaGraphCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMetricHeaderBinding layoutHeader, @NonNull LineChart lineChart,
      @NonNull ConstraintLayout metricsContainer) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.lineChart = lineChart;
    this.metricsContainer = metricsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIcaGraphCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIcaGraphCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false defers attaching, so bind always receives the bare inflated root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ica_graph_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIcaGraphCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Only two lookups can fail here, layout_header and then line_chart. The header binding is
    // created before the chart is checked, so a failure inside it comes first.
    missingId: {
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutMetricHeaderBinding binding_layoutHeader = LayoutMetricHeaderBinding.bind(layoutHeader);

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since the child search never matches the root. A
      // root of another type throws ClassCastException here, after both lookups have succeeded.
      ConstraintLayout metricsContainer = (ConstraintLayout) rootView;

      return new ItemIcaGraphCardBinding((ConstraintLayout) rootView, binding_layoutHeader,
          lineChart, metricsContainer);
    }
    // Only layout_header or line_chart can reach this point, whichever was checked last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
