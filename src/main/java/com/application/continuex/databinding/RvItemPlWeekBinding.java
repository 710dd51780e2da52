/*
 * Wraps the week-row layout without resolving any children by id, so all access goes through the
 * root ViewGroup. bind performs no lookups and never throws for a missing view; its only failure
 * is the cast when the root is not a ViewGroup.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

/**
 * View binding for rv_item_pl_week: a week row whose seven children are layout_pl_date cells, reached through getRoot().
 */
public final class RvItemPlWeekBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  private RvItemPlWeekBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPlWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPlWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.rv_item_pl_week, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPlWeekBinding bind(@NonNull View rootView) {
    // No id checks run, so any layout whose root is a ViewGroup binds successfully.
    return new RvItemPlWeekBinding((ViewGroup) rootView);
  }
}
