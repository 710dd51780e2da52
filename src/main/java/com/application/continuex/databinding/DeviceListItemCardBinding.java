/*
 * Gives typed access to the three child views of the device_list_item_card layout: a label, a
 * value and a copy icon. inflate creates the row from the layout and passes it to bind, which
 * returns a binding only when all three children exist under a LinearLayout root.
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

public final class DeviceListItemCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  /**
   * Private, so every instance comes through bind, which has already checked that each child
   * reference is non-null.
   */
  private DeviceListItemCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyIcon,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent can supply layout params. addView then runs only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_list_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListItemCardBinding bind(@NonNull View rootView) {
    int id;
    // A missing valueText, for instance, leaves id at R.id.valueText when the break fires, and the
    // exception below names that ID.
    missingId: {
      id = R.id.copyIcon;
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; a root of another type fails here
      // with a ClassCastException.
      return new DeviceListItemCardBinding((LinearLayout) rootView, copyIcon, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
