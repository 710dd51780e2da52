/*
 * Binds the item_device layout, a MaterialCardView whose device name, address, signal strength
 * text and paired icon bind finds by id. inflate creates the card without the inflater attaching
 * it, then calls bind, so both paths check the same four children. The first child found missing
 * aborts with an exception that names it.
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
import com.google.android.material.card.MaterialCardView;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView ivPaired;

  @NonNull
  public final TextView signalStrength;

  /**
   * Called only by bind, once all four children are confirmed present.
   */
  private ItemDeviceBinding(@NonNull MaterialCardView rootView, @NonNull TextView deviceAddress,
      @NonNull TextView deviceName, @NonNull ImageView ivPaired,
      @NonNull TextView signalStrength) {
    this.rootView = rootView;
    this.deviceAddress = deviceAddress;
    this.deviceName = deviceName;
    this.ivPaired = ivPaired;
    this.signalStrength = signalStrength;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new card rather than the parent. When attachToParent is true, the card is added
    // to parent by hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order is device_address, device_name, ivPaired, signal_strength. For example, a
    // layout without ivPaired fails after two successful lookups, with id left at R.id.ivPaired.
    missingId: {
      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.ivPaired;
      ImageView ivPaired = ViewBindings.findChildViewById(rootView, id);
      if (ivPaired == null) {
        break missingId;
      }

      id = R.id.signal_strength;
      TextView signalStrength = ViewBindings.findChildViewById(rootView, id);
      if (signalStrength == null) {
        break missingId;
      }

      // Reached only when all four views are found. The root must be a MaterialCardView for this
      // cast.
      return new ItemDeviceBinding((MaterialCardView) rootView, deviceAddress, deviceName,
          ivPaired, signalStrength);
    }
    // The message uses the resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
