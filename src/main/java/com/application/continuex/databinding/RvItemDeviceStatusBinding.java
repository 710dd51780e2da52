/*
 * Binds the rv_item_device_status layout, a FocusContainer root holding one state_text TextView.
 * bind casts the root, looks up state_text, and either builds the binding or throws a
 * NullPointerException naming that ID. Both inflate methods route through bind.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;

public final class RvItemDeviceStatusBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  /**
   * Refers to the same view as rootView; no separate lookup fills it.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final TextView stateText;

  private RvItemDeviceStatusBinding(@NonNull FocusContainer rootView,
      @NonNull FocusContainer focusContainer, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.focusContainer = focusContainer;
    this.stateText = stateText;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.rv_item_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDeviceStatusBinding bind(@NonNull View rootView) {
    // The cast happens outside the labeled block, so a wrong root type throws ClassCastException
    // before state_text is searched.
    FocusContainer focusContainer = (FocusContainer) rootView;

    int id;
    missingId: {
      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      return new RvItemDeviceStatusBinding((FocusContainer) rootView, focusContainer, stateText);
    }
    // Only reachable when state_text was not found, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
