/*
 * Wraps one ticket-comment row: the name, comment and date TextViews inside llComment, with
 * llComment placed in the ConstraintLayout root. bind requires all four children in a fixed order
 * and throws naming the first missing one. The root is cast to ConstraintLayout, so a layout with
 * any other root type fails there.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for rv_item_ticket_comment; llComment sits in the ConstraintLayout root, so its
 * horizontal bias can move it.
 */
public final class RvItemTicketCommentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands callers the ConstraintLayout API without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as its own field so the whole comment block can be positioned, for example by changing
   * its constraint layout params, without touching the texts inside it.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  private RvItemTicketCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llComment,
      @NonNull TextView tvComment,
      @NonNull TextView tvDate,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTicketCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTicketCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.rv_item_ticket_comment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTicketCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll_comment is checked first, so it is reported even if the later text views are also
      // missing.
      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the inflated root is another type.
      return new RvItemTicketCommentBinding((ConstraintLayout) rootView, llComment, tvComment,
          tvDate, tvName);
    }
    // id holds the lookup that failed, so its resource name pinpoints the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
