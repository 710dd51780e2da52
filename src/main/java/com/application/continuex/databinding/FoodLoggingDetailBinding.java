/*
 * Binds the food_logging_detail page layout to typed fields: the date and time picker, the food
 * item list, the add-another-item row, the log meal button and an included toolbar. inflate loads
 * the layout and passes its root to bind, which resolves each child by id in a fixed order and
 * stops at the first missing one with an exception naming it. The toolbar is resolved in two
 * steps, first as a plain view and then through LayoutAppToolbarBinding.bind, so callers get a
 * nested binding rather than a view.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.widgets.DateTimePicker;

/**
 * Food logging detail page
 */
public final class FoodLoggingDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The add new item button
   */
  @NonNull
  public final ConstraintLayout addAnotherItemButton;

  /**
   * The selected date and time for logging
   */
  @NonNull
  public final DateTimePicker foodLoggingDateTimePicker;

  /**
   * The recycler view for food items
   */
  @NonNull
  public final RecyclerView foodRecyclerView;

  /**
   * The fragment container
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A Plus icon for adding a log item
   */
  @NonNull
  public final ImageView ivAddItemFood;

  @NonNull
  public final CNPrimaryButton logMealButton;

  /**
   * Binding over the included toolbar view rather than the view itself; the toolbar's own children
   * are reached through this object.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  /**
   * Add another log item button
   */
  @NonNull
  public final TextView tvAddAnotherItem;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private FoodLoggingDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout addAnotherItemButton,
      @NonNull DateTimePicker foodLoggingDateTimePicker, @NonNull RecyclerView foodRecyclerView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView ivAddItemFood,
      @NonNull CNPrimaryButton logMealButton, @NonNull LayoutAppToolbarBinding toolbar,
      @NonNull TextView tvAddAnotherItem) {
    this.rootView = rootView;
    this.addAnotherItemButton = addAnotherItemButton;
    this.foodLoggingDateTimePicker = foodLoggingDateTimePicker;
    this.foodRecyclerView = foodRecyclerView;
    this.fragmentContainer = fragmentContainer;
    this.ivAddItemFood = ivAddItemFood;
    this.logMealButton = logMealButton;
    this.toolbar = toolbar;
    this.tvAddAnotherItem = tvAddAnotherItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodLoggingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from the layout file are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodLoggingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned view the
    // inflated layout's own root, which bind casts to FrameLayout; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.food_logging_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodLoggingDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_another_item_button;
      ConstraintLayout addAnotherItemButton = ViewBindings.findChildViewById(rootView, id);
      if (addAnotherItemButton == null) {
        break missingId;
      }

      id = R.id.food_logging_date_time_picker;
      DateTimePicker foodLoggingDateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (foodLoggingDateTimePicker == null) {
        break missingId;
      }

      id = R.id.foodRecyclerView;
      RecyclerView foodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foodRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_add_item_food;
      ImageView ivAddItemFood = ViewBindings.findChildViewById(rootView, id);
      if (ivAddItemFood == null) {
        break missingId;
      }

      id = R.id.log_meal_button;
      CNPrimaryButton logMealButton = ViewBindings.findChildViewById(rootView, id);
      if (logMealButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is first found as a plain View so that a missing include reports its own id
      // through the shared error path.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Lookups inside the toolbar are left to LayoutAppToolbarBinding.bind; the check above only
      // proves the toolbar view exists.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tv_add_another_item;
      TextView tvAddAnotherItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAnotherItem == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, matching the type getRoot returns; a different root type
      // throws ClassCastException.
      return new FoodLoggingDetailBinding((FrameLayout) rootView, addAnotherItemButton,
          foodLoggingDateTimePicker, foodRecyclerView, fragmentContainer, ivAddItemFood,
          logMealButton, binding_toolbar, tvAddAnotherItem);
    }
    // Example: with no view for R.id.log_meal_button, id still holds that value when control
    // reaches here, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
