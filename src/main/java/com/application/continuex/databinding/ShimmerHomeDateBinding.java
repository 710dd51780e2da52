/*
 * Binds the shimmer_home_date layout, which exposes no child views, so the binding carries only
 * its root view, of any View type.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

/** @noinspection ALL*/
public final class ShimmerHomeDateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ShimmerHomeDateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerHomeDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the addView call below dereferences it.
   */
  @NonNull
  public static ShimmerHomeDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_home_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerHomeDateBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so this explicit check is the only
    // guard; with no children to look up and no cast on the root, nothing else here can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerHomeDateBinding(rootView);
  }
}
