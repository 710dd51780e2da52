/*
 * Binds the personal_info_item layout to typed final fields: a LinearLayout root and nine required
 * children, including two images, a dropdown, an editable value, a label and a unit text. inflate
 * builds the view tree from the layout and hands it to bind. bind looks up the nine IDs in the
 * order written and stops at the first one it cannot find. Only when all nine are present does it
 * call the private constructor, so every public field of a built instance is non-null. The
 * instance holds no state beyond these view references and the root returned by getRoot.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class PersonalInfoItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose declared LinearLayout type depends on the cast
   * performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Spinner dropdown;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout rationale;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final EditText valueText;

  /**
   * Private so that instances come only from bind, which has already checked each argument.
   * Parameters are positional, and several share a type (two ImageViews, two LinearLayouts, two
   * TextViews), so swapping two of them would still compile but wire the wrong views.
   */
  private PersonalInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chevronIcon,
      @NonNull LinearLayout container, @NonNull Spinner dropdown, @NonNull ImageView icon,
      @NonNull FrameLayout iconContainer, @NonNull TextView labelText,
      @NonNull LinearLayout rationale, @NonNull TextView tvUnit, @NonNull EditText valueText) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.container = container;
    this.dropdown = dropdown;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.labelText = labelText;
    this.rationale = rationale;
    this.tvUnit = tvUnit;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. It is added to parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID that was
    // missing, skipping the constructor call and landing on the exception code after the block.
    missingId: {
      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dropdown;
      Spinner dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.rationale;
      LinearLayout rationale = ViewBindings.findChildViewById(rootView, id);
      if (rationale == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.valueText;
      EditText valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast throws ClassCastException even though
      // all nine children were found.
      return new PersonalInfoItemBinding((LinearLayout) rootView, chevronIcon, container, dropdown,
          icon, iconContainer, labelText, rationale, tvUnit, valueText);
    }
    // getResourceName turns the numeric ID into its full resource name, so a layout without the
    // unit text produces a message ending in id/tvUnit rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
