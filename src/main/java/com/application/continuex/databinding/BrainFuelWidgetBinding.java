/*
 * Wraps a view tree inflated from the brain_fuel_widget layout and exposes eighteen of its child
 * views as typed final fields, plus the root itself. Callers either use an inflate method, which
 * inflates the layout and hands the root to bind, or call bind directly on a root that is already
 * inflated. bind looks up each id in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that carries that id's resource name. Because of this, every
 * instance that is returned has all of its fields set. The root must be a LinearLayout, and it is
 * stored both as rootView and as widgetContainer.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class BrainFuelWidgetBinding implements ViewBinding {
  /**
   * The same object as widgetContainer; getRoot returns it so callers can place or display the
   * whole inflated tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bleConnectionContainer;

  @NonNull
  public final ImageView bleConnectionIndicator;

  @NonNull
  public final LinearLayout glideScoreContainer;

  @NonNull
  public final ImageView ivBrainFLow;

  @NonNull
  public final ImageView ivFriction;

  @NonNull
  public final ImageView ivGrowth;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout metricsContainer;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final TextView tvBrainFlowTitle;

  @NonNull
  public final TextView tvBrainFlowValue;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFooter2;

  @NonNull
  public final TextView tvFrictionTitle;

  @NonNull
  public final TextView tvFrictionValue;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvUpdatedTime;

  @NonNull
  public final TextView tvValue;

  /**
   * This field is not looked up by id: bind casts the root itself into it, so it always references
   * the same view as rootView.
   */
  @NonNull
  public final LinearLayout widgetContainer;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view before
   * this constructor runs.
   */
  private BrainFuelWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bleConnectionContainer, @NonNull ImageView bleConnectionIndicator,
      @NonNull LinearLayout glideScoreContainer, @NonNull ImageView ivBrainFLow,
      @NonNull ImageView ivFriction, @NonNull ImageView ivGrowth, @NonNull ImageView ivIcon,
      @NonNull LinearLayout metricsContainer, @NonNull TextView tvBatteryLevel,
      @NonNull TextView tvBrainFlowTitle, @NonNull TextView tvBrainFlowValue,
      @NonNull TextView tvError, @NonNull TextView tvFooter2, @NonNull TextView tvFrictionTitle,
      @NonNull TextView tvFrictionValue, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvUpdatedTime, @NonNull TextView tvValue,
      @NonNull LinearLayout widgetContainer) {
    this.rootView = rootView;
    this.bleConnectionContainer = bleConnectionContainer;
    this.bleConnectionIndicator = bleConnectionIndicator;
    this.glideScoreContainer = glideScoreContainer;
    this.ivBrainFLow = ivBrainFLow;
    this.ivFriction = ivFriction;
    this.ivGrowth = ivGrowth;
    this.ivIcon = ivIcon;
    this.metricsContainer = metricsContainer;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvBrainFlowTitle = tvBrainFlowTitle;
    this.tvBrainFlowValue = tvBrainFlowValue;
    this.tvError = tvError;
    this.tvFooter2 = tvFooter2;
    this.tvFrictionTitle = tvFrictionTitle;
    this.tvFrictionValue = tvFrictionValue;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvUpdatedTime = tvUpdatedTime;
    this.tvValue = tvValue;
    this.widgetContainer = widgetContainer;
  }

  /**
   * Returns the root narrowed to LinearLayout, so callers can use LinearLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached to
   * anything.
   */
  @NonNull
  public static BrainFuelWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrainFuelWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, so the inflater returns the layout root rather than the
    // parent, while the parent still supplies layout params. When attachToParent is true, parent
    // must be non-null for addView below.
    View root = inflater.inflate(R.layout.brain_fuel_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called on a root the caller inflated elsewhere, for example a tree that is already
   * in a hierarchy, as long as it contains every required id.
   */
  @NonNull
  public static BrainFuelWidgetBinding bind(@NonNull View rootView) {
    // Holds the id that was tried most recently, so after a break it identifies exactly which view
    // was missing.
    int id;
    // Every break in this labelled block skips the return and lands on the error path after it.
    // Reaching the return therefore means all eighteen lookups succeeded.
    missingId: {
      // The lookups run in this order and stop at the first miss. For example, if iv_icon is
      // absent, the error names iv_icon, and later ids such as metricsContainer are never checked.
      id = R.id.ble_connection_container;
      FrameLayout bleConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectionContainer == null) {
        break missingId;
      }

      id = R.id.ble_connection_indicator;
      ImageView bleConnectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectionIndicator == null) {
        break missingId;
      }

      id = R.id.glideScoreContainer;
      LinearLayout glideScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (glideScoreContainer == null) {
        break missingId;
      }

      id = R.id.iv_brainFLow;
      ImageView ivBrainFLow = ViewBindings.findChildViewById(rootView, id);
      if (ivBrainFLow == null) {
        break missingId;
      }

      id = R.id.iv_friction;
      ImageView ivFriction = ViewBindings.findChildViewById(rootView, id);
      if (ivFriction == null) {
        break missingId;
      }

      id = R.id.iv_growth;
      ImageView ivGrowth = ViewBindings.findChildViewById(rootView, id);
      if (ivGrowth == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.metricsContainer;
      LinearLayout metricsContainer = ViewBindings.findChildViewById(rootView, id);
      if (metricsContainer == null) {
        break missingId;
      }

      id = R.id.tvBatteryLevel;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tv_brainFlow_title;
      TextView tvBrainFlowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrainFlowTitle == null) {
        break missingId;
      }

      id = R.id.tv_brainFlow_value;
      TextView tvBrainFlowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrainFlowValue == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_footer_2;
      TextView tvFooter2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter2 == null) {
        break missingId;
      }

      id = R.id.tv_friction_title;
      TextView tvFrictionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrictionTitle == null) {
        break missingId;
      }

      id = R.id.tv_friction_value;
      TextView tvFrictionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFrictionValue == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdatedTime;
      TextView tvUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root itself fills widgetContainer. This cast, and the one in the constructor call,
      // throw ClassCastException if the layout root is not a LinearLayout.
      LinearLayout widgetContainer = (LinearLayout) rootView;

      return new BrainFuelWidgetBinding((LinearLayout) rootView, bleConnectionContainer,
          bleConnectionIndicator, glideScoreContainer, ivBrainFLow, ivFriction, ivGrowth, ivIcon,
          metricsContainer, tvBatteryLevel, tvBrainFlowTitle, tvBrainFlowValue, tvError, tvFooter2,
          tvFrictionTitle, tvFrictionValue, tvHeaderTitle, tvUpdatedTime, tvValue, widgetContainer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points to the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
