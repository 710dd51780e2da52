/*
 * Binds the sleep_stage_option layout, a LinearLayout root holding an ImageView (dot) and a
 * TextView (sleepType). inflate builds the tree and hands it to bind. bind checks the two ids in
 * order and returns a binding only when both views exist, throwing a NullPointerException naming
 * the first absent one otherwise.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class SleepStageOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView sleepType;

  private SleepStageOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView dot,
      @NonNull TextView sleepType) {
    this.rootView = rootView;
    this.dot = dot;
    this.sleepType = sleepType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepStageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepStageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so the same binding is produced whether or not the
    // root joins parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.sleep_stage_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepStageOptionBinding bind(@NonNull View rootView) {
    int id;
    // dot is checked before sleepType, so if both are absent the error names dot. If only
    // sleepType is absent, id has moved on and the error names sleepType.
    missingId: {
      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.sleepType;
      TextView sleepType = ViewBindings.findChildViewById(rootView, id);
      if (sleepType == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SleepStageOptionBinding((LinearLayout) rootView, dot, sleepType);
    }
    // getResourceName converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
