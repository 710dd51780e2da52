/*
 * Binds a live metric title row whose root is a LinearLayout holding a BlinkerView, a title and a
 * subtext. Both inflate overloads end in bind. bind finds the three children by id in order and
 * throws naming the first missing one.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.widgets.BlinkerView;

/**
 * Instances come only from bind, which supplies every field.
 */
public final class ItemLiveMetricTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlinkerView blinkerView;

  @NonNull
  public final TextView tvSubtext;

  @NonNull
  public final TextView tvTitle;

  private ItemLiveMetricTitleBinding(@NonNull LinearLayout rootView,
      @NonNull BlinkerView blinkerView, @NonNull TextView tvSubtext, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.blinkerView = blinkerView;
    this.tvSubtext = tvSubtext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMetricTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveMetricTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_metric_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveMetricTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Three lookups run in order: blinker_view, tv_subtext, then tv_title. id is set before each,
    // so a break reports the one that was absent.
    missingId: {
      id = R.id.blinker_view;
      // The result is cast to BlinkerView on assignment, so a view with this id of another class
      // throws ClassCastException here.
      BlinkerView blinkerView = ViewBindings.findChildViewById(rootView, id);
      if (blinkerView == null) {
        break missingId;
      }

      id = R.id.tv_subtext;
      TextView tvSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three views are found. A root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ItemLiveMetricTitleBinding((LinearLayout) rootView, blinkerView, tvSubtext,
          tvTitle);
    }
    // The numeric id is resolved to its resource name for the message. For example, a layout
    // lacking only tv_title reports tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
