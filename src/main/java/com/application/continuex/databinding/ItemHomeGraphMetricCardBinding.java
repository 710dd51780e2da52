/*
 * Binds item_home_graph_metric_card, whose root is a FocusContainer holding two chart views from
 * the charting library, text and layout containers, a ConstraintLayout Group and five included
 * sub-layouts. bind looks up each child by id in a fixed order. For the included header and the
 * four metric slots, it finds the root of the include and hands it to that nested binding's own
 * bind, so the holder keeps nested bindings in place of raw views. Any missing id stops the
 * lookups and throws with that id's resource name. Both inflate overloads end in bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;

public final class ItemHomeGraphMetricCardBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  @NonNull
  public final CandleStickChart candleChart;

  /**
   * Not a child view: bind assigns the root itself here, so focusContainer and getRoot return the
   * same object.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final FrameLayout graphContainer;

  /**
   * A ConstraintLayout helper that refers to other views by id, so setting its visibility applies
   * to them. It is looked up like any other child.
   */
  @NonNull
  public final Group groupGraph;

  /**
   * Nested binding for the included header; its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final LayoutMetricHeaderBinding layoutHeader;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llMetrics;

  /**
   * Four bindings of the same LayoutMetricValueBinding type, one for each included slot from
   * metric_1 to metric_4. They share a type but wrap separate views.
   */
  @NonNull
  public final LayoutMetricValueBinding metric1;

  @NonNull
  public final LayoutMetricValueBinding metric2;

  @NonNull
  public final LayoutMetricValueBinding metric3;

  @NonNull
  public final LayoutMetricValueBinding metric4;

  @NonNull
  public final ConstraintLayout metricsContainer;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Called only by bind, once every view and nested binding exists.
   */
  private ItemHomeGraphMetricCardBinding(@NonNull FocusContainer rootView,
      @NonNull CandleStickChart candleChart, @NonNull FocusContainer focusContainer,
      @NonNull FrameLayout graphContainer, @NonNull Group groupGraph,
      @NonNull LayoutMetricHeaderBinding layoutHeader, @NonNull LineChart lineChart,
      @NonNull LinearLayout llMetrics, @NonNull LayoutMetricValueBinding metric1,
      @NonNull LayoutMetricValueBinding metric2, @NonNull LayoutMetricValueBinding metric3,
      @NonNull LayoutMetricValueBinding metric4, @NonNull ConstraintLayout metricsContainer,
      @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.candleChart = candleChart;
    this.focusContainer = focusContainer;
    this.graphContainer = graphContainer;
    this.groupGraph = groupGraph;
    this.layoutHeader = layoutHeader;
    this.lineChart = lineChart;
    this.llMetrics = llMetrics;
    this.metric1 = metric1;
    this.metric2 = metric2;
    this.metric3 = metric3;
    this.metric4 = metric4;
    this.metricsContainer = metricsContainer;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGraphMetricCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGraphMetricCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. parent, when given, supplies layout params, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_graph_metric_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGraphMetricCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.candle_chart;
      CandleStickChart candleChart = ViewBindings.findChildViewById(rootView, id);
      if (candleChart == null) {
        break missingId;
      }

      // No lookup for this field: the root is cast directly. A root that is not a FocusContainer
      // throws ClassCastException here, after candle_chart has already been found.
      FocusContainer focusContainer = (FocusContainer) rootView;

      id = R.id.graph_container;
      FrameLayout graphContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.group_graph;
      Group groupGraph = ViewBindings.findChildViewById(rootView, id);
      if (groupGraph == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // Found as a plain View because it is the root of an included layout; the nested binding
      // decides its type.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Delegates to the header binding's bind, which runs only after the include root has been
      // found. A missing layout_header is therefore reported by this block's own error path.
      LayoutMetricHeaderBinding binding_layoutHeader = LayoutMetricHeaderBinding.bind(layoutHeader);

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_metrics;
      LinearLayout llMetrics = ViewBindings.findChildViewById(rootView, id);
      if (llMetrics == null) {
        break missingId;
      }

      id = R.id.metric_1;
      View metric1 = ViewBindings.findChildViewById(rootView, id);
      if (metric1 == null) {
        break missingId;
      }
      // The same nested bind is applied to each of the four metric includes in turn. If metric_3
      // is missing, metric_1 and metric_2 have already been bound, and those bindings are dropped.
      LayoutMetricValueBinding binding_metric1 = LayoutMetricValueBinding.bind(metric1);

      id = R.id.metric_2;
      View metric2 = ViewBindings.findChildViewById(rootView, id);
      if (metric2 == null) {
        break missingId;
      }
      LayoutMetricValueBinding binding_metric2 = LayoutMetricValueBinding.bind(metric2);

      id = R.id.metric_3;
      View metric3 = ViewBindings.findChildViewById(rootView, id);
      if (metric3 == null) {
        break missingId;
      }
      LayoutMetricValueBinding binding_metric3 = LayoutMetricValueBinding.bind(metric3);

      id = R.id.metric_4;
      View metric4 = ViewBindings.findChildViewById(rootView, id);
      if (metric4 == null) {
        break missingId;
      }
      LayoutMetricValueBinding binding_metric4 = LayoutMetricValueBinding.bind(metric4);

      id = R.id.metricsContainer;
      ConstraintLayout metricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricsContainer == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as focusContainer.
      return new ItemHomeGraphMetricCardBinding((FocusContainer) rootView, candleChart,
          focusContainer, graphContainer, groupGraph, binding_layoutHeader, lineChart, llMetrics,
          binding_metric1, binding_metric2, binding_metric3, binding_metric4, metricsContainer,
          tvEndTime, tvStartTime);
    }
    // The message names the id of the failed lookup, resolved through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
