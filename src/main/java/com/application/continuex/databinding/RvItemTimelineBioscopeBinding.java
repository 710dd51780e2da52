/*
 * Holds direct references to the views of one timeline bioscope card built from
 * rv_item_timeline_bioscope. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up every required child by id in a fixed order and fails on the first one it cannot
 * find. The empty-state child is wrapped at once in its own LayoutBioscopeEmptyStateBinding, so
 * its views are reached through emptyView. Nothing is held beyond the views found when bind ran.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for rv_item_timeline_bioscope, a bioscope card of the timeline.
 */
public final class RvItemTimelineBioscopeBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; every other field is a descendant found under
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LayoutBioscopeEmptyStateBinding emptyView;

  @NonNull
  public final Group groupMetrics;

  @NonNull
  public final LinearLayout llMetrics;

  @NonNull
  public final TextView tvBioscopeContent;

  @NonNull
  public final TextView tvNextReading;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup succeeded, which is what makes
   * each public field non-null.
   */
  private RvItemTimelineBioscopeBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clContent,
      @NonNull LayoutBioscopeEmptyStateBinding emptyView,
      @NonNull Group groupMetrics,
      @NonNull LinearLayout llMetrics,
      @NonNull TextView tvBioscopeContent,
      @NonNull TextView tvNextReading,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.emptyView = emptyView;
    this.groupMetrics = groupMetrics;
    this.llMetrics = llMetrics;
    this.tvBioscopeContent = tvBioscopeContent;
    this.tvNextReading = tvNextReading;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTimelineBioscopeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTimelineBioscopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching would make it return the parent
    // instead of the item view that bind needs as its root.
    View root = inflater.inflate(R.layout.rv_item_timeline_bioscope, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTimelineBioscopeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break out of this labelled block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty view is wrapped right after it is found, before the remaining lookups run.
      LayoutBioscopeEmptyStateBinding binding_emptyView = LayoutBioscopeEmptyStateBinding.bind(emptyView);

      id = R.id.group_metrics;
      Group groupMetrics = ViewBindings.findChildViewById(rootView, id);
      if (groupMetrics == null) {
        break missingId;
      }

      id = R.id.ll_metrics;
      LinearLayout llMetrics = ViewBindings.findChildViewById(rootView, id);
      if (llMetrics == null) {
        break missingId;
      }

      id = R.id.tv_bioscope_content;
      TextView tvBioscopeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBioscopeContent == null) {
        break missingId;
      }

      id = R.id.tv_next_reading;
      TextView tvNextReading = ViewBindings.findChildViewById(rootView, id);
      if (tvNextReading == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RvItemTimelineBioscopeBinding(rootView, clContent, binding_emptyView, groupMetrics, llMetrics, tvBioscopeContent, tvNextReading, tvTime, tvTitle);
    }
    // getResourceName turns the numeric id into its "package:type/name" form, so a missing
    // tv_next_reading is reported by that name and not by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means callers never see a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
