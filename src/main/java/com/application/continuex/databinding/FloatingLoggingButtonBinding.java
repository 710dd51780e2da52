/*
 * Binds the floating_logging_button layout, a FrameLayout root holding a main add button, an
 * overlay view, a LinearLayout llFabs and five entries. The entries are exercise, food, mood,
 * period tracking and starting an activity, and each has an image button, a label and a
 * LinearLayout container. All eighteen child views are public final fields, so callers reach them
 * without their own lookups. inflate creates the tree and passes its root to bind. bind resolves
 * the children in a fixed order and builds the object only when every one is present.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class FloatingLoggingButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Main button of the layout; unlike the five entry buttons it has no paired label or container
   * field.
   */
  @NonNull
  public final AppCompatImageButton addButton;

  @NonNull
  public final AppCompatImageButton addExercise;

  @NonNull
  public final LinearLayout addExerciseContainer;

  @NonNull
  public final AppCompatImageButton addFood;

  @NonNull
  public final LinearLayout addFoodContainer;

  @NonNull
  public final AppCompatImageButton addMood;

  @NonNull
  public final LinearLayout addMoodContainer;

  @NonNull
  public final AppCompatImageButton ibPeriodTracker;

  @NonNull
  public final AppCompatImageButton ibStartActivity;

  @NonNull
  public final LinearLayout llFabs;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout startActivityContainer;

  @NonNull
  public final LinearLayout trackPeriodContainer;

  @NonNull
  public final TextView tvLogExercise;

  @NonNull
  public final TextView tvLogFood;

  @NonNull
  public final TextView tvLogMood;

  @NonNull
  public final TextView tvPeriodTracker;

  @NonNull
  public final TextView tvStartActivity;

  private FloatingLoggingButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton addButton, @NonNull AppCompatImageButton addExercise,
      @NonNull LinearLayout addExerciseContainer, @NonNull AppCompatImageButton addFood,
      @NonNull LinearLayout addFoodContainer, @NonNull AppCompatImageButton addMood,
      @NonNull LinearLayout addMoodContainer, @NonNull AppCompatImageButton ibPeriodTracker,
      @NonNull AppCompatImageButton ibStartActivity, @NonNull LinearLayout llFabs,
      @NonNull View overlayView, @NonNull LinearLayout startActivityContainer,
      @NonNull LinearLayout trackPeriodContainer, @NonNull TextView tvLogExercise,
      @NonNull TextView tvLogFood, @NonNull TextView tvLogMood, @NonNull TextView tvPeriodTracker,
      @NonNull TextView tvStartActivity) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addExercise = addExercise;
    this.addExerciseContainer = addExerciseContainer;
    this.addFood = addFood;
    this.addFoodContainer = addFoodContainer;
    this.addMood = addMood;
    this.addMoodContainer = addMoodContainer;
    this.ibPeriodTracker = ibPeriodTracker;
    this.ibStartActivity = ibStartActivity;
    this.llFabs = llFabs;
    this.overlayView = overlayView;
    this.startActivityContainer = startActivityContainer;
    this.trackPeriodContainer = trackPeriodContainer;
    this.tvLogExercise = tvLogExercise;
    this.tvLogFood = tvLogFood;
    this.tvLogMood = tvLogMood;
    this.tvPeriodTracker = tvPeriodTracker;
    this.tvStartActivity = tvStartActivity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingLoggingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingLoggingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params here; addView runs just when attachToParent
    // is true, and then a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.floating_logging_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingLoggingButtonBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break reports only the first absent view; for
    // example, a layout missing both tvLogFood and tvLogMood produces a message naming tvLogFood
    // alone.
    missingId: {
      id = R.id.addButton;
      AppCompatImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addExercise;
      AppCompatImageButton addExercise = ViewBindings.findChildViewById(rootView, id);
      if (addExercise == null) {
        break missingId;
      }

      id = R.id.addExerciseContainer;
      LinearLayout addExerciseContainer = ViewBindings.findChildViewById(rootView, id);
      if (addExerciseContainer == null) {
        break missingId;
      }

      id = R.id.addFood;
      AppCompatImageButton addFood = ViewBindings.findChildViewById(rootView, id);
      if (addFood == null) {
        break missingId;
      }

      id = R.id.addFoodContainer;
      LinearLayout addFoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addFoodContainer == null) {
        break missingId;
      }

      id = R.id.addMood;
      AppCompatImageButton addMood = ViewBindings.findChildViewById(rootView, id);
      if (addMood == null) {
        break missingId;
      }

      id = R.id.addMoodContainer;
      LinearLayout addMoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (addMoodContainer == null) {
        break missingId;
      }

      // From here several ids switch to snake_case while the fields stay camelCase, so field name
      // and layout id differ, as with ibPeriodTracker and ib_period_tracker; each R.id reference
      // must match the layout exactly.
      id = R.id.ib_period_tracker;
      AppCompatImageButton ibPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (ibPeriodTracker == null) {
        break missingId;
      }

      id = R.id.ib_start_activity;
      AppCompatImageButton ibStartActivity = ViewBindings.findChildViewById(rootView, id);
      if (ibStartActivity == null) {
        break missingId;
      }

      id = R.id.ll_fabs;
      LinearLayout llFabs = ViewBindings.findChildViewById(rootView, id);
      if (llFabs == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.startActivityContainer;
      LinearLayout startActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (startActivityContainer == null) {
        break missingId;
      }

      id = R.id.trackPeriodContainer;
      LinearLayout trackPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackPeriodContainer == null) {
        break missingId;
      }

      id = R.id.tvLogExercise;
      TextView tvLogExercise = ViewBindings.findChildViewById(rootView, id);
      if (tvLogExercise == null) {
        break missingId;
      }

      id = R.id.tvLogFood;
      TextView tvLogFood = ViewBindings.findChildViewById(rootView, id);
      if (tvLogFood == null) {
        break missingId;
      }

      id = R.id.tvLogMood;
      TextView tvLogMood = ViewBindings.findChildViewById(rootView, id);
      if (tvLogMood == null) {
        break missingId;
      }

      id = R.id.tv_period_tracker;
      TextView tvPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTracker == null) {
        break missingId;
      }

      id = R.id.tv_start_activity;
      TextView tvStartActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvStartActivity == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; since several share a type,
      // for example five AppCompatImageButton values, swapping two would still compile yet bind
      // the wrong views. The root must be a FrameLayout for the cast to succeed.
      return new FloatingLoggingButtonBinding((FrameLayout) rootView, addButton, addExercise,
          addExerciseContainer, addFood, addFoodContainer, addMood, addMoodContainer,
          ibPeriodTracker, ibStartActivity, llFabs, overlayView, startActivityContainer,
          trackPeriodContainer, tvLogExercise, tvLogFood, tvLogMood, tvPeriodTracker,
          tvStartActivity);
    }
    // Reached only through a break, so id is always the lookup that returned null; getResourceName
    // turns it into a string such as package:id/addFood for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
