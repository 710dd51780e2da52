/*
 * Binds the sleep_detail_stage_item layout to its four required child views: a duration text, a
 * progress bar, a sleep-type text and tvPbar. The inflate overloads build the layout and delegate
 * to bind. bind resolves each child by id in a fixed order and either builds the binding or throws
 * naming the first child it could not find. The LinearLayout root is kept privately and exposed
 * through getRoot.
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

public final class SleepDetailStageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final TextView sleepType;

  @NonNull
  public final TextView tvPbar;

  private SleepDetailStageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView duration,
      @NonNull ProgressBar pBar, @NonNull TextView sleepType, @NonNull TextView tvPbar) {
    this.rootView = rootView;
    this.duration = duration;
    this.pBar = pBar;
    this.sleepType = sleepType;
    this.tvPbar = tvPbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDetailStageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepDetailStageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the returned binding is identical either way.
    // A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.sleep_detail_stage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDetailStageItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and id always holds the one just attempted. A layout
    // missing only tvPbar passes the first three checks and reports tvPbar.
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

      id = R.id.tvPbar;
      TextView tvPbar = ViewBindings.findChildViewById(rootView, id);
      if (tvPbar == null) {
        break missingId;
      }

      // This is reached only when all four lookups returned non-null. The root cast fails if the
      // layout's top view is not a LinearLayout.
      return new SleepDetailStageItemBinding((LinearLayout) rootView, duration, pBar, sleepType,
          tvPbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
