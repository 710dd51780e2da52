/*
 * Holds typed references to the activity list page's views: the RecyclerView, add button, dsvMain
 * switcher, empty container, a LoadingPage, a progress bar and the included toolbar. inflate
 * builds activity_list_page and hands its root to bind. bind resolves seven required views in
 * order and throws at the first one absent, naming its resource. The toolbar is wrapped in
 * LayoutAppToolbarBinding, the only nested binding here.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.commons.ui.DateSwitcherView;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.application.continuex.R;

/**
 * View binding for activity_list_page: one day's activity logs with the date switcher.
 */
public final class ActivityListPageBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final RecyclerView activityRecyclerView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View btAddActivity;

  @NonNull
  public final DateSwitcherView dsvMain;

  @NonNull
  public final View emptyContainer;

  @NonNull
  public final LoadingPage error;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  private ActivityListPageBinding(@NonNull ViewGroup rootView,
      @NonNull RecyclerView activityRecyclerView,
      @NonNull View btAddActivity,
      @NonNull DateSwitcherView dsvMain,
      @NonNull View emptyContainer,
      @NonNull LoadingPage error,
      @NonNull ProgressBar progressBar,
      @NonNull LayoutAppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityRecyclerView = activityRecyclerView;
    this.btAddActivity = btAddActivity;
    this.dsvMain = dsvMain;
    this.emptyContainer = emptyContainer;
    this.error = error;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent then adds the root, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // for the message.
    missingId: {
      id = R.id.activityRecyclerView;
      RecyclerView activityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityRecyclerView == null) {
        break missingId;
      }

      id = R.id.btAddActivity;
      View btAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btAddActivity == null) {
        break missingId;
      }

      id = R.id.dsv_main;
      // The generic lookup casts on assignment, so an id on a view that is not a DateSwitcherView
      // throws ClassCastException.
      DateSwitcherView dsvMain = ViewBindings.findChildViewById(rootView, id);
      if (dsvMain == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      View emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.error;
      LoadingPage error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound as an included layout so its inner views are typed too.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      // The root must be a ViewGroup for this cast, or ClassCastException is thrown.
      return new ActivityListPageBinding((ViewGroup) rootView, activityRecyclerView, btAddActivity,
          dsvMain, emptyContainer, error, progressBar, binding_toolbar);
    }
    // Reached only after a break; getResourceName turns the stored id into a readable resource
    // name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
