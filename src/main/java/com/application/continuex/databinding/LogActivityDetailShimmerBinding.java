/*
 * Holds the log_activity_detail_shimmer layout, whose ScrollView root is the only view exposed;
 * there are no child lookups, so bind just checks the root and casts it.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class LogActivityDetailShimmerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private LogActivityDetailShimmerBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogActivityDetailShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogActivityDetailShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.log_activity_detail_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogActivityDetailShimmerBinding bind(@NonNull View rootView) {
    // The explicit guard is needed because no lookup would otherwise fail: a null root throws
    // NullPointerException with message rootView, and a non-ScrollView root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LogActivityDetailShimmerBinding((ScrollView) rootView);
  }
}
