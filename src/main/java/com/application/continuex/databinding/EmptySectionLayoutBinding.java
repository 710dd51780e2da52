/*
 * Wraps the empty_section_layout view tree in one object with typed fields: a FrameLayout root, a
 * gradient ImageView and a message TextView. Both inflate overloads build the layout and hand its
 * root to bind. bind looks up each child by id once and throws if one is absent, so an instance
 * exists only when both views were found.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class EmptySectionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgGradient;

  @NonNull
  public final TextView tvMessage;

  private EmptySectionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBgGradient, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivBgGradient = ivBgGradient;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching so the optional addView below is the only attach; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.empty_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on break it holds the first id not found; for
    // example a layout lacking tvMessage leaves id at R.id.tvMessage, and the message names it in
    // the form package:id/tvMessage.
    missingId: {
      id = R.id.ivBgGradient;
      ImageView ivBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGradient == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new EmptySectionLayoutBinding((FrameLayout) rootView, ivBgGradient, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
