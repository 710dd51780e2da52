/*
 * Binds the exercise_logging_list screen, a LinearLayout root holding these children: an
 * add-workout container and label, a create button, a RecyclerView for exercises, a
 * LoggingSearchBar, a LoadingPage loader, a separator, a TabLayout and an included toolbar.
 * inflate creates the tree and passes its root to bind. bind resolves each child by id in a fixed
 * order and reports the first absent one by resource name. The toolbar is handled differently: its
 * view is found by id and then wrapped in its own LayoutAppToolbarBinding, so callers reach
 * toolbar children through that nested object rather than through a plain View.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.application.continuex.commons.ui.widgets.LoggingSearchBar;
import com.google.android.material.tabs.TabLayout;

public final class ExerciseLoggingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addNewWorkoutContainer;

  @NonNull
  public final TextView addNewWorkoutText;

  @NonNull
  public final AppCompatButton createNewWorkoutButton;

  @NonNull
  public final RecyclerView exerciseRecyclerView;

  @NonNull
  public final LoggingSearchBar exerciseSearchBar;

  @NonNull
  public final LoadingPage loader;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the included toolbar layout, built from the view with id toolbar during
   * bind.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  private ExerciseLoggingListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addNewWorkoutContainer, @NonNull TextView addNewWorkoutText,
      @NonNull AppCompatButton createNewWorkoutButton, @NonNull RecyclerView exerciseRecyclerView,
      @NonNull LoggingSearchBar exerciseSearchBar, @NonNull LoadingPage loader,
      @NonNull View separator, @NonNull TabLayout tabLayout,
      @NonNull LayoutAppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addNewWorkoutContainer = addNewWorkoutContainer;
    this.addNewWorkoutText = addNewWorkoutText;
    this.createNewWorkoutButton = createNewWorkoutButton;
    this.exerciseRecyclerView = exerciseRecyclerView;
    this.exerciseSearchBar = exerciseSearchBar;
    this.loader = loader;
    this.separator = separator;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseLoggingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseLoggingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root but is not attached to yet; with
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.exercise_logging_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseLoggingListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the failed view; for instance,
    // if the RecyclerView is absent, id is R.id.exercise_recycler_view and the checks for the
    // search bar, loader, separator, tab layout and toolbar are never reached.
    missingId: {
      id = R.id.add_new_workout_container;
      LinearLayout addNewWorkoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNewWorkoutContainer == null) {
        break missingId;
      }

      id = R.id.add_new_workout_text;
      TextView addNewWorkoutText = ViewBindings.findChildViewById(rootView, id);
      if (addNewWorkoutText == null) {
        break missingId;
      }

      id = R.id.create_new_workout_button;
      AppCompatButton createNewWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewWorkoutButton == null) {
        break missingId;
      }

      id = R.id.exercise_recycler_view;
      RecyclerView exerciseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exerciseRecyclerView == null) {
        break missingId;
      }

      id = R.id.exercise_search_bar;
      LoggingSearchBar exerciseSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (exerciseSearchBar == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of the included layout; only after the null
      // check is it passed to LayoutAppToolbarBinding.bind.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      // The last constructor slot takes the nested toolbar binding, not the raw toolbar view; the
      // root must be a LinearLayout for the cast to succeed.
      return new ExerciseLoggingListBinding((LinearLayout) rootView, addNewWorkoutContainer,
          addNewWorkoutText, createNewWorkoutButton, exerciseRecyclerView, exerciseSearchBar,
          loader, separator, tabLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
