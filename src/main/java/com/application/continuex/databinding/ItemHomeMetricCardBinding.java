/*
 * Binds the views of a home metric card whose root is a ConstraintLayout. It holds two images, a
 * nested container, and title, value, unit and footer texts. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and throws on the first one absent, so a returned
 * binding has every field non-null. The binding keeps only references to the views it was given.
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

/**
 * The constructor is private, so bind is the only way to build an instance. container is found as
 * a child and is a different view from the root returned by getRoot.
 */
public final class ItemHomeMetricCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView ivMoreInformation;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView valueTextView;

  private ItemHomeMetricCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chevronIcon, @NonNull ConstraintLayout container,
      @NonNull TextView footerText, @NonNull ImageView ivMoreInformation,
      @NonNull TextView titleTextView, @NonNull TextView unitTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.container = container;
    this.footerText = footerText;
    this.ivMoreInformation = ivMoreInformation;
    this.titleTextView = titleTextView;
    this.unitTextView = unitTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMetricCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMetricCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. Attaching is done separately, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_metric_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMetricCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Seven lookups run in order, chevronIcon first and valueTextView last. Because id is set
    // before each one, a break leaves it pointing at the missing view.
    missingId: {
      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      // The search covers only the root's descendants, so the root ConstraintLayout itself never
      // matches this id even if it carries it.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.ivMoreInformation;
      ImageView ivMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreInformation == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view error.
      return new ItemHomeMetricCardBinding((ConstraintLayout) rootView, chevronIcon, container,
          footerText, ivMoreInformation, titleTextView, unitTextView, valueTextView);
    }
    // For example, a layout lacking only valueTextView reaches this point with id set to
    // valueTextView, and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
