/*
 * Binds the exercise_list_item row to typed fields: a LinearLayout root holding an arrow icon, a
 * separator view and a name label. inflate builds the row from the layout and delegates to bind.
 * bind resolves the three children in the order ivArrow, separator, tvItemName and stops at the
 * first one missing.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ExerciseListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvItemName;

  private ExerciseListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull View separator, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.separator = separator;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its layout params; attaching happens separately
    // and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.exercise_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseListItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a missing separator leaves id equal to R.id.separator,
    // and the NullPointerException reports that resource name rather than a later one such as
    // tvItemName.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new ExerciseListItemBinding((LinearLayout) rootView, ivArrow, separator, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
