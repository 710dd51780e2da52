/*
 * Binds a larger live home metric card whose root is a FocusContainer. It holds an icon, a right
 * icon, a BlinkerView, and title, subtitle, live, current value and average value texts. Both
 * inflate overloads produce a root and hand it to bind. bind casts the root, then finds eight
 * children by id in order, stopping at the first that is missing. The finished binding exposes the
 * found views as final fields and keeps no other state.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;
import com.application.continuex.commons.ui.widgets.BlinkerView;

public final class ItemLiveBigHomeMetricCardBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  /**
   * This is the root itself, cast in bind, so focusContainer and getRoot() are the same instance.
   */
  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final ImageView icon;

  /**
   * It is typed as BlinkerView, so the view behind iv_live must be of that class or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final BlinkerView ivLive;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvSubtitle;

  private ItemLiveBigHomeMetricCardBinding(@NonNull FocusContainer rootView,
      @NonNull FocusContainer focusContainer, @NonNull ImageView icon, @NonNull BlinkerView ivLive,
      @NonNull ImageView ivRightIcon, @NonNull TextView titleTextView, @NonNull TextView tvAvgValue,
      @NonNull TextView tvCurrentValue, @NonNull TextView tvLive, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.focusContainer = focusContainer;
    this.icon = icon;
    this.ivLive = ivLive;
    this.ivRightIcon = ivRightIcon;
    this.titleTextView = titleTextView;
    this.tvAvgValue = tvAvgValue;
    this.tvCurrentValue = tvCurrentValue;
    this.tvLive = tvLive;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBigHomeMetricCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveBigHomeMetricCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_live_big_home_metric_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBigHomeMetricCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The root is cast before any id is set. A root that is not a FocusContainer therefore fails
    // with ClassCastException before any view is checked, and no missing-view message is produced.
    missingId: {
      FocusContainer focusContainer = (FocusContainer) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_live;
      // The generic return of findChildViewById is cast on assignment. A view found under iv_live
      // that is not a BlinkerView throws ClassCastException here, not the missing-view error.
      BlinkerView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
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

      // The current and average value texts are separate lookups, so a layout missing only
      // tv_avg_value fails here before tv_current_value is searched.
      id = R.id.tv_avg_value;
      TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups found their views. The root is cast again, and the
      // result is the same object already held as focusContainer.
      return new ItemLiveBigHomeMetricCardBinding((FocusContainer) rootView, focusContainer, icon,
          ivLive, ivRightIcon, titleTextView, tvAvgValue, tvCurrentValue, tvLive, tvSubtitle);
    }
    // The message names the first missing view in lookup order. For example, with icon present but
    // iv_live absent, it names iv_live.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
