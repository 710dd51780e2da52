/*
 * Binds the section title layout: a LinearLayout root with a header text, a BlinkerView and a
 * second LinearLayout. bind finds the three children by id and throws, naming the first absent
 * one. inflate only builds the tree and passes it on.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.widgets.BlinkerView;

public final class ItemSectionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlinkerView bvLive;

  @NonNull
  public final LinearLayout llLive;

  @NonNull
  public final TextView tvHeader;

  private ItemSectionTitleBinding(@NonNull LinearLayout rootView, @NonNull BlinkerView bvLive,
      @NonNull LinearLayout llLive, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.bvLive = bvLive;
    this.llLive = llLive;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the title root itself, which is what bind expects.
    // Attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // bv_live is checked before ll_live and tv_header. A layout missing both ll_live and tv_header
    // reports only ll_live.
    missingId: {
      id = R.id.bv_live;
      BlinkerView bvLive = ViewBindings.findChildViewById(rootView, id);
      if (bvLive == null) {
        break missingId;
      }

      id = R.id.ll_live;
      LinearLayout llLive = ViewBindings.findChildViewById(rootView, id);
      if (llLive == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a LinearLayout.
      return new ItemSectionTitleBinding((LinearLayout) rootView, bvLive, llLive, tvHeader);
    }
    // Resolves the failing id to its package:type/entry name for the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
