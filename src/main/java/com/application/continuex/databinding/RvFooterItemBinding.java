/*
 * Wraps the rv_footer_item layout, exposing only its ConstraintLayout root with no child fields.
 * Both inflate overloads finish in bind, which rejects a null root and casts it before storing.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class RvFooterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RvFooterItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The view joins parent on the next line when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvFooterItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time. This check turns a null root into
    // a NullPointerException with the message rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new RvFooterItemBinding((ConstraintLayout) rootView);
  }
}
