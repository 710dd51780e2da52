/*
 * Wraps the view tree of metric_section_layout so callers reach its children through fields
 * instead of repeated lookups. Both inflate overloads build the tree from the layout resource and
 * pass its root to bind. bind finds eight child views by id: a grid, a header, three images, a
 * container and two text views. It stores them with the FrameLayout root in final fields, and
 * getRoot returns that root for placing on screen. The constructor is private, so every instance
 * comes from bind with all fields set.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class MetricSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBgGradient;

  @NonNull
  public final ImageView ivBottomGradient;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private MetricSectionLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull GridLayout gridLayout, @NonNull LinearLayout header,
      @NonNull ImageView ivBgGradient, @NonNull ImageView ivBottomGradient,
      @NonNull ImageView ivChevron, @NonNull LinearLayout sectionContainer,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.header = header;
    this.ivBgGradient = ivBgGradient;
    this.ivBottomGradient = ivBottomGradient;
    this.ivChevron = ivChevron;
    this.sectionContainer = sectionContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetricSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the new view gets no layout params from a
    // container and stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetricSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attach false lets the parent supply layout params
    // while still returning the layout's own root rather than the parent, which bind needs for its
    // cast. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.metric_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetricSectionLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // The ids are tried in a fixed order and id keeps the one just tried, so the message names the
    // first absent child: a tree lacking both tvSubtitle and tvTitle reports only tvSubtitle.
    missingId: {
      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivBgGradient;
      ImageView ivBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGradient == null) {
        break missingId;
      }

      id = R.id.ivBottomGradient;
      ImageView ivBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomGradient == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of any other type fails here
      // with ClassCastException even after every lookup succeeded.
      return new MetricSectionLayoutBinding((FrameLayout) rootView, gridLayout, header,
          ivBgGradient, ivBottomGradient, ivChevron, sectionContainer, tvSubtitle, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name, which is appended to the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
