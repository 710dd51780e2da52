/*
 * Binds the sleep_breakdown_item layout, a LinearLayout holding two required text views exposed as
 * tvTitle and tvValue. inflate creates the views and bind checks tvTitle, then tvValue, throwing a
 * NullPointerException that names the first missing id, so any returned binding holds both.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/** @noinspection ALL*/
public final class SleepBreakdownItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvTitle and tvValue are final and set once in the constructor, so a binding stays tied to the
   * view tree it was built from.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private SleepBreakdownItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepBreakdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation; attaching, when asked for, is a
   * separate addView call and needs parent to be non-null.
   */
  @NonNull
  public static SleepBreakdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_breakdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepBreakdownItemBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so a break leaves it set to the view that was not found.
    int id;
    missingId: {
      id = R.id.tvTitle;
      // Assigning the generic lookup result to TextView casts it, so a view of another type under
      // this id throws ClassCastException instead of yielding null.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new SleepBreakdownItemBinding((LinearLayout) rootView, tvTitle, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
