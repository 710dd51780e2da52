/*
 * Wraps the section-header row layout and keeps its sectionTitle TextView. inflate passes the row
 * root to bind. bind requires section_title and otherwise throws naming it. Unlike the
 * ViewGroup-rooted bindings, the root is kept as a plain View.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for rv_item_section_header, a section title row of the firmware list.
 */
public final class RvItemSectionHeaderBinding implements ViewBinding {
  /**
   * Stored as View with no cast, so bind accepts any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView sectionTitle;

  private RvItemSectionHeaderBinding(@NonNull View rootView,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params.
    View root = inflater.inflate(R.layout.rv_item_section_header, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root is passed through unchanged; no ClassCastException can arise on this path.
      return new RvItemSectionHeaderBinding(rootView, sectionTitle);
    }
    // id can only be R.id.section_title at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
