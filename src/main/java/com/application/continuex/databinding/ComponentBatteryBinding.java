/*
 * Binds the component_battery layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate therefore needs a non-null parent: it
 * adds the layout's views to that parent, then binds the parent itself. As a result, getRoot
 * returns the parent, and batteryText and chargingImage are found among its descendants.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ComponentBatteryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final ImageView chargingImage;

  private ComponentBatteryBinding(@NonNull View rootView, @NonNull TextView batteryText,
      @NonNull ImageView chargingImage) {
    this.rootView = rootView;
    this.batteryText = batteryText;
    this.chargingImage = chargingImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    // The return value is not used because bind works on the parent.
    inflater.inflate(R.layout.component_battery, parent);
    return bind(parent);
  }

  /**
   * Accepts any View, usually the parent that was given to inflate. Both ids must be present under
   * it, checked batteryText first, or the first missing one is named in a NullPointerException.
   */
  @NonNull
  public static ComponentBatteryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can report which view was missing.
    int id;
    missingId: {
      id = R.id.batteryText;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.chargingImage;
      ImageView chargingImage = ViewBindings.findChildViewById(rootView, id);
      if (chargingImage == null) {
        break missingId;
      }

      return new ComponentBatteryBinding(rootView, batteryText, chargingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
