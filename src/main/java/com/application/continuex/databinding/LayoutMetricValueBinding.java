/*
 * Wraps the layout_metric_value layout: a LinearLayout root holding an ImageView, a BlinkerView
 * from the app's widget package, and four TextViews. inflate parses the layout and delegates to
 * bind. bind finds all six children in a fixed order and stops at the first missing one, reporting
 * its resource name in a NullPointerException.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.widgets.BlinkerView;

public final class LayoutMetricValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGrowth;

  @NonNull
  public final BlinkerView ivLive;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvFooter2;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvValue;

  private LayoutMetricValueBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGrowth,
      @NonNull BlinkerView ivLive, @NonNull TextView tvFooter, @NonNull TextView tvFooter2,
      @NonNull TextView tvHeader, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivGrowth = ivGrowth;
    this.ivLive = ivLive;
    this.tvFooter = tvFooter;
    this.tvFooter2 = tvFooter2;
    this.tvHeader = tvHeader;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMetricValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMetricValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens separately so that bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.layout_metric_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMetricValueBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    // The ID stored in id when a break happens is the one reported; for example, if tv_footer_2 is
    // absent, tv_header and tv_value are never searched.
    missingId: {
      id = R.id.iv_growth;
      ImageView ivGrowth = ViewBindings.findChildViewById(rootView, id);
      if (ivGrowth == null) {
        break missingId;
      }

      id = R.id.iv_live;
      // The generic lookup casts to BlinkerView when the result is assigned, so a view with this
      // ID of another type throws ClassCastException rather than breaking out.
      BlinkerView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_footer_2;
      TextView tvFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter2 == null) {
        break missingId;
      }

      // tv_header is also an ID in layout_metric_header, but the search is limited to views under
      // rootView, so the two layouts do not clash.
      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new LayoutMetricValueBinding((LinearLayout) rootView, ivGrowth, ivLive, tvFooter,
          tvFooter2, tvHeader, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
