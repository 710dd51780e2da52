/*
 * Binds the sleep_information_bottom_sheet layout, a LinearLayout root holding an ImageView
 * (btnClose), a LinearLayout (contentContainer) and a TextView (tvTitle). The inflate overloads
 * create the tree and delegate to bind. bind checks the three ids in that order and builds the
 * binding only when all exist. It exposes the views as final public fields and the root through
 * getRoot.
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

public final class SleepInformationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or the
   * lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView tvTitle;

  private SleepInformationBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout contentContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentContainer = contentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SleepInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent's layout parameters but not yet attached. The conditional
    // addView below performs attachment, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sleep_information_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepInformationBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null exits the block with id still set to that lookup's id. A
    // layout lacking only contentContainer therefore passes the btnClose check and reports
    // contentContainer.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root cast expects a LinearLayout at the
      // top of the layout.
      return new SleepInformationBottomSheetBinding((LinearLayout) rootView, btnClose,
          contentContainer, tvTitle);
    }
    // The numeric id is turned into its resource name so the message identifies which required
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
