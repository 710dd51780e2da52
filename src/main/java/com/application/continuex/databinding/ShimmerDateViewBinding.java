/*
 * Binds the shimmer_date_view layout, whose LinearLayout root holds one required child exposed as
 * viewText. inflate builds the views and bind checks that the child exists before returning, and
 * otherwise throws with the child's resource name.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/** @noinspection ALL*/
public final class ShimmerDateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View viewText;

  private ShimmerDateViewBinding(@NonNull LinearLayout rootView, @NonNull View viewText) {
    this.rootView = rootView;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation rather than by the inflater, so a null parent
   * with attachToParent true fails at that call.
   */
  @NonNull
  public static ShimmerDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerDateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup guards this block, so a failure always reports view_text.
      id = R.id.view_text;
      View viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ShimmerDateViewBinding((LinearLayout) rootView, viewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
