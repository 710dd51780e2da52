/*
 * Wraps one ticket-event row, keeping four TextViews: date, event type, remark and the status the
 * event changes to. bind resolves them in that order and builds the binding only when all are
 * present. Otherwise it throws naming the first missing id. The root is kept as a plain View with
 * no cast.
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
 * View binding for rv_item_ticket_event, one event row of a ticket's timeline.
 */
public final class RvItemTicketEventBinding implements ViewBinding {
  /**
   * Not cast in bind, so the row root can be any View subtype.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvStatusChangeTo;

  private RvItemTicketEventBinding(@NonNull View rootView,
      @NonNull TextView tvDate,
      @NonNull TextView tvEventType,
      @NonNull TextView tvRemark,
      @NonNull TextView tvStatusChangeTo) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvEventType = tvEventType;
    this.tvRemark = tvRemark;
    this.tvStatusChangeTo = tvStatusChangeTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTicketEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTicketEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens only through the branch below.
    View root = inflater.inflate(R.layout.rv_item_ticket_event, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTicketEventBinding bind(@NonNull View rootView) {
    int id;
    // If tvRemark and tvStatusChangeTo are both missing, id stops at R.id.tvRemark, so that is the
    // one reported.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEventType;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvStatusChangeTo;
      TextView tvStatusChangeTo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusChangeTo == null) {
        break missingId;
      }

      // Runs only when all four text views were found.
      return new RvItemTicketEventBinding(rootView, tvDate, tvEventType, tvRemark,
          tvStatusChangeTo);
    }
    // Produces the full resource name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
