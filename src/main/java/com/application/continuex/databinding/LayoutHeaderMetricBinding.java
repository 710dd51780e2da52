/*
 * Turns the layout_header_metric layout into typed references: a ConstraintLayout root, two
 * ImageViews and four TextViews. Both inflate overloads parse the layout and pass the root to
 * bind. bind looks up each child by ID in a fixed order and builds the object only when all six
 * are found. After that, callers only read the public final fields or getRoot; the references are
 * set once in the private constructor and never change.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class LayoutHeaderMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMetricIcon;

  @NonNull
  public final ImageView ivMetricTrend;

  @NonNull
  public final TextView tvMetricAvg;

  @NonNull
  public final TextView tvMetricScore;

  @NonNull
  public final TextView tvMetricStatus;

  @NonNull
  public final TextView tvMetricTitle;

  private LayoutHeaderMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMetricIcon, @NonNull ImageView ivMetricTrend,
      @NonNull TextView tvMetricAvg, @NonNull TextView tvMetricScore,
      @NonNull TextView tvMetricStatus, @NonNull TextView tvMetricTitle) {
    this.rootView = rootView;
    this.ivMetricIcon = ivMetricIcon;
    this.ivMetricTrend = ivMetricTrend;
    this.tvMetricAvg = tvMetricAvg;
    this.tvMetricScore = tvMetricScore;
    this.tvMetricStatus = tvMetricStatus;
    this.tvMetricTitle = tvMetricTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent so it can build matching layout params, but attach is
    // always false; the addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderMetricBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    // id is set before every lookup, so after a break it still holds the first ID that was not
    // found. If iv_metric_icon is found but iv_metric_trend is not, the message names
    // iv_metric_trend and the last four IDs are never looked up.
    missingId: {
      id = R.id.iv_metric_icon;
      ImageView ivMetricIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMetricIcon == null) {
        break missingId;
      }

      id = R.id.iv_metric_trend;
      ImageView ivMetricTrend = ViewBindings.findChildViewById(rootView, id);
      if (ivMetricTrend == null) {
        break missingId;
      }

      id = R.id.tv_metric_avg;
      TextView tvMetricAvg = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricAvg == null) {
        break missingId;
      }

      id = R.id.tv_metric_score;
      TextView tvMetricScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricScore == null) {
        break missingId;
      }

      id = R.id.tv_metric_status;
      TextView tvMetricStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricStatus == null) {
        break missingId;
      }

      id = R.id.tv_metric_title;
      TextView tvMetricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new LayoutHeaderMetricBinding((ConstraintLayout) rootView, ivMetricIcon,
          ivMetricTrend, tvMetricAvg, tvMetricScore, tvMetricStatus, tvMetricTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
