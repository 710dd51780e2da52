/*
 * Turns the fragment_workout_mode_start layout into typed view references: either inflate method
 * builds the view tree and passes its root to bind, which finds each required child by ID and
 * hands them to the private constructor. The included countdown layout is exposed as its own
 * binding object, and getRoot returns the ConstraintLayout that bind received.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class FragmentWorkoutModeStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * Binding of the included view with ID layout_countdown, so that layout's children are reached
   * through this object rather than by ID here.
   */
  @NonNull
  public final LayoutWorkoutModeCountdownBinding layoutCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvStartingExercise;

  private FragmentWorkoutModeStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull LayoutWorkoutModeCountdownBinding layoutCountdown,
      @NonNull TextView tvCountdown, @NonNull TextView tvStartingExercise) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutCountdown = layoutCountdown;
    this.tvCountdown = tvCountdown;
    this.tvStartingExercise = tvStartingExercise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutModeStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutModeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attaching happens only
    // through addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_workout_mode_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutModeStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the first missing
    // view, checked in the order btn_cancel, layout_countdown, tv_countdown, tv_starting_exercise.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_countdown;
      View layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }
      LayoutWorkoutModeCountdownBinding binding_layoutCountdown = LayoutWorkoutModeCountdownBinding.bind(layoutCountdown);

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_starting_exercise;
      TextView tvStartingExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvStartingExercise == null) {
        break missingId;
      }

      return new FragmentWorkoutModeStartBinding((ConstraintLayout) rootView, btnCancel,
          binding_layoutCountdown, tvCountdown, tvStartingExercise);
    }
    // Reached only by a break; getResourceName converts the numeric ID to its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
