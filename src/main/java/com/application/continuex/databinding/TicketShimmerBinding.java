/*
 * Wraps the ticket_shimmer layout, whose root is a ScrollView, in a view binding that exposes only
 * that root. bind checks for null and casts, with no child lookups.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class TicketShimmerBinding implements ViewBinding {
  private final ScrollView rootView;

  private TicketShimmerBinding(ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static TicketShimmerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated against parent for layout params only, then added by hand when
   * attachToParent is true. In that case parent must be non-null.
   */
  public static TicketShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TicketShimmerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TicketShimmerBinding((ScrollView) rootView);
  }
}
