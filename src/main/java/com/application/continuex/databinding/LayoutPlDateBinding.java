/*
 * Wraps the layout_pl_date layout: a FrameLayout root containing a ShimmerFrameLayout from the
 * Facebook Shimmer library, a TextView and two plain Views. inflate parses the layout and gives
 * the root to bind. bind resolves the four children in order and throws NullPointerException
 * naming the first missing ID. After construction the binding keeps only these final references.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutPlDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout sflDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View viewCurrent;

  @NonNull
  public final View viewShimmer;

  private LayoutPlDateBinding(@NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout sflDate, @NonNull TextView tvDate,
      @NonNull View viewCurrent, @NonNull View viewShimmer) {
    this.rootView = rootView;
    this.sflDate = sflDate;
    this.tvDate = tvDate;
    this.viewCurrent = viewCurrent;
    this.viewShimmer = viewShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below performs attachment and requires a non-null
    // parent when asked to.
    View root = inflater.inflate(R.layout.layout_pl_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlDateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    // If sfl_date resolves but tv_date does not, id is left at tv_date for the message and
    // view_current and view_shimmer are never searched.
    missingId: {
      id = R.id.sfl_date;
      // Assignment casts the generic result, so a view with this ID that is not a
      // ShimmerFrameLayout throws ClassCastException instead of breaking out.
      ShimmerFrameLayout sflDate = ViewBindings.findChildViewById(rootView, id);
      if (sflDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_current;
      View viewCurrent = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrent == null) {
        break missingId;
      }

      id = R.id.view_shimmer;
      View viewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewShimmer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutPlDateBinding((FrameLayout) rootView, sflDate, tvDate, viewCurrent,
          viewShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
