/*
 * Holds typed references to the firmware upgrade screen's views: a button, header and subtext
 * labels, a Lottie animation view and a progress bar. inflate builds activity_firmware_upgrade and
 * hands its root to bind. bind checks each required view in a fixed order, throwing at the first
 * one absent with its resource name. Once built, every field is non-null.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.application.continuex.R;

/**
 * View binding for activity_firmware_upgrade; the root is a ViewGroup so transitions can run on
 * it.
 */
public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView subtext;

  private ActivityFirmwareUpgradeBinding(@NonNull ViewGroup rootView,
      @NonNull Button continueButton,
      @NonNull TextView header,
      @NonNull LottieAnimationView lottie,
      @NonNull ProgressBar progress,
      @NonNull TextView subtext) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.header = header;
    this.lottie = lottie;
    this.progress = progress;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens separately,
    // and with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so breaking out leaves id naming the missing view for the
    // message below.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The lookup is generic, so if this id belongs to a view of another class the assignment
      // throws ClassCastException rather than breaking to the missing-view path.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // The root must be a ViewGroup for this cast to succeed.
      return new ActivityFirmwareUpgradeBinding((ViewGroup) rootView, continueButton, header,
          lottie, progress, subtext);
    }
    // Runs only after a break; the thrown message carries the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
