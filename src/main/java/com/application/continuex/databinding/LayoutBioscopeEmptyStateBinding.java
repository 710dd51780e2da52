/*
 * Binds the layout_bioscope_empty_state layout, whose LinearLayout root holds an image plus title
 * and subtitle texts, to typed fields. inflate builds the view tree and defers to bind. bind finds
 * the three children by id and builds the instance, or throws a NullPointerException naming the
 * first id it cannot find.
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

public final class LayoutBioscopeEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSloth;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LayoutBioscopeEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSloth,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSloth = ivSloth;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBioscopeEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBioscopeEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the empty-state root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_bioscope_empty_state, parent, false);
    // parent must be non-null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBioscopeEmptyStateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run iv_sloth, tv_subtitle, tv_title, and the error message reports in that order
      // when more than one view is absent.
      id = R.id.iv_sloth;
      ImageView ivSloth = ViewBindings.findChildViewById(rootView, id);
      if (ivSloth == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only after all lookups succeed.
      return new LayoutBioscopeEmptyStateBinding((LinearLayout) rootView, ivSloth, tvSubtitle,
          tvTitle);
    }
    // Resolves the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
