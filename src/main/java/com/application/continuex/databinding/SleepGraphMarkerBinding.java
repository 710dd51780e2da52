/*
 * Binds the sleep_graph_marker layout, whose ConstraintLayout root doubles as the lineChartValues
 * reference and which must contain tvTime and tvValue. inflate builds the tree and passes its root
 * to bind. bind casts the root first, then checks the two text views by id, throwing with the
 * first missing id's name if either is absent.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class SleepGraphMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the private root refer to the same object, since bind passes the one cast root
   * view into both parameters.
   */
  @NonNull
  public final ConstraintLayout lineChartValues;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  private SleepGraphMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lineChartValues, @NonNull TextView tvTime,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.lineChartValues = lineChartValues;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepGraphMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepGraphMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_graph_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepGraphMarkerBinding bind(@NonNull View rootView) {
    // The root view itself is the lineChartValues container.
    ConstraintLayout lineChartValues = (ConstraintLayout) rootView;

    // Because the root cast happens before this block, a root that is not a ConstraintLayout fails
    // with ClassCastException before any child lookup runs.
    int id;
    missingId: {
      // tvTime is looked up first; if both text views are missing, the exception names tvTime.
      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Both constructor arguments come from the same root view, so getRoot() and lineChartValues
      // return the identical instance.
      return new SleepGraphMarkerBinding((ConstraintLayout) rootView, lineChartValues, tvTime,
          tvValue);
    }
    // This line is reached only by a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
