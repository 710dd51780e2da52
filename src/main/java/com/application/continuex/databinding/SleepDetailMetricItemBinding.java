/*
 * Binds the sleep_detail_metric_item layout, a ConstraintLayout root with an inner
 * ConstraintLayout named container and three text views for title, unit and value. bind finds
 * container, titleTextView, unitTextView and valueTextView in that order and throws a
 * NullPointerException naming the first one absent, so a returned binding has every field set.
 * inflate creates the view tree and always goes through bind.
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

/** @noinspection ALL*/
public final class SleepDetailMetricItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id below the root, not taken from the root itself as rootView is.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleTextView;

  /**
   * unitTextView and valueTextView are separate views, so a value and its unit are set
   * independently.
   */
  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView valueTextView;

  private SleepDetailMetricItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView titleTextView,
      @NonNull TextView unitTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.container = container;
    this.titleTextView = titleTextView;
    this.unitTextView = unitTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDetailMetricItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; addView below does when asked, so a null parent with
   * attachToParent true throws a NullPointerException.
   */
  @NonNull
  public static SleepDetailMetricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_detail_metric_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDetailMetricItemBinding bind(@NonNull View rootView) {
    // Records the id being looked up at each step; for example, if unitTextView is absent, id is
    // R.id.unitTextView at the break and valueTextView is never searched.
    int id;
    missingId: {
      id = R.id.container;
      // Assigning the generic lookup result to ConstraintLayout casts it, so a view of another
      // type under this id throws ClassCastException instead of yielding null.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed.
      return new SleepDetailMetricItemBinding((ConstraintLayout) rootView, container, titleTextView,
          unitTextView, valueTextView);
    }
    // getResourceName expands the id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
