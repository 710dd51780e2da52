/*
 * Binds the sleep_detail_page_item layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up the duration text, the
 * progress bar and the sleep-type text by id, then passes them with the LinearLayout root to the
 * private constructor. Instances come only from these static methods, and the fields never change
 * after construction.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class SleepDetailPageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final TextView sleepType;

  private SleepDetailPageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView duration,
      @NonNull ProgressBar pBar, @NonNull TextView sleepType) {
    this.rootView = rootView;
    this.duration = duration;
    this.pBar = pBar;
    this.sleepType = sleepType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDetailPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepDetailPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it supplies layout parameters while this
    // method decides on attachment. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.sleep_detail_page_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDetailPageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so breaking out leaves id naming the first
    // missing view. For example, if pBar and sleepType are both absent, the error names pBar.
    missingId: {
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.sleepType;
      TextView sleepType = ViewBindings.findChildViewById(rootView, id);
      if (sleepType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SleepDetailPageItemBinding((LinearLayout) rootView, duration, pBar, sleepType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
