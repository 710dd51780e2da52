/*
 * Builds the binding for the hero_metric_card layout, whose FocusContainer root holds four metric
 * items and three separator images. Each item view found by ID is immediately wrapped by
 * HeroMetricItemBinding.bind, so the card exposes item bindings rather than raw views and a card
 * binding exists only when every item's own children are present too. The root appears both as
 * getRoot and as the focusContainer field.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;

public final class HeroMetricCardBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  /**
   * Binding of the brainFLow item view; its fields come from HeroMetricItemBinding, and its
   * getRoot is the item view itself.
   */
  @NonNull
  public final HeroMetricItemBinding brainFLow;

  /**
   * Same object as the card root, set by a cast in bind, not a lookup.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final HeroMetricItemBinding glideScore;

  @NonNull
  public final HeroMetricItemBinding heartRate;

  @NonNull
  public final ImageView ivSeparator1;

  @NonNull
  public final ImageView ivSeparator2;

  @NonNull
  public final ImageView ivSeparator3;

  @NonNull
  public final HeroMetricItemBinding turbulence;

  private HeroMetricCardBinding(@NonNull FocusContainer rootView,
      @NonNull HeroMetricItemBinding brainFLow, @NonNull FocusContainer focusContainer,
      @NonNull HeroMetricItemBinding glideScore, @NonNull HeroMetricItemBinding heartRate,
      @NonNull ImageView ivSeparator1, @NonNull ImageView ivSeparator2,
      @NonNull ImageView ivSeparator3, @NonNull HeroMetricItemBinding turbulence) {
    this.rootView = rootView;
    this.brainFLow = brainFLow;
    this.focusContainer = focusContainer;
    this.glideScore = glideScore;
    this.heartRate = heartRate;
    this.ivSeparator1 = ivSeparator1;
    this.ivSeparator2 = ivSeparator2;
    this.ivSeparator3 = ivSeparator3;
    this.turbulence = turbulence;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroMetricCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroMetricCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hero_metric_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroMetricCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set ahead of each lookup so a break reports the first missing card child, in the order
    // brainFLow, glideScore, heartRate, the three separators, turbulence.
    missingId: {
      id = R.id.brainFLow;
      View brainFLow = ViewBindings.findChildViewById(rootView, id);
      if (brainFLow == null) {
        break missingId;
      }
      // If the item view exists but lacks one of its own children, HeroMetricItemBinding.bind
      // throws its own NullPointerException naming that inner ID, and this method never reaches
      // its error path.
      HeroMetricItemBinding binding_brainFLow = HeroMetricItemBinding.bind(brainFLow);

      // Taken from the root itself, so this cast fails with a ClassCastException if the root is
      // not a FocusContainer, and no missing-view error can come from it.
      FocusContainer focusContainer = (FocusContainer) rootView;

      id = R.id.glideScore;
      View glideScore = ViewBindings.findChildViewById(rootView, id);
      if (glideScore == null) {
        break missingId;
      }
      HeroMetricItemBinding binding_glideScore = HeroMetricItemBinding.bind(glideScore);

      id = R.id.heartRate;
      View heartRate = ViewBindings.findChildViewById(rootView, id);
      if (heartRate == null) {
        break missingId;
      }
      // Same find-then-bind steps as brainFLow, so an incomplete heartRate item fails inside the
      // item binding.
      HeroMetricItemBinding binding_heartRate = HeroMetricItemBinding.bind(heartRate);

      id = R.id.ivSeparator1;
      ImageView ivSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparator1 == null) {
        break missingId;
      }

      id = R.id.ivSeparator2;
      ImageView ivSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparator2 == null) {
        break missingId;
      }

      id = R.id.ivSeparator3;
      ImageView ivSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSeparator3 == null) {
        break missingId;
      }

      id = R.id.turbulence;
      View turbulence = ViewBindings.findChildViewById(rootView, id);
      if (turbulence == null) {
        break missingId;
      }
      HeroMetricItemBinding binding_turbulence = HeroMetricItemBinding.bind(turbulence);

      return new HeroMetricCardBinding((FocusContainer) rootView, binding_brainFLow, focusContainer,
          binding_glideScore, binding_heartRate, ivSeparator1, ivSeparator2, ivSeparator3,
          binding_turbulence);
    }
    // Only a missing view found directly by this method reaches here; getResourceName gives its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
