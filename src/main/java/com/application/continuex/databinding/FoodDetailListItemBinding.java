/*
 * Binds one food_detail_list_item row, a LinearLayout holding a divider view and three TextViews
 * for the food name, quantity and unit. inflate creates the row and passes its root to bind. bind
 * looks up the four children in the order divider, foodNameText, quantity, unit. It returns a
 * binding only when all four exist and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class FoodDetailListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView foodNameText;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView unit;

  private FoodDetailListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView foodNameText, @NonNull TextView quantity, @NonNull TextView unit) {
    this.rootView = rootView;
    this.divider = divider;
    this.foodNameText = foodNameText;
    this.quantity = quantity;
    this.unit = unit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodDetailListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodDetailListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; addView runs just when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.food_detail_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodDetailListItemBinding bind(@NonNull View rootView) {
    int id;
    // With divider and foodNameText present but quantity missing, id ends at R.id.quantity when
    // the break happens and the unit lookup is skipped, so the message names quantity.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.foodNameText;
      TextView foodNameText = ViewBindings.findChildViewById(rootView, id);
      if (foodNameText == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Requires the row root to be a LinearLayout, otherwise the cast throws ClassCastException
      // after all four children were found.
      return new FoodDetailListItemBinding((LinearLayout) rootView, divider, foodNameText, quantity,
          unit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
