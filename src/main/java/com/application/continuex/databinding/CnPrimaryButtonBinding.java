/*
 * Binds the cn_primary_button layout: a LinearLayout root that contains a text view and a progress
 * bar. inflate inflates the layout, optionally attaches it to the parent, and calls bind. bind
 * takes the root as btnContainer, then looks up btnText and progressLoader in that order. If
 * either one is missing, it throws a NullPointerException naming that id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class CnPrimaryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ProgressBar progressLoader;

  private CnPrimaryButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnText,
      @NonNull ProgressBar progressLoader) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnText = btnText;
    this.progressLoader = progressLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnPrimaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false returns the button root itself. The parent, if given, only
    // supplies layout params until addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cn_primary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnPrimaryButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path can name the view that was missing.
    int id;
    missingId: {
      // btnContainer is the root itself, taken before any lookup, so it has no missing-id case. A
      // root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout btnContainer = (LinearLayout) rootView;

      // btnText is checked before progressLoader, and the first missing one ends the search.
      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      return new CnPrimaryButtonBinding((LinearLayout) rootView, btnContainer, btnText,
          progressLoader);
    }
    // Converts the id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
