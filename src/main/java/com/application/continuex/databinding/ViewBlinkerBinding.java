/*
 * Binds the view_blinker layout under a ConstraintLayout root to its three layer views. inflate
 * builds the layout detached, optionally adds it to parent, and passes it to bind. bind finds the
 * background, foreground and middle views in that order and throws, naming the first id it cannot
 * find.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * Blinker view with foreground, middle and background layers.
 */
public final class ViewBlinkerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View viewBackground;

  public final View viewForeground;

  public final View viewMiddle;

  private ViewBlinkerBinding(ConstraintLayout rootView, View viewBackground, View viewForeground,
      View viewMiddle) {
    this.rootView = rootView;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
    this.viewMiddle = viewMiddle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewBlinkerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater applies parent's layout params without attaching. The addView
   * step attaches only on request and then needs a non-null parent.
   */
  public static ViewBlinkerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_blinker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBlinkerBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    // getResourceName turns it into the readable name used in the exception message.
    missingId: {
      View viewBackground;
      id = R.id.view_background;
      viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      View viewForeground;
      id = R.id.view_foreground;
      viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      View viewMiddle;
      id = R.id.view_middle;
      viewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddle == null) {
        break missingId;
      }

      return new ViewBlinkerBinding((ConstraintLayout) rootView, viewBackground, viewForeground,
          viewMiddle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
