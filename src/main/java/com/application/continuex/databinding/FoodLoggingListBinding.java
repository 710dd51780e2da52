/*
 * Binds the food_logging_list page to typed fields: a search bar, a list of foods and a list of
 * chosen foods, an add-new-food area, a log button, a loading page and an included toolbar.
 * inflate loads the layout and hands the root to bind, which looks up each child by id in
 * declaration order, throws at the first one missing, and otherwise builds the instance. The page
 * root doubles as the foodLoggingList field, and the toolbar comes back as a nested binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.application.continuex.commons.ui.widgets.LoggingSearchBar;

/**
 * The food logging list page
 */
public final class FoodLoggingListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as foodLoggingList.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The add food button
   */
  @NonNull
  public final TextView addFoodButton;

  @NonNull
  public final LinearLayout addNewFoodContainer;

  @NonNull
  public final TextView addNewFoodText;

  /**
   * This is the root container for the page
   */
  @NonNull
  public final ConstraintLayout foodLoggingList;

  /**
   * The recycler view for food logging list
   */
  @NonNull
  public final RecyclerView foodRecyclerView;

  /**
   * The search bar widget
   */
  @NonNull
  public final LoggingSearchBar foodSearchBar;

  @NonNull
  public final LoadingPage loader;

  @NonNull
  public final CNPrimaryButton logFoodButton;

  @NonNull
  public final RecyclerView selectedFoodRecyclerView;

  /**
   * Nested binding built over the included toolbar view.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  /**
   * Private so instances come only from bind, after every reference has been checked non-null.
   */
  private FoodLoggingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addFoodButton, @NonNull LinearLayout addNewFoodContainer,
      @NonNull TextView addNewFoodText, @NonNull ConstraintLayout foodLoggingList,
      @NonNull RecyclerView foodRecyclerView, @NonNull LoggingSearchBar foodSearchBar,
      @NonNull LoadingPage loader, @NonNull CNPrimaryButton logFoodButton,
      @NonNull RecyclerView selectedFoodRecyclerView, @NonNull LayoutAppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addFoodButton = addFoodButton;
    this.addNewFoodContainer = addNewFoodContainer;
    this.addNewFoodText = addNewFoodText;
    this.foodLoggingList = foodLoggingList;
    this.foodRecyclerView = foodRecyclerView;
    this.foodSearchBar = foodSearchBar;
    this.loader = loader;
    this.logFoodButton = logFoodButton;
    this.selectedFoodRecyclerView = selectedFoodRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodLoggingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodLoggingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters during inflation; when asked, addView attaches the
    // view afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.food_logging_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodLoggingListBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; after a break it identifies the missing one for
    // the message.
    int id;
    missingId: {
      id = R.id.add_food_button;
      TextView addFoodButton = ViewBindings.findChildViewById(rootView, id);
      if (addFoodButton == null) {
        break missingId;
      }

      id = R.id.add_new_food_container;
      LinearLayout addNewFoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addNewFoodContainer == null) {
        break missingId;
      }

      id = R.id.add_new_food_text;
      TextView addNewFoodText = ViewBindings.findChildViewById(rootView, id);
      if (addNewFoodText == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast to ConstraintLayout, so no null check is needed, but
      // a root of another type throws ClassCastException here after the first three lookups have
      // passed.
      ConstraintLayout foodLoggingList = (ConstraintLayout) rootView;

      id = R.id.food_recycler_view;
      RecyclerView foodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foodRecyclerView == null) {
        break missingId;
      }

      id = R.id.food_search_bar;
      LoggingSearchBar foodSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (foodSearchBar == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.logFoodButton;
      CNPrimaryButton logFoodButton = ViewBindings.findChildViewById(rootView, id);
      if (logFoodButton == null) {
        break missingId;
      }

      id = R.id.selected_food_recycler_view;
      RecyclerView selectedFoodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFoodRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View first so that a missing toolbar is reported by the same path as the
      // other views; only then is it wrapped.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Lookups inside the toolbar belong to LayoutAppToolbarBinding.bind.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      return new FoodLoggingListBinding((ConstraintLayout) rootView, addFoodButton,
          addNewFoodContainer, addNewFoodText, foodLoggingList, foodRecyclerView, foodSearchBar,
          loader, logFoodButton, selectedFoodRecyclerView, binding_toolbar);
    }
    // For instance, if selected_food_recycler_view is missing, the break leaves id at
    // R.id.selected_food_recycler_view and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
