/*
 * Wraps the home_feed_shimmer layout, whose root is a LinearLayout, and exposes only that root.
 * The binding names no child views, so bind does no id lookups; inflate builds the view and passes
 * it to bind.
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

public final class HomeFeedShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HomeFeedShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned root is the new view itself. Attaching
    // is done by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_feed_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedShimmerBinding bind(@NonNull View rootView) {
    // This check is made by hand because @NonNull is not enforced at run time. A root that is not
    // a LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HomeFeedShimmerBinding((LinearLayout) rootView);
  }
}
