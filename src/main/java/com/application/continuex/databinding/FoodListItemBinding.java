/*
 * Binds the food_list_item layout, one row of the food list with its name text and add and remove
 * icons, to typed fields. The inflate overloads load the layout and pass its root to bind, which
 * resolves each child by id, throws naming the first one absent, and otherwise builds the
 * instance. The outer container field is not looked up; it is the root itself.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * Each food item in the food list
 */
public final class FoodListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for entire item
   */
  @NonNull
  public final LinearLayout foodLoggingListItemContainer;

  /**
   * Add to log button
   */
  @NonNull
  public final ImageView ibFoodAdd;

  /**
   * Remove from log button
   */
  @NonNull
  public final ImageView ibFoodRemove;

  /**
   * Separator view
   */
  @NonNull
  public final View separator;

  /**
   * Title of item
   */
  @NonNull
  public final TextView tvFoodItemName;

  private FoodListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout foodLoggingListItemContainer, @NonNull ImageView ibFoodAdd,
      @NonNull ImageView ibFoodRemove, @NonNull View separator, @NonNull TextView tvFoodItemName) {
    this.rootView = rootView;
    this.foodLoggingListItemContainer = foodLoggingListItemContainer;
    this.ibFoodAdd = ibFoodAdd;
    this.ibFoodRemove = ibFoodRemove;
    this.separator = separator;
    this.tvFoodItemName = tvFoodItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still supplies layout parameters;
    // addView below attaches only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.food_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root view cast to LinearLayout rather than a looked-up child, so it
      // and rootView are the same object; a root of another type fails here with
      // ClassCastException before any lookup.
      LinearLayout foodLoggingListItemContainer = (LinearLayout) rootView;

      // Each id is stored before its lookup so the error path after the block can report which
      // view was not found.
      id = R.id.ibFoodAdd;
      ImageView ibFoodAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibFoodAdd == null) {
        break missingId;
      }

      id = R.id.ibFoodRemove;
      ImageView ibFoodRemove = ViewBindings.findChildViewById(rootView, id);
      if (ibFoodRemove == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvFoodItemName;
      TextView tvFoodItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodItemName == null) {
        break missingId;
      }

      return new FoodListItemBinding((LinearLayout) rootView, foodLoggingListItemContainer, ibFoodAdd,
          ibFoodRemove, separator, tvFoodItemName);
    }
    // getResourceName turns the stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
