/*
 * Binds the sleep_metric_section_layout layout, whose ConstraintLayout root must contain a
 * GridLayout (gridLayout), a LinearLayout (sectionContainer) and a TextView (tvTitle). The inflate
 * overloads create the view tree and pass its root to bind. bind resolves the three children by id
 * in that order and constructs the binding or throws with the first missing id. Fields are final
 * and set once in the private constructor.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class SleepMetricSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the platform android.widget.GridLayout, so the view with this id must be that class
   * rather than another grid type.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final TextView tvTitle;

  private SleepMetricSectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull LinearLayout sectionContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.sectionContainer = sectionContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepMetricSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepMetricSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here. Attachment happens only through the following
    // addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.sleep_metric_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepMetricSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The gridLayout check runs first, so a layout missing every child reports gridLayout.
      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      // tvTitle is checked last; its name appears in the error only after gridLayout and
      // sectionContainer were both found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another top element throws
      // ClassCastException here instead of the missing-view error.
      return new SleepMetricSectionLayoutBinding((ConstraintLayout) rootView, gridLayout,
          sectionContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
