/*
 * Binds the chip_period_phase layout, whose root is a single Material Chip with no children to
 * look up. inflate creates the chip, optionally adds it to a parent, and passes it to bind, which
 * only checks for null and casts.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;
import com.google.android.material.chip.Chip;

public final class ChipPeriodPhaseBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ChipPeriodPhaseBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipPeriodPhaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipPeriodPhaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the chip itself is returned. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.chip_period_phase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipPeriodPhaseBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a null root, so it is checked explicitly. The
    // cast below throws ClassCastException if the root is not a Chip.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChipPeriodPhaseBinding((Chip) rootView);
  }
}
