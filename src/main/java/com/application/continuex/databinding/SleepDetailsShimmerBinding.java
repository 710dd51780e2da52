/*
 * Binds the sleep_details_shimmer layout, a ScrollView root with two required children, view1 and
 * view2. inflate builds the tree and calls bind, which checks each id in turn and constructs the
 * binding only when both are present. Callers reach the ScrollView through getRoot.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class SleepDetailsShimmerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private SleepDetailsShimmerBinding(@NonNull ScrollView rootView, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDetailsShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepDetailsShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_details_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDetailsShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view1;
      // The target type is plain View, so any widget carrying this id satisfies the lookup. Only
      // absence fails, not the view's kind.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      // If view1 was found but this lookup returns null, id already holds view2, and that name
      // goes into the exception message.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast assumes a ScrollView at the top of the layout; a different root type throws
      // ClassCastException.
      return new SleepDetailsShimmerBinding((ScrollView) rootView, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
