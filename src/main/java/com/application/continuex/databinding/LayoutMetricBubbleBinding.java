/*
 * Wraps the layout_metric_bubble layout: a ConstraintLayout root with one ImageView and three
 * TextViews. The inflate overloads feed the parsed root into bind. bind resolves the four children
 * in declaration order and either returns a binding holding them or throws for the first one
 * absent. No state is kept beyond those final references.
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

public final class LayoutMetricBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundMetric;

  @NonNull
  public final TextView tvMetric;

  @NonNull
  public final TextView tvMetricLevel;

  @NonNull
  public final TextView tvMetricValue;

  private LayoutMetricBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundMetric, @NonNull TextView tvMetric,
      @NonNull TextView tvMetricLevel, @NonNull TextView tvMetricValue) {
    this.rootView = rootView;
    this.backgroundMetric = backgroundMetric;
    this.tvMetric = tvMetric;
    this.tvMetricLevel = tvMetricLevel;
    this.tvMetricValue = tvMetricValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMetricBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMetricBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here even when a parent is given, so the layout params come from the
    // parent while the explicit addView decides attachment.
    View root = inflater.inflate(R.layout.layout_metric_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMetricBubbleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    // Lookups stop at the first gap: if background_metric and tv_metric resolve but
    // tv_metric_level does not, id is left at tv_metric_level, which becomes the reported name,
    // and tv_metric_value is skipped.
    missingId: {
      id = R.id.background_metric;
      ImageView backgroundMetric = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMetric == null) {
        break missingId;
      }

      id = R.id.tv_metric;
      TextView tvMetric = ViewBindings.findChildViewById(rootView, id);
      if (tvMetric == null) {
        break missingId;
      }

      id = R.id.tv_metric_level;
      TextView tvMetricLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricLevel == null) {
        break missingId;
      }

      id = R.id.tv_metric_value;
      TextView tvMetricValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricValue == null) {
        break missingId;
      }

      return new LayoutMetricBubbleBinding((ConstraintLayout) rootView, backgroundMetric, tvMetric,
          tvMetricLevel, tvMetricValue);
    }
    // Converts the numeric ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
