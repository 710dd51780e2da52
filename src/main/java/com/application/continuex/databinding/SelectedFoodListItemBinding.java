/*
 * Wraps an inflated selected_food_list_item layout, so callers reach its image view, its text view
 * and its root as typed fields instead of repeated id lookups. Either inflate method builds the
 * view tree and passes it to bind. bind checks every required child before any instance exists, so
 * a constructed binding always holds non-null views.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/** @noinspection ALL*/
public final class SelectedFoodListItemBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; it is the same object as
   * selectedFoodItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ibSelectedFood;

  /**
   * Not found by id: bind fills it by casting the root, so it refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout selectedFoodItem;

  @NonNull
  public final TextView tvSelectedFood;

  private SelectedFoodListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ibSelectedFood, @NonNull ConstraintLayout selectedFoodItem,
      @NonNull TextView tvSelectedFood) {
    this.rootView = rootView;
    this.ibSelectedFood = ibSelectedFood;
    this.selectedFoodItem = selectedFoodItem;
    this.tvSelectedFood = tvSelectedFood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedFoodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout parameters are resolved against it;
   * attaching is done separately below, so attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static SelectedFoodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selected_food_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedFoodListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so when a lookup fails the break leaves it naming
    // exactly the missing view for the message after the block.
    int id;
    missingId: {
      id = R.id.ibSelectedFood;
      ImageView ibSelectedFood = ViewBindings.findChildViewById(rootView, id);
      if (ibSelectedFood == null) {
        break missingId;
      }

      // A ClassCastException here means the layout's root is not a ConstraintLayout.
      ConstraintLayout selectedFoodItem = (ConstraintLayout) rootView;

      id = R.id.tvSelectedFood;
      TextView tvSelectedFood = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFood == null) {
        break missingId;
      }

      return new SelectedFoodListItemBinding((ConstraintLayout) rootView, ibSelectedFood,
          selectedFoodItem, tvSelectedFood);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
