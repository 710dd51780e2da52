/*
 * Gives typed access to the workout mode layout, fragment_workout_mode, rooted in a
 * ConstraintLayout. It holds an end-workout control, a metrics list, a Chronometer, a text view,
 * and a toolbar wrapped in its own binding. inflate creates the tree and hands it to bind. bind
 * resolves five views by id in order and returns the holder only if all exist; otherwise it throws
 * with the first missing id's name.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class FragmentWorkoutModeBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout. bind casts to it at construction, so another
   * root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEndWorkout;

  @NonNull
  public final RecyclerView rvMetrics;

  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  /**
   * A Chronometer despite the tv prefix; the field name mirrors the id tv_countdowm that bind
   * looks up.
   */
  @NonNull
  public final Chronometer tvCountdowm;

  @NonNull
  public final TextView tvWip;

  private FragmentWorkoutModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEndWorkout, @NonNull RecyclerView rvMetrics,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull Chronometer tvCountdowm,
      @NonNull TextView tvWip) {
    this.rootView = rootView;
    this.btnEndWorkout = btnEndWorkout;
    this.rvMetrics = rvMetrics;
    this.toolbar = toolbar;
    this.tvCountdowm = tvCountdowm;
    this.tvWip = tvWip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the inflated root. A true attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_workout_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutModeBinding bind(@NonNull View rootView) {
    // Holds the lookup in progress so the exception after a break names the missing view.
    int id;
    missingId: {
      id = R.id.btn_end_workout;
      TextView btnEndWorkout = ViewBindings.findChildViewById(rootView, id);
      if (btnEndWorkout == null) {
        break missingId;
      }

      id = R.id.rv_metrics;
      RecyclerView rvMetrics = ViewBindings.findChildViewById(rootView, id);
      if (rvMetrics == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Only the included root is checked here, then wrapped by LayoutAppToolbarBinding.bind
      // before tv_countdowm is looked up.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tv_countdowm;
      Chronometer tvCountdowm = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdowm == null) {
        break missingId;
      }

      id = R.id.tv_wip;
      TextView tvWip = ViewBindings.findChildViewById(rootView, id);
      if (tvWip == null) {
        break missingId;
      }

      return new FragmentWorkoutModeBinding((ConstraintLayout) rootView, btnEndWorkout, rvMetrics,
          binding_toolbar, tvCountdowm, tvWip);
    }
    // Reached only by a break; id names the first lookup in order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
