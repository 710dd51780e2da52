/*
 * Binds the rich info card layout: a FocusContainer root holding a container, a main image and a
 * right image, and main, secondary and detail texts. bind looks up the five children by id and
 * reuses the root as focusContainer. It then either builds the binding or throws with the resource
 * name of the first absent id. Both inflate overloads end in bind.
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
import com.application.continuex.commons.ui.focusOverlay.FocusContainer;

public final class ItemRichInfoCardBinding implements ViewBinding {
  @NonNull
  private final FocusContainer rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FocusContainer focusContainer;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvSecondary;

  private ItemRichInfoCardBinding(@NonNull FocusContainer rootView,
      @NonNull ConstraintLayout container, @NonNull FocusContainer focusContainer,
      @NonNull ImageView ivMain, @NonNull ImageView ivRightIcon, @NonNull TextView tvDetail,
      @NonNull TextView tvMain, @NonNull TextView tvSecondary) {
    this.rootView = rootView;
    this.container = container;
    this.focusContainer = focusContainer;
    this.ivMain = ivMain;
    this.ivRightIcon = ivRightIcon;
    this.tvDetail = tvDetail;
    this.tvMain = tvMain;
    this.tvSecondary = tvSecondary;
  }

  @Override
  @NonNull
  public FocusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRichInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRichInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns the card root. Attaching happens on the next
    // lines, and a true attachToParent needs a non-null parent there.
    View root = inflater.inflate(R.layout.item_rich_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRichInfoCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks container first. If container is present but tv_main and tv_detail are missing, the
    // break comes at tv_detail, because it is checked first, and that name is reported.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Not a lookup: the root itself becomes focusContainer. It cannot fail the null check, only
      // the cast if the root has another type.
      FocusContainer focusContainer = (FocusContainer) rootView;

      id = R.id.iv_main;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_main;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tv_secondary;
      TextView tvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondary == null) {
        break missingId;
      }

      return new ItemRichInfoCardBinding((FocusContainer) rootView, container, focusContainer, ivMain,
          ivRightIcon, tvDetail, tvMain, tvSecondary);
    }
    // getResourceName gives the full package:type/entry name for the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
