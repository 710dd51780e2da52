/*
 * Binds the view_calendar_date layout, a LinearLayout root holding a date card, a shimmer frame,
 * date and label texts, a current-date marker and a nested shimmer placeholder. inflate creates
 * the layout detached, optionally adds it to parent, and hands it to bind. bind looks up each
 * child in a fixed order, wraps the placeholder in ShimmerDateViewBinding, and throws naming the
 * first absent id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public final class ViewCalendarDateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialCardView cvDate;

  /**
   * A nested binding built from the layout_shimmer view, giving access to that placeholder's own
   * children.
   */
  public final ShimmerDateViewBinding layoutShimmer;

  /**
   * Refers to the same LinearLayout as rootView, because no lookup is made for it.
   */
  public final LinearLayout llRoot;

  public final ShimmerFrameLayout sflMain;

  public final TextView tvDate;

  public final TextView tvLabel;

  public final View viewCurrentDate;

  private ViewCalendarDateBinding(LinearLayout rootView, MaterialCardView cvDate,
      ShimmerDateViewBinding layoutShimmer, LinearLayout llRoot, ShimmerFrameLayout sflMain,
      TextView tvDate, TextView tvLabel, View viewCurrentDate) {
    this.rootView = rootView;
    this.cvDate = cvDate;
    this.layoutShimmer = layoutShimmer;
    this.llRoot = llRoot;
    this.sflMain = sflMain;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.viewCurrentDate = viewCurrentDate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewCalendarDateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching happens through addView, which
   * requires a non-null parent when attachToParent is true.
   */
  public static ViewCalendarDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_calendar_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCalendarDateBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the missing view. For instance, a
    // layout lacking tv_label fails after cv_date, layout_shimmer, sfl_main and tv_date were
    // found, and the message reports tv_label's resource name.
    missingId: {
      MaterialCardView cvDate;
      id = R.id.cv_date;
      cvDate = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      View layoutShimmerView;
      id = R.id.layout_shimmer;
      layoutShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind is never handed a null view.
      ShimmerDateViewBinding layoutShimmer = ShimmerDateViewBinding.bind(layoutShimmerView);

      // The root itself is cast and stored as llRoot instead of being searched for by id.
      LinearLayout llRoot = (LinearLayout) rootView;

      ShimmerFrameLayout sflMain;
      id = R.id.sfl_main;
      sflMain = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sflMain == null) {
        break missingId;
      }

      TextView tvDate;
      id = R.id.tv_date;
      tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      TextView tvLabel;
      id = R.id.tv_label;
      tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      View viewCurrentDate;
      id = R.id.view_current_date;
      viewCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentDate == null) {
        break missingId;
      }

      return new ViewCalendarDateBinding((LinearLayout) rootView, cvDate, layoutShimmer, llRoot,
          sflMain, tvDate, tvLabel, viewCurrentDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
