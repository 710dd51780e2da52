/*
 * Binds the views of a small home card: a candlestick chart, a line chart, a header, four metric
 * value slots, and start and end time labels. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order and wraps the header and each metric slot in its own
 * binding. It throws on the first view it cannot find, so a returned binding has every field set.
 * The object only keeps final references to views it was given and holds no state that changes
 * afterwards.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Every field is assigned once in the private constructor, so instances can only come from bind,
 * directly or through inflate.
 */
public final class ItemHomeGraphMetricCardSmBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  @NonNull
  public final CandleStickChart candleChart;

  /**
   * This is not a child view: bind casts the root itself into this field, so focusContainer and
   * getRoot() are the same instance.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final FrameLayout graphContainer;

  @NonNull
  public final Group groupGraph;

  /**
   * The header and the four metric slots are held as nested bindings, not raw views. The four
   * metric fields share one binding class, so each slot exposes the same set of child views.
   */
  @NonNull
  public final LayoutMetricHeaderBinding layoutHeader;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout llMetrics;

  @NonNull
  public final LayoutMetricValueBinding metric1;

  @NonNull
  public final LayoutMetricValueBinding metric2;

  @NonNull
  public final LayoutMetricValueBinding metric3;

  @NonNull
  public final LayoutMetricValueBinding metric4;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ItemHomeGraphMetricCardSmBinding(@NonNull FocusContainer rootView,
      @NonNull CandleStickChart candleChart, @NonNull FocusContainer focusContainer,
      @NonNull FrameLayout graphContainer, @NonNull Group groupGraph,
      @NonNull LayoutMetricHeaderBinding layoutHeader, @NonNull LineChart lineChart,
      @NonNull LinearLayout llMetrics, @NonNull LayoutMetricValueBinding metric1,
      @NonNull LayoutMetricValueBinding metric2, @NonNull LayoutMetricValueBinding metric3,
      @NonNull LayoutMetricValueBinding metric4, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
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
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGraphMetricCardSmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGraphMetricCardSmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets the parent supply layout params without adding the view yet.
    // When attachToParent is true, the parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_graph_metric_card_sm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGraphMetricCardSmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing. Checks run in a fixed order and only the first missing view is reported.
    missingId: {
      id = R.id.candle_chart;
      // findChildViewById searches the root's descendants, not the root itself. That is why the
      // FocusContainer field is filled by casting the root rather than by a lookup.
      CandleStickChart candleChart = ViewBindings.findChildViewById(rootView, id);
      if (candleChart == null) {
        break missingId;
      }

      // The cast runs only after candle_chart has been found. A layout without candle_chart
      // reports that id, while a root of another type fails here with ClassCastException instead
      // of the missing-view error.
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
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found. If
      // LayoutMetricHeaderBinding.bind throws, that exception surfaces before line_chart and the
      // later views are checked.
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
      // Each slot is found under its own id and wrapped separately, giving four distinct bindings
      // of one class.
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

      // Reached only when all twelve lookups succeeded. The root is cast again for rootView, and
      // it is the same object already passed as focusContainer.
      return new ItemHomeGraphMetricCardSmBinding((FocusContainer) rootView, candleChart,
          focusContainer, graphContainer, groupGraph, binding_layoutHeader, lineChart, llMetrics,
          binding_metric1, binding_metric2, binding_metric3, binding_metric4, tvEndTime,
          tvStartTime);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id
    // unknown to these resources would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has candle_chart through layout_header but lacks line_chart fails
    // here naming line_chart, even if later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
