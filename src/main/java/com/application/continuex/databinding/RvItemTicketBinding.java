/*
 * Wraps one ticket row and keeps its six TextViews: body, date, id, status, subject and type. A
 * list adapter typically inflates one per row. bind checks each text view in a fixed order and
 * builds the binding only when all six exist. Otherwise it throws naming the first one missing.
 * The root is kept as a plain View and is not cast.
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
 * View binding for rv_item_ticket, one ticket row of the ticket list.
 */
public final class RvItemTicketBinding implements ViewBinding {
  /**
   * Plain View root with no cast, so bind places no type requirement on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvType;

  private RvItemTicketBinding(@NonNull View rootView,
      @NonNull TextView tvBody,
      @NonNull TextView tvDate,
      @NonNull TextView tvId,
      @NonNull TextView tvStatus,
      @NonNull TextView tvSubject,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvId = tvId;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives list rows the right layout params without
    // adding them; a RecyclerView adds rows itself.
    View root = inflater.inflate(R.layout.rv_item_ticket, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTicketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, so a layout lacking both tvId and tvType reports tvId, which
    // is checked earlier.
    missingId: {
      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvSubject;
      TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views.
      return new RvItemTicketBinding(rootView, tvBody, tvDate, tvId, tvStatus, tvSubject, tvType);
    }
    // Names the first text view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
