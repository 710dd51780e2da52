/*
 * Binds the layout_bioscope_onboarding layout to typed fields: a ConstraintLayout root with a
 * details text, a divider image, an icon, a content text and a title. Both inflate overloads end
 * in bind, and bind also works on views inflated elsewhere. bind looks the five children up in a
 * fixed order and stops at the first gap with a NullPointerException naming that id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class LayoutBioscopeOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so callers get TextView methods; a click listener can still be set because
   * every View accepts one.
   */
  @NonNull
  public final TextView btnSeeDetails;

  @NonNull
  public final ImageView dividerTop;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvBioscopeContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutBioscopeOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSeeDetails, @NonNull ImageView dividerTop, @NonNull ImageView imgIcon,
      @NonNull TextView tvBioscopeContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSeeDetails = btnSeeDetails;
    this.dividerTop = dividerTop;
    this.imgIcon = imgIcon;
    this.tvBioscopeContent = tvBioscopeContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBioscopeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBioscopeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the onboarding root rather than the parent.
    View root = inflater.inflate(R.layout.layout_bioscope_onboarding, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBioscopeOnboardingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_see_details;
      TextView btnSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.divider_top;
      ImageView dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // The ids mix styles: imgIcon and tvTitle are camel case while the rest use underscores, and
      // each must match the layout exactly or the lookup returns null.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_bioscope_content;
      TextView tvBioscopeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBioscopeContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is checked only here, after all five lookups pass.
      return new LayoutBioscopeOnboardingBinding((ConstraintLayout) rootView, btnSeeDetails,
          dividerTop, imgIcon, tvBioscopeContent, tvTitle);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
