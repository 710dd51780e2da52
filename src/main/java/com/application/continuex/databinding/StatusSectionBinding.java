/*
 * Binds the status_section layout to a status dot, its row layout and its text. inflate adds the
 * layout's views into a caller's parent and then runs bind on that parent, so the parent becomes
 * the binding root. bind resolves each id in turn and fails on the first one it cannot find.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class StatusSectionBinding implements ViewBinding {
  private final View rootView;

  public final View statusDot;

  public final LinearLayout statusLayout;

  public final TextView statusText;

  private StatusSectionBinding(View rootView, View statusDot, LinearLayout statusLayout,
      TextView statusText) {
    this.rootView = rootView;
    this.statusDot = statusDot;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the two-argument inflate attaches the inflated views to it, and the
   * same parent is then bound as the root.
   */
  public static StatusSectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.status_section, parent);
    return bind(parent);
  }

  public static StatusSectionBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. For example, if
    // statusLayout is absent, the message carries R.id.statusLayout's resource name.
    missingId: {
      View statusDot;
      id = R.id.statusDot;
      statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      LinearLayout statusLayout;
      id = R.id.statusLayout;
      statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      TextView statusText;
      id = R.id.statusText;
      statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new StatusSectionBinding(rootView, statusDot, statusLayout, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
