/*
 * Binds the layout_graph_meta_data layout, a ConstraintLayout root with footer, remark, unit and
 * value text views, to typed fields. inflate creates the view tree and calls bind. bind finds the
 * four children in order and constructs the instance, or throws a NullPointerException naming the
 * first missing id.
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

public final class LayoutGraphMetaDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private LayoutGraphMetaDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFooter, @NonNull TextView tvRemark, @NonNull TextView tvUnit,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvFooter = tvFooter;
    this.tvRemark = tvRemark;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGraphMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGraphMetaDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.layout_graph_meta_data, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGraphMetaDataBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is recorded before its lookup. If tv_unit alone is missing, tv_footer and
      // tv_remark pass and id holds R.id.tv_unit at the break.
      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after every child is found.
      return new LayoutGraphMetaDataBinding((ConstraintLayout) rootView, tvFooter, tvRemark, tvUnit,
          tvValue);
    }
    // Produces the resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
