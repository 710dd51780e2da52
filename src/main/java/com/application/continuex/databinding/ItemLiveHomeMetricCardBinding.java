/*
 * Binds a live home metric card whose root is a FocusContainer holding a nested container, two
 * icons, and title, value, unit and footer texts. Both inflate overloads end in bind. bind checks
 * the container, casts the root, then finds the remaining children in order. It throws naming the
 * first view that is absent, so a returned binding has all fields non-null.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;

public final class ItemLiveHomeMetricCardBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  /**
   * container is found among the root's descendants and is a different view from the root.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * bind fills this by casting the root itself, so focusContainer and getRoot() are the same
   * object.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitTextView;

  @NonNull
  public final TextView valueTextView;

  private ItemLiveHomeMetricCardBinding(@NonNull FocusContainer rootView,
      @NonNull ConstraintLayout container, @NonNull FocusContainer focusContainer,
      @NonNull TextView footerText, @NonNull ImageView icon, @NonNull ImageView ivRightIcon,
      @NonNull TextView titleTextView, @NonNull TextView unitTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.container = container;
    this.focusContainer = focusContainer;
    this.footerText = footerText;
    this.icon = icon;
    this.ivRightIcon = ivRightIcon;
    this.titleTextView = titleTextView;
    this.unitTextView = unitTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveHomeMetricCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveHomeMetricCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the view detached until addView. A true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.item_live_home_metric_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveHomeMetricCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // container is checked before the root is cast. A layout missing container reports that id
    // even when the root has the wrong type, while a wrong root type with container present fails
    // with ClassCastException.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup is needed here, since the child search never matches the root itself.
      FocusContainer focusContainer = (FocusContainer) rootView;

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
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

      // Reached only when container and the six later lookups all succeeded. The root cast is
      // repeated, and it refers to the same object as focusContainer.
      return new ItemLiveHomeMetricCardBinding((FocusContainer) rootView, container, focusContainer,
          footerText, icon, ivRightIcon, titleTextView, unitTextView, valueTextView);
    }
    // The message names the first missing view in lookup order. For example, with container and
    // footerText present but icon absent, it names icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
