/*
 * Holds typed references to the views of the food_item_logging layout, one entry in the food
 * logging list with its name text, quantity field, unit spinner and clear and remove buttons, so
 * callers avoid repeated lookups. The inflate overloads load the layout and hand its root to bind.
 * bind can also be called directly on an already inflated view. It looks up every required child
 * by id and builds the instance through the private constructor. All references are final and set
 * once, so a binding stays tied to the view tree it was built from.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * Individual item in food list for logging
 */
public final class FoodItemLoggingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Clear quantity button
   */
  @NonNull
  public final ImageButton clearButton;

  /**
   * Divider view
   */
  @NonNull
  public final View divider;

  /**
   * Drop-down icon
   */
  @NonNull
  public final ImageView dropDownIcon;

  /**
   * Food name text
   */
  @NonNull
  public final TextView foodNameText;

  /**
   * Enter quantity container
   */
  @NonNull
  public final ConstraintLayout quantityContainer;

  /**
   * Enter quantity edit text
   */
  @NonNull
  public final EditText quantityEdit;

  /**
   * Units container
   */
  @NonNull
  public final ConstraintLayout quantityUnitContainer;

  /**
   * Remove button
   */
  @NonNull
  public final ImageButton removeButton;

  /**
   * The unit dropdown
   */
  @NonNull
  public final Spinner unitSpinner;

  /**
   * Only reachable from bind, which has already checked that every argument was found, so the
   * non-null annotations hold for every instance.
   */
  private FoodItemLoggingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton clearButton, @NonNull View divider, @NonNull ImageView dropDownIcon,
      @NonNull TextView foodNameText, @NonNull ConstraintLayout quantityContainer,
      @NonNull EditText quantityEdit, @NonNull ConstraintLayout quantityUnitContainer,
      @NonNull ImageButton removeButton, @NonNull Spinner unitSpinner) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.divider = divider;
    this.dropDownIcon = dropDownIcon;
    this.foodNameText = foodNameText;
    this.quantityContainer = quantityContainer;
    this.quantityEdit = quantityEdit;
    this.quantityUnitContainer = quantityUnitContainer;
    this.removeButton = removeButton;
    this.unitSpinner = unitSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the layout file are not applied;
   * use the three-argument form when the view will sit in a known container.
   */
  @NonNull
  public static FoodItemLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build matching layout parameters, and
   * attaching is done by hand afterwards, so attachToParent true needs a non-null parent or
   * addView fails with a NullPointerException.
   */
  @NonNull
  public static FoodItemLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.food_item_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodItemLoggingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so when a lookup
    // returns null and breaks out, it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dropDownIcon;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.foodNameText;
      TextView foodNameText = ViewBindings.findChildViewById(rootView, id);
      if (foodNameText == null) {
        break missingId;
      }

      id = R.id.quantityContainer;
      ConstraintLayout quantityContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityContainer == null) {
        break missingId;
      }

      id = R.id.quantityEdit;
      EditText quantityEdit = ViewBindings.findChildViewById(rootView, id);
      if (quantityEdit == null) {
        break missingId;
      }

      id = R.id.quantityUnitContainer;
      ConstraintLayout quantityUnitContainer = ViewBindings.findChildViewById(rootView, id);
      if (quantityUnitContainer == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.unitSpinner;
      Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so binding a view whose root is another type
      // throws ClassCastException instead of the missing-view error.
      return new FoodItemLoggingBinding((ConstraintLayout) rootView, clearButton, divider,
          dropDownIcon, foodNameText, quantityContainer, quantityEdit, quantityUnitContainer,
          removeButton, unitSpinner);
    }
    // Reached only through a break; for example, if quantityEdit is absent, id still holds
    // R.id.quantityEdit and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
