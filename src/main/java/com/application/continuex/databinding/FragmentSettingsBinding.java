/*
 * Gives typed access to the settings layout, fragment_settings, whose root is a NestedScrollView
 * holding two switches, a clear-data button, and a slider paired with a value label. The inflate
 * overloads create the tree and delegate to bind, which also works on a tree inflated elsewhere.
 * bind checks each required view by id in order and either returns a fully populated holder or
 * throws, naming the first missing id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete NestedScrollView type. bind casts to that type at
   * construction, so a different root type throws ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchMaterial autoConnectSwitch;

  @NonNull
  public final SwitchMaterial backgroundOperationSwitch;

  @NonNull
  public final Button clearDataButton;

  /**
   * The slider and syncIntervalValue are separate views and nothing here links them, so any value
   * shown in the label must be written by the code that uses this binding.
   */
  @NonNull
  public final Slider syncIntervalSlider;

  @NonNull
  public final TextView syncIntervalValue;

  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchMaterial autoConnectSwitch,
      @NonNull SwitchMaterial backgroundOperationSwitch, @NonNull Button clearDataButton,
      @NonNull Slider syncIntervalSlider, @NonNull TextView syncIntervalValue) {
    this.rootView = rootView;
    this.autoConnectSwitch = autoConnectSwitch;
    this.backgroundOperationSwitch = backgroundOperationSwitch;
    this.clearDataButton = clearDataButton;
    this.syncIntervalSlider = syncIntervalSlider;
    this.syncIntervalValue = syncIntervalValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error after a break names the exact view that was
    // missing.
    int id;
    missingId: {
      id = R.id.auto_connect_switch;
      SwitchMaterial autoConnectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoConnectSwitch == null) {
        break missingId;
      }

      id = R.id.background_operation_switch;
      SwitchMaterial backgroundOperationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOperationSwitch == null) {
        break missingId;
      }

      id = R.id.clear_data_button;
      Button clearDataButton = ViewBindings.findChildViewById(rootView, id);
      if (clearDataButton == null) {
        break missingId;
      }

      id = R.id.sync_interval_slider;
      Slider syncIntervalSlider = ViewBindings.findChildViewById(rootView, id);
      if (syncIntervalSlider == null) {
        break missingId;
      }

      id = R.id.sync_interval_value;
      TextView syncIntervalValue = ViewBindings.findChildViewById(rootView, id);
      if (syncIntervalValue == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((NestedScrollView) rootView, autoConnectSwitch,
          backgroundOperationSwitch, clearDataButton, syncIntervalSlider, syncIntervalValue);
    }
    // Reached only through a break above; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
