/*
 * Binds the sleep_detail_layout screen, a FrameLayout root with navigation controls, a date
 * switcher, a refreshable RecyclerView, loading and shimmer placeholders and an included
 * empty-state layout. bind looks up the nine children by id in field order and stops at the first
 * one absent, throwing a NullPointerException that names it. The empty-state child is not stored
 * as a view but wrapped in its own LayoutSleepEmptyStateBinding, so callers reach its contents
 * through that nested binding. The root appears twice, as rootView and as superContainer.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.DateSwitcherView;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

/** @noinspection ALL*/
public final class SleepDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * If the view under this id is not an ImageView or a subclass of it, bind throws
   * ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final ImageView btnRaiseTicket;

  @NonNull
  public final DateSwitcherView dsvMain;

  @NonNull
  public final FrameLayout headerDefault;

  @NonNull
  public final ImageButton ivBack;

  /**
   * Holds the binding built from the view found under R.id.layout_empty_state, not that view
   * itself.
   */
  @NonNull
  public final LayoutSleepEmptyStateBinding layoutEmptyState;

  @NonNull
  public final LoadingPage loader;

  @NonNull
  public final RecyclerView sectionContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  /**
   * Filled by casting the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout superContainer;

  private SleepDetailLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnRaiseTicket, @NonNull DateSwitcherView dsvMain,
      @NonNull FrameLayout headerDefault, @NonNull ImageButton ivBack,
      @NonNull LayoutSleepEmptyStateBinding layoutEmptyState, @NonNull LoadingPage loader,
      @NonNull RecyclerView sectionContainer, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull SwipeRefreshLayout srlMain, @NonNull FrameLayout superContainer) {
    this.rootView = rootView;
    this.btnRaiseTicket = btnRaiseTicket;
    this.dsvMain = dsvMain;
    this.headerDefault = headerDefault;
    this.ivBack = ivBack;
    this.layoutEmptyState = layoutEmptyState;
    this.loader = loader;
    this.sectionContainer = sectionContainer;
    this.shimmerContainer = shimmerContainer;
    this.srlMain = srlMain;
    this.superContainer = superContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater without attaching, so layout parameters come from it;
   * attachToParent true then calls addView and needs a non-null parent.
   */
  @NonNull
  public static SleepDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDetailLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the message after the block names the first missing
    // view; lookups run in field order, so for example a missing loader is reported only if every
    // earlier view was found.
    int id;
    missingId: {
      id = R.id.btn_raise_ticket;
      ImageView btnRaiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseTicket == null) {
        break missingId;
      }

      id = R.id.dsv_main;
      DateSwitcherView dsvMain = ViewBindings.findChildViewById(rootView, id);
      if (dsvMain == null) {
        break missingId;
      }

      id = R.id.headerDefault;
      FrameLayout headerDefault = ViewBindings.findChildViewById(rootView, id);
      if (headerDefault == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty_state;
      // Looked up as a plain View because it is passed to the nested binding's bind next rather
      // than stored.
      View layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any failure in this nested bind surfaces before
      // loader, sectionContainer, shimmerContainer or srlMain are checked.
      LayoutSleepEmptyStateBinding binding_layoutEmptyState = LayoutSleepEmptyStateBinding.bind(layoutEmptyState);

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      RecyclerView sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      // Not looked up by id: the root itself serves as this field, and the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout superContainer = (FrameLayout) rootView;

      return new SleepDetailLayoutBinding((FrameLayout) rootView, btnRaiseTicket, dsvMain,
          headerDefault, ivBack, binding_layoutEmptyState, loader, sectionContainer,
          shimmerContainer, srlMain, superContainer);
    }
    // Reached only through a break, so id holds one of the nine ids looked up in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
