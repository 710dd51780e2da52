/*
 * Holds typed references to the views of the item_waves_metric_card layout, whose root is a
 * FocusContainer. Both inflate overloads end in bind, and bind can also be called on a view that
 * is already inflated. bind resolves each child by id, and the private constructor stores the
 * results in public final fields. A missing child stops binding with a NullPointerException naming
 * that id, so a returned instance has every field set.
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

public final class ItemWavesMetricCardBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  /**
   * Same object as rootView: bind reuses the root itself for this field instead of looking up a
   * child.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvFrequencyUnit;

  @NonNull
  public final TextView tvFrequencyValue;

  @NonNull
  public final TextView tvPowerUnit;

  @NonNull
  public final TextView tvPowerValue;

  private ItemWavesMetricCardBinding(@NonNull FocusContainer rootView,
      @NonNull FocusContainer focusContainer, @NonNull ImageView icon,
      @NonNull ImageView ivRightIcon, @NonNull TextView titleTextView,
      @NonNull TextView tvFrequencyUnit, @NonNull TextView tvFrequencyValue,
      @NonNull TextView tvPowerUnit, @NonNull TextView tvPowerValue) {
    this.rootView = rootView;
    this.focusContainer = focusContainer;
    this.icon = icon;
    this.ivRightIcon = ivRightIcon;
    this.titleTextView = titleTextView;
    this.tvFrequencyUnit = tvFrequencyUnit;
    this.tvFrequencyValue = tvFrequencyValue;
    this.tvPowerUnit = tvPowerUnit;
    this.tvPowerValue = tvPowerValue;
  }

  /**
   * Narrows the ViewBinding return type to FocusContainer so callers need no cast.
   */
  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWavesMetricCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWavesMetricCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done by hand below, so bind always receives the
    // card's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_waves_metric_card, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWavesMetricCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing id is checked.
      FocusContainer focusContainer = (FocusContainer) rootView;

      // Each id is assigned before its lookup, so after a break id still holds the one that
      // failed. Checks run in this order, so when several views are missing, icon is reported
      // first.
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

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tv_frequency_unit;
      TextView tvFrequencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyUnit == null) {
        break missingId;
      }

      id = R.id.tv_frequency_value;
      TextView tvFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_power_unit;
      TextView tvPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerUnit == null) {
        break missingId;
      }

      id = R.id.tv_power_value;
      TextView tvPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerValue == null) {
        break missingId;
      }

      return new ItemWavesMetricCardBinding((FocusContainer) rootView, focusContainer, icon,
          ivRightIcon, titleTextView, tvFrequencyUnit, tvFrequencyValue, tvPowerUnit, tvPowerValue);
    }
    // getResourceName turns the int id into its package:type/entry name, such as one ending in
    // id/icon when the icon lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
