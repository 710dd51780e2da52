/*
 * Exposes the graph_marker layout as typed fields: inflate creates the view tree, and bind finds
 * the image and three text views by ID before calling the private constructor. The root
 * ConstraintLayout is reachable both through getRoot and through the public lineChartValues field.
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

public final class GraphMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btLogActivity;

  /**
   * Same object as the root view, assigned in bind by a cast rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout lineChartValues;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private GraphMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btLogActivity,
      @NonNull ConstraintLayout lineChartValues, @NonNull TextView tvTime, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btLogActivity = btLogActivity;
    this.lineChartValues = lineChartValues;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the view is attached by the addView call, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.graph_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphMarkerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btLogActivity, tvTime, tvUnit, tvValue, and id is updated before
    // each so a break reports the first one missing.
    missingId: {
      id = R.id.btLogActivity;
      ImageView btLogActivity = ViewBindings.findChildViewById(rootView, id);
      if (btLogActivity == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so this field can never trigger the missing-view
      // error.
      ConstraintLayout lineChartValues = (ConstraintLayout) rootView;

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new GraphMarkerBinding((ConstraintLayout) rootView, btLogActivity, lineChartValues,
          tvTime, tvUnit, tvValue);
    }
    // Turns the stored numeric ID into a resource name so the NullPointerException message says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
