/*
 * Holds typed references to the views of the live metrics fragment layout. Either inflate overload
 * inflates R.layout.fragment_live_metrics and hands the root to bind. bind finds the header frame,
 * back button, loader, list and shimmer container under that root by id and returns a holder whose
 * fields are final. A root that is not a ConstraintLayout, or any child not found, ends binding
 * with an exception instead of a partial holder.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentLiveMetricsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot() returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final LoadingPage loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private FragmentLiveMetricsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout header, @NonNull ImageButton ivBack, @NonNull LoadingPage loader,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.header = header;
    this.ivBack = ivBack;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root from its layout
    // attributes, so whoever attaches the view later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to size the root's layout params; attachment happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMetricsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: header, iv_back, loader, recyclerView, shimmerContainer. If
    // iv_back and loader are both absent, the exception names only iv_back.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so a missing child is
      // reported before a wrong root type would be.
      return new FragmentLiveMetricsBinding((ConstraintLayout) rootView, header, ivBack, loader,
          recyclerView, shimmerContainer);
    }
    // If the id itself is unknown to the root's resources, getResourceName throws
    // Resources.NotFoundException instead of this message being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
