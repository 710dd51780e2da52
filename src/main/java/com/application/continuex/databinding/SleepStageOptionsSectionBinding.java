/*
 * Wraps the sleep_stage_options_section layout in a view binding whose root LinearLayout also
 * serves as the options container, so callers add option rows straight into the root. inflate
 * builds the view and passes it to bind, which checks for null and casts the root without any
 * child lookups.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class SleepStageOptionsSectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root once and stores it in both
   * fields.
   */
  public final LinearLayout optionsContainer;

  private SleepStageOptionsSectionBinding(LinearLayout rootView,
      LinearLayout optionsContainer) {
    this.rootView = rootView;
    this.optionsContainer = optionsContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SleepStageOptionsSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params while inflating. It must be non-null when attachToParent is
   * true, since the view is then added to it.
   */
  public static SleepStageOptionsSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_stage_options_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SleepStageOptionsSectionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout itself serves as the options container.
    LinearLayout optionsContainer = (LinearLayout) rootView;

    return new SleepStageOptionsSectionBinding((LinearLayout) rootView, optionsContainer);
  }
}
