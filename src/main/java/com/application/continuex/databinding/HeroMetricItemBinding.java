/*
 * Binds the hero_metric_item layout, a LinearLayout whose children are an icon, an inner
 * LinearLayout and four text views. bind resolves them by ID and builds the binding, and
 * HeroMetricCardBinding uses it on each of its four item views, so a missing child here also stops
 * the card binding.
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

public final class HeroMetricItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view again, under a second name; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView icIcon;

  @NonNull
  public final LinearLayout llHeroMetric;

  @NonNull
  public final TextView tvAvgValue;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private HeroMetricItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView icIcon,
      @NonNull LinearLayout llHeroMetric, @NonNull TextView tvAvgValue, @NonNull TextView tvState,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.icIcon = icIcon;
    this.llHeroMetric = llHeroMetric;
    this.tvAvgValue = tvAvgValue;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroMetricItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroMetricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout params; addView below attaches the
    // root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hero_metric_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroMetricItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup for the root, so this step cannot break out; an item root of another type fails
      // here with a ClassCastException instead.
      LinearLayout contentContainer = (LinearLayout) rootView;

      // From here id is set before each lookup, so a break leaves it on the first missing child in
      // the order icIcon, llHeroMetric, tv_avg_value, tvState, tvTitle, tvValue.
      id = R.id.icIcon;
      ImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.llHeroMetric;
      LinearLayout llHeroMetric = ViewBindings.findChildViewById(rootView, id);
      if (llHeroMetric == null) {
        break missingId;
      }

      id = R.id.tv_avg_value;
      TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgValue == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // contentContainer and the root argument are the same LinearLayout.
      return new HeroMetricItemBinding((LinearLayout) rootView, contentContainer, icIcon,
          llHeroMetric, tvAvgValue, tvState, tvTitle, tvValue);
    }
    // Converts the stored ID to its resource name; the NullPointerException it feeds propagates to
    // any card binding that called bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
