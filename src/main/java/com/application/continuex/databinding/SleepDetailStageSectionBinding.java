/*
 * Binds the sleep_detail_stage_section layout, whose ConstraintLayout root holds a single required
 * LinearLayout found by the stageContainer id. Both inflate overloads route through bind. bind
 * either returns a binding holding the root and that container or throws a NullPointerException
 * naming the missing id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class SleepDetailStageSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout stageContainer;

  private SleepDetailStageSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout stageContainer) {
    this.rootView = rootView;
    this.stageContainer = stageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDetailStageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepDetailStageSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflated root receive layout parameters for that parent. Actual
    // insertion happens only through the addView call below.
    View root = inflater.inflate(R.layout.sleep_detail_stage_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDetailStageSectionBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the labeled block exits only when stageContainer is absent, so the
    // error always names that id.
    missingId: {
      id = R.id.stageContainer;
      LinearLayout stageContainer = ViewBindings.findChildViewById(rootView, id);
      if (stageContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException before
      // any binding exists.
      return new SleepDetailStageSectionBinding((ConstraintLayout) rootView, stageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
