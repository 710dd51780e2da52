/*
 * Binds the component_status layout, whose views are inflated directly into a non-null parent that
 * then serves as the binding's root. After inflating, inflate binds that parent, so getRoot
 * returns it. bind looks up statusDot and then statusText and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ComponentStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so any kind of view with this id is accepted without a cast.
   */
  @NonNull
  public final View statusDot;

  @NonNull
  public final TextView statusText;

  private ComponentStatusBinding(@NonNull View rootView, @NonNull View statusDot,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusDot = statusDot;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call adds the inflated views to it. The return value is unused
    // because bind is given the parent.
    inflater.inflate(R.layout.component_status, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and falls into the throw below. statusDot is checked first, so
    // if both views are missing, only statusDot is reported.
    missingId: {
      id = R.id.statusDot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ComponentStatusBinding(rootView, statusDot, statusText);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
