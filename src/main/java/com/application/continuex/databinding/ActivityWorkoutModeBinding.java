/*
 * Connects the activity_workout_mode layout, whose only required child is a FragmentContainerView
 * under a ConstraintLayout root. With a single view there is no labeled block: bind checks that
 * view directly and throws at once if it is absent.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ActivityWorkoutModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container in the layout that holds fragments; this binding only references it and adds no
   * fragment itself.
   */
  @NonNull
  public final FragmentContainerView fcvContent;

  private ActivityWorkoutModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fcvContent) {
    this.rootView = rootView;
    this.fcvContent = fcvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.activity_workout_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutModeBinding bind(@NonNull View rootView) {
    int id = R.id.fcv_content;
    FragmentContainerView fcvContent = ViewBindings.findChildViewById(rootView, id);
    if (fcvContent == null) {
      // Converts the id to its resource name, so the error names fcv_content rather than a number.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the bound view to be a ConstraintLayout.
    return new ActivityWorkoutModeBinding((ConstraintLayout) rootView, fcvContent);
  }
}
