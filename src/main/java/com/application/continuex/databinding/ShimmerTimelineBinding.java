/*
 * Binds the shimmer_timeline layout, which exposes no children, so the binding holds only its
 * LinearLayout root.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

/** @noinspection ALL*/
public final class ShimmerTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerTimelineBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation runs without attaching so the root can be added explicitly; requesting attachment
   * with a null parent throws at addView.
   */
  @NonNull
  public static ShimmerTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerTimelineBinding bind(@NonNull View rootView) {
    // An explicit run-time check, since the annotation alone does not reject null; a non-null root
    // that is not a LinearLayout then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ShimmerTimelineBinding((LinearLayout) rootView);
  }
}
