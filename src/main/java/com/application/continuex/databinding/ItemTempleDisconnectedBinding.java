/*
 * Binds the item_temple_disconnected layout: a ConstraintLayout root with a retry image and a
 * reason text. bind finds both by id and throws, naming the first missing one. The inflate
 * overloads build the tree and delegate to bind.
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

public final class ItemTempleDisconnectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final TextView tvReason;

  private ItemTempleDisconnectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRetry, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.ivRetry = ivRetry;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTempleDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so placing getRoot into a hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTempleDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_temple_disconnected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTempleDisconnectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // iv_retry is looked up first, so if both views are absent the message names iv_retry.
    missingId: {
      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new ItemTempleDisconnectedBinding((ConstraintLayout) rootView, ivRetry, tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the success path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
