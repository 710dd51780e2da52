/*
 * Binds the food_detail_list layout, whose root LinearLayout is itself the list container, so bind
 * needs no child lookups and cannot fail on a missing id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class FoodDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView and getRoot(), since the layout's root is the list.
   */
  @NonNull
  public final LinearLayout foodList;

  private FoodDetailListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout foodList) {
    this.rootView = rootView;
    this.foodList = foodList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.food_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodDetailListBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException whose message is the word rootView. A root of
    // another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout foodList = (LinearLayout) rootView;

    return new FoodDetailListBinding((LinearLayout) rootView, foodList);
  }
}
