/*
 * Binds the mood item layout: a LinearLayout root holding a divider, a mood image and a feelings
 * text. inflate builds the view tree and hands it to bind. bind resolves the three children by id
 * and fails with the resource name of the first missing id.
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
import com.google.android.material.divider.MaterialDivider;

public final class ItemMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final TextView tvFeelings;

  private ItemMoodBinding(@NonNull LinearLayout rootView, @NonNull MaterialDivider divider,
      @NonNull ImageView ivMood, @NonNull TextView tvFeelings) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMood = ivMood;
    this.tvFeelings = tvFeelings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root that bind needs. A true
    // attachToParent adds that root to the parent afterwards.
    View root = inflater.inflate(R.layout.item_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checked in the order divider, iv_mood, tv_feelings. If the layout lacks both the divider and
    // tv_feelings, only divider is named in the exception.
    missingId: {
      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.tv_feelings;
      TextView tvFeelings = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelings == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayout.
      return new ItemMoodBinding((LinearLayout) rootView, divider, ivMood, tvFeelings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that no longer matches this binding therefore fails on the first bind, with a
    // message naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
