/*
 * Binds the layout_bioscope_metric layout to typed fields: a ConstraintLayout root with three text
 * views for a badge, a label and a value. The inflate overloads produce the view tree and call
 * bind. bind resolves the three children by id in order and constructs the instance. If one is
 * absent, it throws a NullPointerException carrying that id's resource name.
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

public final class LayoutBioscopeMetricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBrainFlowBadge;

  @NonNull
  public final TextView tvBrainFlowLabel;

  @NonNull
  public final TextView tvBrainFlowValue;

  private LayoutBioscopeMetricBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBrainFlowBadge, @NonNull TextView tvBrainFlowLabel,
      @NonNull TextView tvBrainFlowValue) {
    this.rootView = rootView;
    this.tvBrainFlowBadge = tvBrainFlowBadge;
    this.tvBrainFlowLabel = tvBrainFlowLabel;
    this.tvBrainFlowValue = tvBrainFlowValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBioscopeMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBioscopeMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while attachToRoot is false lets layout params be built from it, and the
    // returned view stays the metric root.
    View root = inflater.inflate(R.layout.layout_bioscope_metric, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBioscopeMetricBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is set before each lookup so a break leaves the failing one for the message;
      // tv_brain_flow_badge is reported first if several are missing.
      id = R.id.tv_brain_flow_badge;
      TextView tvBrainFlowBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBrainFlowBadge == null) {
        break missingId;
      }

      id = R.id.tv_brain_flow_label;
      TextView tvBrainFlowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBrainFlowLabel == null) {
        break missingId;
      }

      id = R.id.tv_brain_flow_value;
      TextView tvBrainFlowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrainFlowValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only once all three children are found.
      return new LayoutBioscopeMetricBinding((ConstraintLayout) rootView, tvBrainFlowBadge,
          tvBrainFlowLabel, tvBrainFlowValue);
    }
    // Converts the int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
