/*
 * Binds the view_date_switcher layout to its back and next chevron images, a shimmer frame and the
 * date text. inflate attaches the layout's views directly into a caller-supplied parent and then
 * binds that parent, so getRoot returns it. bind can also be called on any view that already holds
 * these children.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ViewDateSwitcherBinding implements ViewBinding {
  /**
   * Holds whatever view was given to bind; after inflate, that is the caller's parent.
   */
  private final View rootView;

  public final ImageView ivChevronBack;

  public final ImageView ivChevronNext;

  public final ShimmerFrameLayout sflHomeDate;

  public final TextView tvDate;

  private ViewDateSwitcherBinding(View rootView, ImageView ivChevronBack,
      ImageView ivChevronNext, ShimmerFrameLayout sflHomeDate, TextView tvDate) {
    this.rootView = rootView;
    this.ivChevronBack = ivChevronBack;
    this.ivChevronNext = ivChevronNext;
    this.sflHomeDate = sflHomeDate;
    this.tvDate = tvDate;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is rejected up front because the views are attached to it and it then serves as
   * the binding root. No detached variant is offered.
   */
  public static ViewDateSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_date_switcher, parent);
    return bind(parent);
  }

  public static ViewDateSwitcherBinding bind(View rootView) {
    int id;
    // Lookups run back chevron, next chevron, shimmer frame, then date text. id is set before each
    // one, so the exception names the first view missing in that order.
    missingId: {
      ImageView ivChevronBack;
      id = R.id.iv_chevron_back;
      ivChevronBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevronBack == null) {
        break missingId;
      }

      ImageView ivChevronNext;
      id = R.id.iv_chevron_next;
      ivChevronNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevronNext == null) {
        break missingId;
      }

      ShimmerFrameLayout sflHomeDate;
      id = R.id.sfl_home_date;
      sflHomeDate = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sflHomeDate == null) {
        break missingId;
      }

      TextView tvDate;
      id = R.id.tv_date;
      tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ViewDateSwitcherBinding(rootView, ivChevronBack, ivChevronNext, sflHomeDate,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
