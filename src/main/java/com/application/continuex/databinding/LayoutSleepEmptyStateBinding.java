/*
 * Gives typed access to the layout_sleep_empty_state layout: its LinearLayout root, the ImageView
 * iv_sloth and the TextView tv_delay. inflate creates the views and hands the root to bind, which
 * looks up iv_sloth then tv_delay and throws if either is absent.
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

public final class LayoutSleepEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSloth;

  @NonNull
  public final TextView tvDelay;

  private LayoutSleepEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSloth,
      @NonNull TextView tvDelay) {
    this.rootView = rootView;
    this.ivSloth = ivSloth;
    this.tvDelay = tvDelay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSleepEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSleepEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects even
    // when a parent is given.
    View root = inflater.inflate(R.layout.layout_sleep_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSleepEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips construction; the NullPointerException below then names the id
    // held in id, which is iv_sloth if both views are missing because it is checked first.
    missingId: {
      id = R.id.iv_sloth;
      ImageView ivSloth = ViewBindings.findChildViewById(rootView, id);
      if (ivSloth == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      return new LayoutSleepEmptyStateBinding((LinearLayout) rootView, ivSloth, tvDelay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
