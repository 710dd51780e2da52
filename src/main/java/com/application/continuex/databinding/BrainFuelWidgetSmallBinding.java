/*
 * Binds the brain_fuel_widget_small layout by looking up eleven required child views and keeping
 * them in final fields next to the LinearLayout root. inflate inflates the layout, attaches it to
 * the parent if asked, and passes the root to bind. bind fills every field or throws a
 * NullPointerException naming the first id it could not find. The root is stored twice, as
 * rootView and as widgetContainer.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class BrainFuelWidgetSmallBinding implements ViewBinding {
  /**
   * References the same LinearLayout as widgetContainer; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout glideScoreContainer;

  @NonNull
  public final ImageView ivMainIcon;

  @NonNull
  public final LinearLayout metricsContainer;

  @NonNull
  public final TextView tvBvpmLabel;

  @NonNull
  public final TextView tvBvpmValue;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFrictionLabel;

  @NonNull
  public final TextView tvFrictionValue;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvMainLabel;

  @NonNull
  public final TextView tvMainValue;

  /**
   * This is the root view cast to LinearLayout rather than a looked-up child, so it can never be
   * reported missing.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Private, so the only path to an instance is through bind's checks.
   */
  private BrainFuelWidgetSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout glideScoreContainer, @NonNull ImageView ivMainIcon,
      @NonNull LinearLayout metricsContainer, @NonNull TextView tvBvpmLabel,
      @NonNull TextView tvBvpmValue, @NonNull TextView tvError, @NonNull TextView tvFrictionLabel,
      @NonNull TextView tvFrictionValue, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvMainLabel, @NonNull TextView tvMainValue,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.glideScoreContainer = glideScoreContainer;
    this.ivMainIcon = ivMainIcon;
    this.metricsContainer = metricsContainer;
    this.tvBvpmLabel = tvBvpmLabel;
    this.tvBvpmValue = tvBvpmValue;
    this.tvError = tvError;
    this.tvFrictionLabel = tvFrictionLabel;
    this.tvFrictionValue = tvFrictionValue;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvMainLabel = tvMainLabel;
    this.tvMainValue = tvMainValue;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static BrainFuelWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrainFuelWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the layout root is returned. The parent only
    // supplies layout params until addView runs, and addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.brain_fuel_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrainFuelWidgetSmallBinding bind(@NonNull View rootView) {
    // Records the id currently being looked up, so the error path can report which view was
    // missing.
    int id;
    // Any break leaves this block before the return and falls into the throw below. Only a full
    // pass through all eleven lookups returns a binding.
    missingId: {
      // Ids are checked in this order, and the first miss ends the search. If tv_error and
      // tvMainLabel were both absent, only tv_error would be reported.
      id = R.id.glideScoreContainer;
      LinearLayout glideScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (glideScoreContainer == null) {
        break missingId;
      }

      id = R.id.ivMainIcon;
      ImageView ivMainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMainIcon == null) {
        break missingId;
      }

      id = R.id.metricsContainer;
      LinearLayout metricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricsContainer == null) {
        break missingId;
      }

      id = R.id.tvBvpmLabel;
      TextView tvBvpmLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBvpmLabel == null) {
        break missingId;
      }

      id = R.id.tvBvpmValue;
      TextView tvBvpmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBvpmValue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFrictionLabel;
      TextView tvFrictionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFrictionLabel == null) {
        break missingId;
      }

      id = R.id.tvFrictionValue;
      TextView tvFrictionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrictionValue == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvMainLabel;
      TextView tvMainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMainLabel == null) {
        break missingId;
      }

      id = R.id.tvMainValue;
      TextView tvMainValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMainValue == null) {
        break missingId;
      }

      // This cast, and the one passed to the constructor, throw ClassCastException if the layout
      // root is not a LinearLayout.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new BrainFuelWidgetSmallBinding((LinearLayout) rootView, glideScoreContainer, ivMainIcon,
          metricsContainer, tvBvpmLabel, tvBvpmValue, tvError, tvFrictionLabel, tvFrictionValue,
          tvHeaderTitle, tvMainLabel, tvMainValue, widgetContainer);
    }
    // Converts the numeric id into its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
