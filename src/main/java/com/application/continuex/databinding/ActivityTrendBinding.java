/*
 * Connects the activity_trend layout to typed fields so callers can reach its views, charts and
 * included layouts without looking them up again. inflate builds the view tree from the layout
 * resource, can add it to a parent, and passes the root to bind. bind looks up every required id
 * under that root and wraps the four metric includes and the toolbar include in their own binding
 * classes. Only then does it call the private constructor, which just stores the results. Any
 * absent id stops binding with an exception that names the missing id, so no partly filled binding
 * is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.DateSwitcherView;
import com.application.continuex.commons.ui.graphs.CustomBarGraph;
import com.application.continuex.commons.ui.graphs.CustomLineGraph;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds one final reference for each required view of the layout, split into plain views, chart
 * widgets and nested bindings for included layouts. Instances come only from bind, because the
 * constructor is private.
 */
public final class ActivityTrendBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout. bind casts the view it receives to this type, so binding
   * a view whose class is not a LinearLayout fails with a ClassCastException, and only after all
   * child lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout avgMetrics;

  @NonNull
  public final CustomBarGraph barChart;

  @NonNull
  public final CustomBarGraph barChartSecond;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout dateTabContainer;

  @NonNull
  public final DateSwitcherView dsvMain;

  @NonNull
  public final FrameLayout firstGraph;

  @NonNull
  public final TextView footer;

  @NonNull
  public final LinearLayout graph;

  @NonNull
  public final LinearLayout knowMoreContainer;

  /**
   * App-specific line graph type, while the monthly and weekly line charts below use the library's
   * LineChart directly.
   */
  @NonNull
  public final CustomLineGraph lineChart;

  @NonNull
  public final FrameLayout lineChartContainer;

  @NonNull
  public final FrameLayout lineChartContainerSecond;

  @NonNull
  public final CustomLineGraph lineChartSecond;

  @NonNull
  public final LoadingPage loader;

  /**
   * Binding of an included layout rather than a view; its own fields reach the views inside
   * metric_1, and metric2 to metric4 follow the same pattern.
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
  public final TextView metricNameSecond;

  @NonNull
  public final TextView metricUnitSecond;

  @NonNull
  public final TextView metricUnitSingle;

  @NonNull
  public final TextView metricValue;

  @NonNull
  public final TextView metricValueSecond;

  /**
   * Plain library BarChart, unlike barChart and barChartSecond, which use the app's CustomBarGraph
   * type. Each chart field has a Second twin bound from an id ending in _second.
   */
  @NonNull
  public final BarChart monthlyBarChart;

  @NonNull
  public final BarChart monthlyBarChartSecond;

  @NonNull
  public final FrameLayout monthlyChartContainer;

  @NonNull
  public final FrameLayout monthlyChartContainerSecond;

  @NonNull
  public final LineChart monthlyLineChart;

  @NonNull
  public final LineChart monthlyLineChartSecond;

  @NonNull
  public final FrameLayout secondGraphContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the included toolbar layout, built in bind from the view found under
   * R.id.toolbar.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final BarChart weeklyBarChart;

  @NonNull
  public final BarChart weeklyBarChartSecond;

  @NonNull
  public final FrameLayout weeklyChartContainer;

  @NonNull
  public final FrameLayout weeklyChartContainerSecond;

  @NonNull
  public final LineChart weeklyLineChart;

  @NonNull
  public final LineChart weeklyLineChartSecond;

  /**
   * Only stores references that bind has already checked for null and does no lookups of its own,
   * so the non-null annotations on every field rest on bind's checks.
   */
  private ActivityTrendBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout avgMetrics,
      @NonNull CustomBarGraph barChart, @NonNull CustomBarGraph barChartSecond,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout dateTabContainer,
      @NonNull DateSwitcherView dsvMain, @NonNull FrameLayout firstGraph, @NonNull TextView footer,
      @NonNull LinearLayout graph, @NonNull LinearLayout knowMoreContainer,
      @NonNull CustomLineGraph lineChart, @NonNull FrameLayout lineChartContainer,
      @NonNull FrameLayout lineChartContainerSecond, @NonNull CustomLineGraph lineChartSecond,
      @NonNull LoadingPage loader, @NonNull LayoutMetricValueBinding metric1,
      @NonNull LayoutMetricValueBinding metric2, @NonNull LayoutMetricValueBinding metric3,
      @NonNull LayoutMetricValueBinding metric4, @NonNull TextView metricNameSecond,
      @NonNull TextView metricUnitSecond, @NonNull TextView metricUnitSingle,
      @NonNull TextView metricValue, @NonNull TextView metricValueSecond,
      @NonNull BarChart monthlyBarChart, @NonNull BarChart monthlyBarChartSecond,
      @NonNull FrameLayout monthlyChartContainer, @NonNull FrameLayout monthlyChartContainerSecond,
      @NonNull LineChart monthlyLineChart, @NonNull LineChart monthlyLineChartSecond,
      @NonNull FrameLayout secondGraphContainer, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull TabLayout tabLayout, @NonNull LayoutAppToolbarBinding toolbar,
      @NonNull BarChart weeklyBarChart, @NonNull BarChart weeklyBarChartSecond,
      @NonNull FrameLayout weeklyChartContainer, @NonNull FrameLayout weeklyChartContainerSecond,
      @NonNull LineChart weeklyLineChart, @NonNull LineChart weeklyLineChartSecond) {
    // Plain reference assignments with no validation, so the binding shares its view objects with
    // the live view hierarchy.
    this.rootView = rootView;
    this.avgMetrics = avgMetrics;
    this.barChart = barChart;
    this.barChartSecond = barChartSecond;
    this.contentContainer = contentContainer;
    this.dateTabContainer = dateTabContainer;
    this.dsvMain = dsvMain;
    this.firstGraph = firstGraph;
    this.footer = footer;
    this.graph = graph;
    this.knowMoreContainer = knowMoreContainer;
    this.lineChart = lineChart;
    this.lineChartContainer = lineChartContainer;
    this.lineChartContainerSecond = lineChartContainerSecond;
    this.lineChartSecond = lineChartSecond;
    this.loader = loader;
    this.metric1 = metric1;
    this.metric2 = metric2;
    this.metric3 = metric3;
    this.metric4 = metric4;
    this.metricNameSecond = metricNameSecond;
    this.metricUnitSecond = metricUnitSecond;
    this.metricUnitSingle = metricUnitSingle;
    this.metricValue = metricValue;
    this.metricValueSecond = metricValueSecond;
    this.monthlyBarChart = monthlyBarChart;
    this.monthlyBarChartSecond = monthlyBarChartSecond;
    this.monthlyChartContainer = monthlyChartContainer;
    this.monthlyChartContainerSecond = monthlyChartContainerSecond;
    this.monthlyLineChart = monthlyLineChart;
    this.monthlyLineChartSecond = monthlyLineChartSecond;
    this.secondGraphContainer = secondGraphContainer;
    this.shimmerContainer = shimmerContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.weeklyBarChart = weeklyBarChart;
    this.weeklyBarChartSecond = weeklyBarChartSecond;
    this.weeklyChartContainer = weeklyChartContainer;
    this.weeklyChartContainerSecond = weeklyChartContainerSecond;
    this.weeklyLineChart = weeklyLineChart;
    this.weeklyLineChartSecond = weeklyLineChartSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, cast to LinearLayout; every other view field was
    // found among this root's children.
    return rootView;
  }

  @NonNull
  public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is inflated without layout params from
    // any container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build layout params that match that container, but
    // always with attach set to false. That way the returned view is the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_trend, parent, false);
    // Attachment is done by hand after inflation, so both paths hand the same root view to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so when attachToParent is true a missing id throws with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Resolves every required id in a fixed order and builds the binding only if all of them are
   * present; the first absent id in that order is the one reported.
   */
  @NonNull
  public static ActivityTrendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a lookup returns null, id still holds that
      // view's id at the break. For example, if avg_metrics is found but bar_chart is not, the
      // break at the second check leaves id equal to R.id.bar_chart.
      id = R.id.avg_metrics;
      // findChildViewById searches the root's children and their descendants rather than the root
      // itself, and returns null instead of throwing when the id is absent.
      LinearLayout avgMetrics = ViewBindings.findChildViewById(rootView, id);
      if (avgMetrics == null) {
        break missingId;
      }

      id = R.id.bar_chart;
      CustomBarGraph barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.bar_chart_second;
      CustomBarGraph barChartSecond = ViewBindings.findChildViewById(rootView, id);
      if (barChartSecond == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dateTabContainer;
      LinearLayout dateTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTabContainer == null) {
        break missingId;
      }

      id = R.id.dsv_main;
      DateSwitcherView dsvMain = ViewBindings.findChildViewById(rootView, id);
      if (dsvMain == null) {
        break missingId;
      }

      id = R.id.first_graph;
      FrameLayout firstGraph = ViewBindings.findChildViewById(rootView, id);
      if (firstGraph == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.graph;
      LinearLayout graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.knowMoreContainer;
      LinearLayout knowMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreContainer == null) {
        break missingId;
      }

      id = R.id.line_chart;
      CustomLineGraph lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.line_chart_container;
      FrameLayout lineChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (lineChartContainer == null) {
        break missingId;
      }

      id = R.id.line_chart_container_second;
      FrameLayout lineChartContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineChartContainerSecond == null) {
        break missingId;
      }

      id = R.id.line_chart_second;
      CustomLineGraph lineChartSecond = ViewBindings.findChildViewById(rootView, id);
      if (lineChartSecond == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.metric_1;
      // Included layouts are fetched as a plain View, because the field type is the nested binding
      // rather than the view itself.
      View metric1 = ViewBindings.findChildViewById(rootView, id);
      if (metric1 == null) {
        break missingId;
      }
      // The include is wrapped right after its null check and before the later lookups, so
      // metric_1's binding is already built even if a later id turns out to be missing.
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

      id = R.id.metricNameSecond;
      TextView metricNameSecond = ViewBindings.findChildViewById(rootView, id);
      if (metricNameSecond == null) {
        break missingId;
      }

      id = R.id.metricUnitSecond;
      TextView metricUnitSecond = ViewBindings.findChildViewById(rootView, id);
      if (metricUnitSecond == null) {
        break missingId;
      }

      id = R.id.metricUnitSingle;
      TextView metricUnitSingle = ViewBindings.findChildViewById(rootView, id);
      if (metricUnitSingle == null) {
        break missingId;
      }

      id = R.id.metricValue;
      TextView metricValue = ViewBindings.findChildViewById(rootView, id);
      if (metricValue == null) {
        break missingId;
      }

      id = R.id.metricValueSecond;
      TextView metricValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (metricValueSecond == null) {
        break missingId;
      }

      // All weekly and monthly chart views and their containers are required here. A layout that
      // lacks any one of these ids, for example one without the monthly charts, makes bind throw.
      id = R.id.monthly_bar_chart;
      BarChart monthlyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBarChart == null) {
        break missingId;
      }

      id = R.id.monthly_bar_chart_second;
      BarChart monthlyBarChartSecond = ViewBindings.findChildViewById(rootView, id);
      if (monthlyBarChartSecond == null) {
        break missingId;
      }

      id = R.id.monthly_chart_container;
      FrameLayout monthlyChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChartContainer == null) {
        break missingId;
      }

      id = R.id.monthly_chart_container_second;
      FrameLayout monthlyChartContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChartContainerSecond == null) {
        break missingId;
      }

      id = R.id.monthly_line_chart;
      LineChart monthlyLineChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLineChart == null) {
        break missingId;
      }

      id = R.id.monthly_line_chart_second;
      LineChart monthlyLineChartSecond = ViewBindings.findChildViewById(rootView, id);
      if (monthlyLineChartSecond == null) {
        break missingId;
      }

      id = R.id.second_graph_container;
      FrameLayout secondGraphContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondGraphContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped the same way as the metric includes, by its own binding
      // class.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.weekly_bar_chart;
      BarChart weeklyBarChart = ViewBindings.findChildViewById(rootView, id);
      if (weeklyBarChart == null) {
        break missingId;
      }

      id = R.id.weekly_bar_chart_second;
      BarChart weeklyBarChartSecond = ViewBindings.findChildViewById(rootView, id);
      if (weeklyBarChartSecond == null) {
        break missingId;
      }

      id = R.id.weekly_chart_container;
      FrameLayout weeklyChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (weeklyChartContainer == null) {
        break missingId;
      }

      id = R.id.weekly_chart_container_second;
      FrameLayout weeklyChartContainerSecond = ViewBindings.findChildViewById(rootView, id);
      if (weeklyChartContainerSecond == null) {
        break missingId;
      }

      id = R.id.weekly_line_chart;
      LineChart weeklyLineChart = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLineChart == null) {
        break missingId;
      }

      // Last lookup; once it passes, no break can happen and the method leaves through the return
      // below.
      id = R.id.weekly_line_chart_second;
      LineChart weeklyLineChartSecond = ViewBindings.findChildViewById(rootView, id);
      if (weeklyLineChartSecond == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, with the five include views replaced by
      // their nested bindings. The cast of rootView happens here, after all lookups.
      return new ActivityTrendBinding((LinearLayout) rootView, avgMetrics, barChart,
          barChartSecond, contentContainer, dateTabContainer, dsvMain, firstGraph, footer, graph,
          knowMoreContainer, lineChart, lineChartContainer, lineChartContainerSecond,
          lineChartSecond, loader, binding_metric1, binding_metric2, binding_metric3,
          binding_metric4, metricNameSecond, metricUnitSecond, metricUnitSingle, metricValue,
          metricValueSecond, monthlyBarChart, monthlyBarChartSecond, monthlyChartContainer,
          monthlyChartContainerSecond, monthlyLineChart, monthlyLineChartSecond,
          secondGraphContainer, shimmerContainer, tabLayout, binding_toolbar, weeklyBarChart,
          weeklyBarChartSecond, weeklyChartContainer, weeklyChartContainerSecond, weeklyLineChart,
          weeklyLineChartSecond);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends in something like id/bar_chart instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a binding with absent views; the
    // exception type is NullPointerException even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
