/*
 * Wraps the hero_metric layout: a LinearLayout root with a FrameLayout, a button, two LinearLayout
 * containers, six text views and a BrainBattery view. Either inflate method creates the tree and
 * calls bind, which looks up all eleven children by ID in a fixed order and, if every one is
 * found, passes them to the private constructor. Any absent child stops the lookups at once and
 * raises a NullPointerException naming that child; there is no partial binding.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.features.main.home.herocard.BrainBattery;

public final class HeroMetricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout heroContainer;

  @NonNull
  public final AppCompatButton seeBreakdownButton;

  @NonNull
  public final TextView testTubeComparisonText;

  @NonNull
  public final TextView testTubeCurrentValue;

  @NonNull
  public final LinearLayout testTubeInfoContainer;

  @NonNull
  public final TextView testTubeMaxValue;

  @NonNull
  public final TextView testTubePercentage;

  @NonNull
  public final TextView testTubePercentageIcon;

  @NonNull
  public final TextView testTubeTitle;

  @NonNull
  public final LinearLayout testTubeValueContainer;

  /**
   * Found by ID test_tube_wave_view and returned as a BrainBattery; a view of another class under
   * that ID would fail the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final BrainBattery testTubeWaveView;

  private HeroMetricBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout heroContainer,
      @NonNull AppCompatButton seeBreakdownButton, @NonNull TextView testTubeComparisonText,
      @NonNull TextView testTubeCurrentValue, @NonNull LinearLayout testTubeInfoContainer,
      @NonNull TextView testTubeMaxValue, @NonNull TextView testTubePercentage,
      @NonNull TextView testTubePercentageIcon, @NonNull TextView testTubeTitle,
      @NonNull LinearLayout testTubeValueContainer, @NonNull BrainBattery testTubeWaveView) {
    this.rootView = rootView;
    this.heroContainer = heroContainer;
    this.seeBreakdownButton = seeBreakdownButton;
    this.testTubeComparisonText = testTubeComparisonText;
    this.testTubeCurrentValue = testTubeCurrentValue;
    this.testTubeInfoContainer = testTubeInfoContainer;
    this.testTubeMaxValue = testTubeMaxValue;
    this.testTubePercentage = testTubePercentage;
    this.testTubePercentageIcon = testTubePercentageIcon;
    this.testTubeTitle = testTubeTitle;
    this.testTubeValueContainer = testTubeValueContainer;
    this.testTubeWaveView = testTubeWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeroMetricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeroMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; with attachToRoot false,
    // attaching is left to addView below, which throws if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hero_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeroMetricBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id, so after a break id still names the failed lookup;
    // with hero_container and seeBreakdownButton present but test_tube_comparison_text absent, the
    // block stops at the third step and that name appears in the message.
    missingId: {
      id = R.id.hero_container;
      FrameLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
      if (heroContainer == null) {
        break missingId;
      }

      id = R.id.seeBreakdownButton;
      AppCompatButton seeBreakdownButton = ViewBindings.findChildViewById(rootView, id);
      if (seeBreakdownButton == null) {
        break missingId;
      }

      id = R.id.test_tube_comparison_text;
      TextView testTubeComparisonText = ViewBindings.findChildViewById(rootView, id);
      if (testTubeComparisonText == null) {
        break missingId;
      }

      id = R.id.test_tube_current_value;
      TextView testTubeCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (testTubeCurrentValue == null) {
        break missingId;
      }

      id = R.id.test_tube_info_container;
      LinearLayout testTubeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (testTubeInfoContainer == null) {
        break missingId;
      }

      id = R.id.test_tube_max_value;
      TextView testTubeMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (testTubeMaxValue == null) {
        break missingId;
      }

      id = R.id.test_tube_percentage;
      TextView testTubePercentage = ViewBindings.findChildViewById(rootView, id);
      if (testTubePercentage == null) {
        break missingId;
      }

      id = R.id.test_tube_percentage_icon;
      TextView testTubePercentageIcon = ViewBindings.findChildViewById(rootView, id);
      if (testTubePercentageIcon == null) {
        break missingId;
      }

      id = R.id.test_tube_title;
      TextView testTubeTitle = ViewBindings.findChildViewById(rootView, id);
      if (testTubeTitle == null) {
        break missingId;
      }

      id = R.id.test_tube_value_container;
      LinearLayout testTubeValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (testTubeValueContainer == null) {
        break missingId;
      }

      id = R.id.test_tube_wave_view;
      // Last lookup; reaching the return means all eleven required children exist.
      BrainBattery testTubeWaveView = ViewBindings.findChildViewById(rootView, id);
      if (testTubeWaveView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element has another type fails
      // here with a ClassCastException before any binding is returned.
      return new HeroMetricBinding((LinearLayout) rootView, heroContainer, seeBreakdownButton,
          testTubeComparisonText, testTubeCurrentValue, testTubeInfoContainer, testTubeMaxValue,
          testTubePercentage, testTubePercentageIcon, testTubeTitle, testTubeValueContainer,
          testTubeWaveView);
    }
    // Only reached through a break; the numeric ID in id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
