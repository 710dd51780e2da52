/*
 * Binds the home activity-section layout, keeping its title, its see-all text, the container for
 * activity rows, the add buttons and the empty-state views. bind looks each of the ten children up
 * in a fixed order and builds the binding only if all are present. Otherwise it throws naming the
 * first missing id. Callers toggle or fill these views directly through the public final fields.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for activity_section_layout, the home section listing the day's activity logs.
 */
public final class ActivitySectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  /**
   * A LinearLayout, so callers can add or remove row views here at run time.
   */
  @NonNull
  public final LinearLayout activityContainer;

  @NonNull
  public final TextView btSeeAll;

  /**
   * The add buttons are typed only as View, so only View methods such as click listeners and
   * visibility are available without a cast.
   */
  @NonNull
  public final View btnAddActivity;

  @NonNull
  public final View btnAddFood;

  @NonNull
  public final View btnAddMood;

  @NonNull
  public final View btnStartNewActivity;

  /**
   * Typed as a plain View, so it can be shown or hidden without knowing its concrete class.
   */
  @NonNull
  public final View emptyState;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvTitle;

  private ActivitySectionLayoutBinding(@NonNull ViewGroup rootView,
      @NonNull LinearLayout activityContainer,
      @NonNull TextView btSeeAll,
      @NonNull View btnAddActivity,
      @NonNull View btnAddFood,
      @NonNull View btnAddMood,
      @NonNull View btnStartNewActivity,
      @NonNull View emptyState,
      @NonNull LinearLayout llButtons,
      @NonNull TextView tvEmptyState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.btSeeAll = btSeeAll;
    this.btnAddActivity = btnAddActivity;
    this.btnAddFood = btnAddFood;
    this.btnAddMood = btnAddMood;
    this.btnStartNewActivity = btnStartNewActivity;
    this.emptyState = emptyState;
    this.llButtons = llButtons;
    this.tvEmptyState = tvEmptyState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachment, if any, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_section_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup skips the return and falls through to the exception.
    missingId: {
      // Order matters for reporting. If btSeeAll and tvTitle are both missing, id stops at
      // R.id.btSeeAll and that is what the message names.
      id = R.id.activityContainer;
      LinearLayout activityContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.btSeeAll;
      TextView btSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btSeeAll == null) {
        break missingId;
      }

      id = R.id.btn_add_activity;
      View btnAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnAddActivity == null) {
        break missingId;
      }

      id = R.id.btn_add_food;
      View btnAddFood = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFood == null) {
        break missingId;
      }

      id = R.id.btn_add_mood;
      View btnAddMood = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMood == null) {
        break missingId;
      }

      id = R.id.btn_start_new_activity;
      View btnStartNewActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNewActivity == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.tv_empty_state;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ViewGroup root; every field is assigned only after all ten lookups have
      // succeeded.
      return new ActivitySectionLayoutBinding((ViewGroup) rootView, activityContainer, btSeeAll, btnAddActivity, btnAddFood, btnAddMood, btnStartNewActivity, emptyState, llButtons, tvEmptyState, tvTitle);
    }
    // Reports the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
