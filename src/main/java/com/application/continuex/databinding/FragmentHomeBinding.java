/*
 * Turns the home fragment layout into one holder of typed view references. Either inflate overload
 * builds R.layout.fragment_home and passes the root to bind. bind finds the loader, list and
 * shimmer container under the root by id and wraps them with the root. The root must itself be a
 * SwipeRefreshLayout, and the same object is exposed both by getRoot() and as srlMain.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot(), which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LoadingPage loader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  private FragmentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LoadingPage loader,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull SwipeRefreshLayout srlMain) {
    this.rootView = rootView;
    this.loader = loader;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.srlMain = srlMain;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params for
    // parent; attaching is done by hand below, so a true flag needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first child that
    // was not found, and only that one is reported even if later ones are absent too.
    missingId: {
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

      // No lookup is done for srlMain because the root is the refresh layout, so srlMain and
      // rootView are one object; a root of another type throws ClassCastException here.
      SwipeRefreshLayout srlMain = (SwipeRefreshLayout) rootView;

      return new FragmentHomeBinding((SwipeRefreshLayout) rootView, loader, recyclerView,
          shimmerContainer, srlMain);
    }
    // For a missing loader, getResourceName yields a package:id/loader style name that is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
