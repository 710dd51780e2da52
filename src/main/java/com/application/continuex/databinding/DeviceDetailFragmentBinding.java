/*
 * Holds typed references to twelve child views of the device_detail_fragment layout: battery,
 * signal and status sections, a tracker image, a device list, a sensor switch, three containers
 * and the backlog, reset and disconnect controls. inflate builds the view tree from that layout
 * and hands it to bind. bind looks up the twelve children in a fixed order and constructs the
 * binding only when all of them are found. The root must be a ConstraintLayout, and the binding
 * keeps no state beyond these final references.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNSecondaryButton;
import com.application.continuex.commons.ui.section.BatterySection;
import com.application.continuex.commons.ui.section.SignalSection;
import com.application.continuex.commons.ui.section.StatusSection;

public final class DeviceDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BatterySection, SignalSection and StatusSection are app views. If the layout puts some other
   * view type under one of their IDs, the assignment in bind fails with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final BatterySection batteryComponent;

  @NonNull
  public final CNSecondaryButton clearBacklog;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  /**
   * Typed as a plain TextView rather than a button class, so only TextView members are reachable
   * through this field.
   */
  @NonNull
  public final TextView disconnectButton;

  @NonNull
  public final CNSecondaryButton resetButton;

  @NonNull
  public final LinearLayout secondaryButtonContainer;

  @NonNull
  public final SwitchCompat sensorSwitch;

  @NonNull
  public final SignalSection signalComponent;

  @NonNull
  public final StatusSection statusComponent;

  @NonNull
  public final LinearLayout toggleButtonContainer;

  @NonNull
  public final ImageView trackerImage;

  /**
   * Private, so every instance comes through bind, which has already checked that each of the
   * thirteen arguments is non-null.
   */
  private DeviceDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatterySection batteryComponent, @NonNull CNSecondaryButton clearBacklog,
      @NonNull LinearLayout detailsContainer, @NonNull RecyclerView deviceRecyclerView,
      @NonNull TextView disconnectButton, @NonNull CNSecondaryButton resetButton,
      @NonNull LinearLayout secondaryButtonContainer, @NonNull SwitchCompat sensorSwitch,
      @NonNull SignalSection signalComponent, @NonNull StatusSection statusComponent,
      @NonNull LinearLayout toggleButtonContainer, @NonNull ImageView trackerImage) {
    this.rootView = rootView;
    this.batteryComponent = batteryComponent;
    this.clearBacklog = clearBacklog;
    this.detailsContainer = detailsContainer;
    this.deviceRecyclerView = deviceRecyclerView;
    this.disconnectButton = disconnectButton;
    this.resetButton = resetButton;
    this.secondaryButtonContainer = secondaryButtonContainer;
    this.sensorSwitch = sensorSwitch;
    this.signalComponent = signalComponent;
    this.statusComponent = statusComponent;
    this.toggleButtonContainer = toggleButtonContainer;
    this.trackerImage = trackerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast once; none of the twelve child fields refer to it.
    return rootView;
  }

  @NonNull
  public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflation from attaching while still letting parent shape the layout params.
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.device_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor call with id left at the ID being searched.
    // Lookups run in alphabetical order of field name, from batteryComponent to trackerImage. For
    // example, with both sensorSwitch and trackerImage absent, the exception reports sensorSwitch
    // because it is checked first.
    missingId: {
      id = R.id.batteryComponent;
      BatterySection batteryComponent = ViewBindings.findChildViewById(rootView, id);
      if (batteryComponent == null) {
        break missingId;
      }

      id = R.id.clear_backlog;
      CNSecondaryButton clearBacklog = ViewBindings.findChildViewById(rootView, id);
      if (clearBacklog == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.deviceRecyclerView;
      RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      TextView disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      CNSecondaryButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.secondaryButtonContainer;
      LinearLayout secondaryButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButtonContainer == null) {
        break missingId;
      }

      id = R.id.sensorSwitch;
      SwitchCompat sensorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sensorSwitch == null) {
        break missingId;
      }

      id = R.id.signalComponent;
      SignalSection signalComponent = ViewBindings.findChildViewById(rootView, id);
      if (signalComponent == null) {
        break missingId;
      }

      id = R.id.statusComponent;
      StatusSection statusComponent = ViewBindings.findChildViewById(rootView, id);
      if (statusComponent == null) {
        break missingId;
      }

      id = R.id.toggleButtonContainer;
      LinearLayout toggleButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleButtonContainer == null) {
        break missingId;
      }

      id = R.id.trackerImage;
      ImageView trackerImage = ViewBindings.findChildViewById(rootView, id);
      if (trackerImage == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws a ClassCastException here instead of the missing-view error.
      return new DeviceDetailFragmentBinding((ConstraintLayout) rootView, batteryComponent,
          clearBacklog, detailsContainer, deviceRecyclerView, disconnectButton, resetButton,
          secondaryButtonContainer, sensorSwitch, signalComponent, statusComponent,
          toggleButtonContainer, trackerImage);
    }
    // The message ends with the full resource name of the first absent ID, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
