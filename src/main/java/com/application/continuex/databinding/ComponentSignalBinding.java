/*
 * Binds the component_signal layout by inflating its views directly into a non-null parent and
 * then binding that parent. getRoot therefore returns the caller's parent, and lastSyncedText is
 * its only looked-up view. If that id is absent, bind throws a NullPointerException naming it.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ComponentSignalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lastSyncedText;

  private ComponentSignalBinding(@NonNull View rootView, @NonNull TextView lastSyncedText) {
    this.rootView = rootView;
    this.lastSyncedText = lastSyncedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSignalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the views to it. The returned view is
    // ignored because bind takes the parent.
    inflater.inflate(R.layout.component_signal, parent);
    return bind(parent);
  }

  /**
   * rootView is usually the parent passed to inflate, which is why the field type is View rather
   * than a specific layout class.
   */
  @NonNull
  public static ComponentSignalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lastSyncedText;
      TextView lastSyncedText = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncedText == null) {
        break missingId;
      }

      return new ComponentSignalBinding(rootView, lastSyncedText);
    }
    // Converts the missing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
