/*
 * Binds the shimmer placeholder layout for a mood item: a ConstraintLayout root with two plain
 * View children. bind looks both up by id and throws, naming the first one that is absent. The
 * inflate overloads only create the tree and pass it to bind.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ItemMoodShimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods here, such as visibility or background,
   * without a cast.
   */
  @NonNull
  public final View shimmerIcon;

  @NonNull
  public final View shimmerText;

  private ItemMoodShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull View shimmerIcon,
      @NonNull View shimmerText) {
    this.rootView = rootView;
    this.shimmerIcon = shimmerIcon;
    this.shimmerText = shimmerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mood_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodShimmerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // shimmer_icon is checked before shimmer_text, so if both are missing the message names
    // shimmer_icon.
    missingId: {
      id = R.id.shimmer_icon;
      View shimmerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerIcon == null) {
        break missingId;
      }

      id = R.id.shimmer_text;
      View shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new ItemMoodShimmerBinding((ConstraintLayout) rootView, shimmerIcon, shimmerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
