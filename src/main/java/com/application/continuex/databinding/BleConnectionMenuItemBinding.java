/*
 * Wraps the ble_connection_menu_item layout, whose FrameLayout root holds an icon ImageView. The
 * inflate overloads inflate it and call bind, which needs only the menu_item_icon child; if that
 * is absent, bind throws a NullPointerException naming the id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class BleConnectionMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the root into both fields.
   */
  @NonNull
  public final FrameLayout bleMenuRoot;

  @NonNull
  public final ImageView menuItemIcon;

  private BleConnectionMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bleMenuRoot, @NonNull ImageView menuItemIcon) {
    this.rootView = rootView;
    this.bleMenuRoot = bleMenuRoot;
    this.menuItemIcon = menuItemIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleConnectionMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectionMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here; attachment is left to addView when attachToParent is true and parent is
    // non-null.
    View root = inflater.inflate(R.layout.ble_connection_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleConnectionMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched, and this runs before any id is set, so a non-FrameLayout
      // root throws ClassCastException, not the missing-id error.
      FrameLayout bleMenuRoot = (FrameLayout) rootView;

      // The one required child; its id is what the error message names when it is absent.
      id = R.id.menu_item_icon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      return new BleConnectionMenuItemBinding((FrameLayout) rootView, bleMenuRoot, menuItemIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
