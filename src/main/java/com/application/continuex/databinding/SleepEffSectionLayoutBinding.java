/*
 * Binds the sleep_eff_section_layout layout, a LinearLayout root with eleven required children:
 * three LinearLayouts, one ImageView and seven TextViews. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves every child by id in a fixed sequence, from
 * breakdownContainer to tvSubtitleClick, stopping at the first one that is absent. On success all
 * eleven references and the root go to the private constructor, and every field is final, so a
 * binding always reflects the tree it was built from.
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

public final class SleepEffSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout breakdownContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView ivBgGradient;

  @NonNull
  public final LinearLayout subHeader;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvEfficiency;

  @NonNull
  public final TextView tvEfficiencyValue;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleClick;

  /**
   * The parameters follow the same order bind looks the views up in. Each one is stored unchanged
   * into its matching public field.
   */
  private SleepEffSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout breakdownContainer, @NonNull LinearLayout header,
      @NonNull ImageView ivBgGradient, @NonNull LinearLayout subHeader,
      @NonNull TextView tvDurationTitle, @NonNull TextView tvDurationValue,
      @NonNull TextView tvEfficiency, @NonNull TextView tvEfficiencyValue,
      @NonNull TextView tvHeader, @NonNull TextView tvSubtitle, @NonNull TextView tvSubtitleClick) {
    this.rootView = rootView;
    this.breakdownContainer = breakdownContainer;
    this.header = header;
    this.ivBgGradient = ivBgGradient;
    this.subHeader = subHeader;
    this.tvDurationTitle = tvDurationTitle;
    this.tvDurationValue = tvDurationValue;
    this.tvEfficiency = tvEfficiency;
    this.tvEfficiencyValue = tvEfficiencyValue;
    this.tvHeader = tvHeader;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleClick = tvSubtitleClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepEffSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepEffSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching is what lets attachToParent decide insertion
    // independently. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sleep_eff_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepEffSectionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: every null check breaks to the shared error path
    // below, and id keeps the last attempted id. For instance, if tvEfficiency is absent, the four
    // LinearLayout and ImageView checks before it pass. The loop then stops at the seventh lookup
    // and reports tvEfficiency, whatever later views are missing.
    missingId: {
      id = R.id.breakdownContainer;
      LinearLayout breakdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakdownContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivBgGradient;
      // findChildViewById is generic, so the assignment casts the found view to ImageView. A view
      // with this id but another type throws ClassCastException rather than reaching the null
      // check.
      ImageView ivBgGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivBgGradient == null) {
        break missingId;
      }

      id = R.id.subHeader;
      LinearLayout subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tvEfficiency;
      TextView tvEfficiency = ViewBindings.findChildViewById(rootView, id);
      if (tvEfficiency == null) {
        break missingId;
      }

      id = R.id.tvEfficiencyValue;
      TextView tvEfficiencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEfficiencyValue == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleClick;
      TextView tvSubtitleClick = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleClick == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The root is cast to LinearLayout, which
      // the layout must use as its top element.
      return new SleepEffSectionLayoutBinding((LinearLayout) rootView, breakdownContainer, header,
          ivBgGradient, subHeader, tvDurationTitle, tvDurationValue, tvEfficiency,
          tvEfficiencyValue, tvHeader, tvSubtitle, tvSubtitleClick);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // identifies the missing view by name rather than number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
