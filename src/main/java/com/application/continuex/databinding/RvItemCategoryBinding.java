/*
 * Binds the rv_item_category layout, whose root is a FocusContainer, to typed fields for its two
 * images and its average-value text. Both inflate methods end in bind. bind casts the root, then
 * looks up icon, iv_right_icon and tv_avg_value in that order, and throws a NullPointerException
 * naming the first missing ID. The root is stored twice, as rootView and as focusContainer, so
 * both fields refer to the same view.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;

public final class RvItemCategoryBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  /**
   * Same object as rootView; it comes from casting the root, not from a child lookup.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvAvgValue;

  private RvItemCategoryBinding(@NonNull FocusContainer rootView,
      @NonNull FocusContainer focusContainer, @NonNull ImageView icon,
      @NonNull ImageView ivRightIcon, @NonNull TextView tvAvgValue) {
    this.rootView = rootView;
    this.focusContainer = focusContainer;
    this.icon = icon;
    this.ivRightIcon = ivRightIcon;
    this.tvAvgValue = tvAvgValue;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent only supplies layout params; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCategoryBinding bind(@NonNull View rootView) {
    // Keeps the last ID searched, so after a break it names the missing view; for example, a
    // missing iv_right_icon leaves id at R.id.iv_right_icon and tv_avg_value is never checked.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a FocusContainer throws
      // ClassCastException even if every child exists.
      FocusContainer focusContainer = (FocusContainer) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_avg_value;
      TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      return new RvItemCategoryBinding((FocusContainer) rootView, focusContainer, icon,
          ivRightIcon, tvAvgValue);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
