/*
 * Binds the cn_secondary_button layout: a LinearLayout root that contains a text view, an icon and
 * a progress bar. inflate inflates the layout, attaches it to the parent if asked, and hands the
 * root to bind. bind uses the root as btnContainer, then looks up btnText, iv_icon and
 * progressLoader in that order. It throws a NullPointerException naming the first id that is not
 * found, so a returned binding has all four fields set.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class CnSecondaryButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progressLoader;

  private CnSecondaryButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnText, @NonNull ImageView ivIcon,
      @NonNull ProgressBar progressLoader) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnText = btnText;
    this.ivIcon = ivIcon;
    this.progressLoader = progressLoader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CnSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CnSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the inflater returns the button root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cn_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CnSecondaryButtonBinding bind(@NonNull View rootView) {
    // Stores the id being looked up, so that after a break it names the missing view.
    int id;
    missingId: {
      // The root itself becomes btnContainer without a lookup. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout btnContainer = (LinearLayout) rootView;

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      // Checked after btnText. If btnText is present but iv_icon is absent, the error names
      // iv_icon and progressLoader is never searched.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progressLoader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      return new CnSecondaryButtonBinding((LinearLayout) rootView, btnContainer, btnText, ivIcon,
          progressLoader);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
