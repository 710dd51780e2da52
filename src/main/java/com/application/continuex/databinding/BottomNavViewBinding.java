/*
 * Holds typed references to the views of the bottom_nav_view layout: an add button, exercise, food
 * and mood entries with their containers, start-activity and period-tracker entries, four tab
 * views, shimmer and blur containers, and an overlay view. Both inflate overloads inflate the
 * layout and pass the root to bind, which looks up every required child by id in a fixed order and
 * passes them to the private constructor. Each tab is found as a plain View and wrapped in its own
 * LayoutNavViewTabBinding, so callers reach a tab's inner views through tab1 to tab4. The first id
 * not found stops bind with a NullPointerException naming that id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import eightbitlab.com.blurview.BlurView;

public final class BottomNavViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton addButton;

  @NonNull
  public final AppCompatImageButton addExercise;

  @NonNull
  public final LinearLayout addExerciseContainer;

  @NonNull
  public final AppCompatImageButton addFood;

  @NonNull
  public final LinearLayout addFoodContainer;

  @NonNull
  public final AppCompatImageButton addMood;

  @NonNull
  public final LinearLayout addMoodContainer;

  @NonNull
  public final AppCompatImageButton ibPeriodTracker;

  @NonNull
  public final AppCompatImageButton ibStartActivity;

  @NonNull
  public final LinearLayout llFabs;

  /**
   * Looked up as a plain View, so callers get no narrower type for it.
   */
  @NonNull
  public final View overlayVeiw;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final LinearLayout startActivityContainer;

  /**
   * Nested binding for the view with id tab_1; tab2 to tab4 follow the same pattern for tab_2 to
   * tab_4.
   */
  @NonNull
  public final LayoutNavViewTabBinding tab1;

  @NonNull
  public final LayoutNavViewTabBinding tab2;

  @NonNull
  public final LayoutNavViewTabBinding tab3;

  @NonNull
  public final LayoutNavViewTabBinding tab4;

  @NonNull
  public final ConstraintLayout tabsContainer;

  @NonNull
  public final BlurView tabsRoot;

  @NonNull
  public final BlurView tabsRootShimmer;

  @NonNull
  public final ConstraintLayout tabsShimmer;

  @NonNull
  public final LinearLayout trackPeriodContainer;

  @NonNull
  public final TextView tvLogExercise;

  @NonNull
  public final TextView tvLogFood;

  @NonNull
  public final TextView tvLogMood;

  @NonNull
  public final TextView tvPeriodTracker;

  @NonNull
  public final TextView tvStartActivity;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private BottomNavViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton addButton, @NonNull AppCompatImageButton addExercise,
      @NonNull LinearLayout addExerciseContainer, @NonNull AppCompatImageButton addFood,
      @NonNull LinearLayout addFoodContainer, @NonNull AppCompatImageButton addMood,
      @NonNull LinearLayout addMoodContainer, @NonNull AppCompatImageButton ibPeriodTracker,
      @NonNull AppCompatImageButton ibStartActivity, @NonNull LinearLayout llFabs,
      @NonNull View overlayVeiw, @NonNull ShimmerFrameLayout shimmer,
      @NonNull LinearLayout startActivityContainer, @NonNull LayoutNavViewTabBinding tab1,
      @NonNull LayoutNavViewTabBinding tab2, @NonNull LayoutNavViewTabBinding tab3,
      @NonNull LayoutNavViewTabBinding tab4, @NonNull ConstraintLayout tabsContainer,
      @NonNull BlurView tabsRoot, @NonNull BlurView tabsRootShimmer,
      @NonNull ConstraintLayout tabsShimmer, @NonNull LinearLayout trackPeriodContainer,
      @NonNull TextView tvLogExercise, @NonNull TextView tvLogFood, @NonNull TextView tvLogMood,
      @NonNull TextView tvPeriodTracker, @NonNull TextView tvStartActivity) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addExercise = addExercise;
    this.addExerciseContainer = addExerciseContainer;
    this.addFood = addFood;
    this.addFoodContainer = addFoodContainer;
    this.addMood = addMood;
    this.addMoodContainer = addMoodContainer;
    this.ibPeriodTracker = ibPeriodTracker;
    this.ibStartActivity = ibStartActivity;
    this.llFabs = llFabs;
    this.overlayVeiw = overlayVeiw;
    this.shimmer = shimmer;
    this.startActivityContainer = startActivityContainer;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tabsContainer = tabsContainer;
    this.tabsRoot = tabsRoot;
    this.tabsRootShimmer = tabsRootShimmer;
    this.tabsShimmer = tabsShimmer;
    this.trackPeriodContainer = trackPeriodContainer;
    this.tvLogExercise = tvLogExercise;
    this.tvLogFood = tvLogFood;
    this.tvLogMood = tvLogMood;
    this.tvPeriodTracker = tvPeriodTracker;
    this.tvStartActivity = tvStartActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the caller to place the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does that when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_nav_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavViewBinding bind(@NonNull View rootView) {
    // Records the id of the current lookup so the throw after the block can report which one
    // failed.
    int id;
    // Lookups run in this order and stop at the first miss; for example, if addButton and
    // addExercise are found but addExerciseContainer is not, the message names
    // addExerciseContainer and no later id is checked.
    missingId: {
      id = R.id.addButton;
      AppCompatImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addExercise;
      AppCompatImageButton addExercise = ViewBindings.findChildViewById(rootView, id);
      if (addExercise == null) {
        break missingId;
      }

      id = R.id.addExerciseContainer;
      LinearLayout addExerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseContainer == null) {
        break missingId;
      }

      id = R.id.addFood;
      AppCompatImageButton addFood = ViewBindings.findChildViewById(rootView, id);
      if (addFood == null) {
        break missingId;
      }

      id = R.id.addFoodContainer;
      LinearLayout addFoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addFoodContainer == null) {
        break missingId;
      }

      id = R.id.addMood;
      AppCompatImageButton addMood = ViewBindings.findChildViewById(rootView, id);
      if (addMood == null) {
        break missingId;
      }

      id = R.id.addMoodContainer;
      LinearLayout addMoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addMoodContainer == null) {
        break missingId;
      }

      id = R.id.ib_period_tracker;
      AppCompatImageButton ibPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (ibPeriodTracker == null) {
        break missingId;
      }

      id = R.id.ib_start_activity;
      AppCompatImageButton ibStartActivity = ViewBindings.findChildViewById(rootView, id);
      if (ibStartActivity == null) {
        break missingId;
      }

      id = R.id.ll_fabs;
      LinearLayout llFabs = ViewBindings.findChildViewById(rootView, id);
      if (llFabs == null) {
        break missingId;
      }

      id = R.id.overlay_veiw;
      // Typed as View, so any view with this id passes, whatever its class.
      View overlayVeiw = ViewBindings.findChildViewById(rootView, id);
      if (overlayVeiw == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.startActivityContainer;
      LinearLayout startActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (startActivityContainer == null) {
        break missingId;
      }

      id = R.id.tab_1;
      // The tab is found as a plain View so it can be handed to the nested binding's own bind.
      View tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }
      // LayoutNavViewTabBinding.bind checks the tab's inner views; any exception it throws leaves
      // this method directly instead of reaching the missing-id throw below.
      LayoutNavViewTabBinding binding_tab1 = LayoutNavViewTabBinding.bind(tab1);

      id = R.id.tab_2;
      View tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }
      // Same wrapping as tab_1, applied to the second tab view.
      LayoutNavViewTabBinding binding_tab2 = LayoutNavViewTabBinding.bind(tab2);

      id = R.id.tab_3;
      View tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }
      // Same wrapping applied to the third tab view.
      LayoutNavViewTabBinding binding_tab3 = LayoutNavViewTabBinding.bind(tab3);

      id = R.id.tab_4;
      View tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }
      // Same wrapping applied to the fourth tab view.
      LayoutNavViewTabBinding binding_tab4 = LayoutNavViewTabBinding.bind(tab4);

      id = R.id.tabs_container;
      ConstraintLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tabs_root;
      // tabs_root and tabs_root_shimmer are both typed as BlurView, so each view must be of that
      // class for the assignment to succeed.
      BlurView tabsRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabsRoot == null) {
        break missingId;
      }

      id = R.id.tabs_root_shimmer;
      BlurView tabsRootShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tabsRootShimmer == null) {
        break missingId;
      }

      id = R.id.tabs_shimmer;
      ConstraintLayout tabsShimmer = ViewBindings.findChildViewById(rootView, id);
      if (tabsShimmer == null) {
        break missingId;
      }

      id = R.id.trackPeriodContainer;
      LinearLayout trackPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackPeriodContainer == null) {
        break missingId;
      }

      id = R.id.tvLogExercise;
      TextView tvLogExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvLogExercise == null) {
        break missingId;
      }

      id = R.id.tvLogFood;
      TextView tvLogFood = ViewBindings.findChildViewById(rootView, id);
      if (tvLogFood == null) {
        break missingId;
      }

      id = R.id.tvLogMood;
      TextView tvLogMood = ViewBindings.findChildViewById(rootView, id);
      if (tvLogMood == null) {
        break missingId;
      }

      id = R.id.tv_period_tracker;
      TextView tvPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTracker == null) {
        break missingId;
      }

      id = R.id.tv_start_activity;
      TextView tvStartActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvStartActivity == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // throws ClassCastException instead of the missing-id error.
      return new BottomNavViewBinding((FrameLayout) rootView, addButton, addExercise,
          addExerciseContainer, addFood, addFoodContainer, addMood, addMoodContainer,
          ibPeriodTracker, ibStartActivity, llFabs, overlayVeiw, shimmer, startActivityContainer,
          binding_tab1, binding_tab2, binding_tab3, binding_tab4, tabsContainer, tabsRoot,
          tabsRootShimmer, tabsShimmer, trackPeriodContainer, tvLogExercise, tvLogFood, tvLogMood,
          tvPeriodTracker, tvStartActivity);
    }
    // Reached only through a break; the id still holds the lookup that failed, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
