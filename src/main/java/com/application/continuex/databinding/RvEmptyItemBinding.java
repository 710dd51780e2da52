/*
 * Wraps the rv_empty_item layout, whose root is exposed only as a plain View with no child fields.
 * As a result, bind has no lookups to make and only checks the root and stores it.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class RvEmptyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RvEmptyItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens here rather than in the inflater, and only when requested; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvEmptyItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the message rootView rather than producing an instance that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RvEmptyItemBinding(rootView);
  }
}
