/*
 * Wraps the inflated layout_pl_week_shimmer layout: a ConstraintLayout root plus seven child views
 * with ids layout_1 to layout_7. Both inflate methods end in bind, which can also take a view that
 * is already inflated. bind checks the ids in order and constructs the object only when all seven
 * are found, so every public field is non-null once an instance exists.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class LayoutPlWeekShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View layout1;

  @NonNull
  public final View layout2;

  @NonNull
  public final View layout3;

  @NonNull
  public final View layout4;

  @NonNull
  public final View layout5;

  @NonNull
  public final View layout6;

  @NonNull
  public final View layout7;

  private LayoutPlWeekShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View layout1,
      @NonNull View layout2, @NonNull View layout3, @NonNull View layout4, @NonNull View layout5,
      @NonNull View layout6, @NonNull View layout7) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlWeekShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlWeekShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root rather than parent;
    // parent still supplies layout params, and attaching happens below instead.
    View root = inflater.inflate(R.layout.layout_pl_week_shimmer, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is invoked on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlWeekShimmerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the first id not found, e.g.
    // R.id.layout_3 when layout_1 and layout_2 exist but layout_3 does not.
    int id;
    missingId: {
      id = R.id.layout_1;
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      View layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout_3;
      View layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout_4;
      View layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_5;
      View layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout_6;
      View layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout_7;
      View layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a ConstraintLayout.
      return new LayoutPlWeekShimmerBinding((ConstraintLayout) rootView, layout1, layout2, layout3,
          layout4, layout5, layout6, layout7);
    }
    // Converts the int id to a readable resource name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
