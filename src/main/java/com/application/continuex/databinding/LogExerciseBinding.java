/*
 * Binds the log_exercise form: start and end date-time pickers, duration title and value, an
 * editable notes field with its title, the workout name, a save button, a nested fragment
 * container and an included toolbar bound through LayoutAppToolbarBinding. bind resolves the ten
 * children in a fixed order and throws with the resource name of the first one absent, so a
 * returned instance has every field set. The root is a FrameLayout distinct from the
 * fragmentContainer child.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.widgets.DateTimePicker;

public final class LogExerciseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by R.id.exercise_end_date_time_picker and checked first, so a layout lacking it
   * reports this id whatever other children are also absent.
   */
  @NonNull
  public final DateTimePicker exerciseEndDateTimePicker;

  @NonNull
  public final DateTimePicker exerciseStartDateTimePicker;

  /**
   * A FrameLayout child found by id, distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final CNPrimaryButton saveWorkoutButton;

  /**
   * Nested binding for the included toolbar, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvDurationValue;

  /**
   * Typed EditText, so its text is user-editable and readable through getText.
   */
  @NonNull
  public final EditText tvNotes;

  @NonNull
  public final TextView tvNotesTitle;

  @NonNull
  public final TextView workoutName;

  private LogExerciseBinding(@NonNull FrameLayout rootView,
      @NonNull DateTimePicker exerciseEndDateTimePicker,
      @NonNull DateTimePicker exerciseStartDateTimePicker,
      @NonNull FrameLayout fragmentContainer, @NonNull CNPrimaryButton saveWorkoutButton,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvDurationTitle,
      @NonNull TextView tvDurationValue, @NonNull EditText tvNotes, @NonNull TextView tvNotesTitle,
      @NonNull TextView workoutName) {
    this.rootView = rootView;
    this.exerciseEndDateTimePicker = exerciseEndDateTimePicker;
    this.exerciseStartDateTimePicker = exerciseStartDateTimePicker;
    this.fragmentContainer = fragmentContainer;
    this.saveWorkoutButton = saveWorkoutButton;
    this.toolbar = toolbar;
    this.tvDurationTitle = tvDurationTitle;
    this.tvDurationValue = tvDurationValue;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the form's own root for bind; attaching happens
    // afterwards with addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.log_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogExerciseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exercise_end_date_time_picker;
      DateTimePicker exerciseEndDateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (exerciseEndDateTimePicker == null) {
        break missingId;
      }

      id = R.id.exercise_start_date_time_picker;
      DateTimePicker exerciseStartDateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (exerciseStartDateTimePicker == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.saveWorkoutButton;
      CNPrimaryButton saveWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (saveWorkoutButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only its nested binding is stored; a null here exits through
      // missingId like any other child.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions thrown inside LayoutAppToolbarBinding.bind propagate directly instead of
      // reaching the missing-view message below.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      EditText tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      TextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.workoutName;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      return new LogExerciseBinding((FrameLayout) rootView, exerciseEndDateTimePicker,
          exerciseStartDateTimePicker, fragmentContainer, saveWorkoutButton, binding_toolbar,
          tvDurationTitle, tvDurationValue, tvNotes, tvNotesTitle, workoutName);
    }
    // Only reached via break, with id still set to the failed lookup; getResourceName turns it
    // into a package:id/name string, so a missing notes field gives a message ending in
    // id/tvNotes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
