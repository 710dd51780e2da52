/*
 * Binds the single text view of a ticket list status header built from rv_ticket_header_item.
 * inflate creates the layout, attaches it to the parent only on request, and passes the root to
 * bind. bind returns a binding only when tvHeaderText exists, and otherwise throws an exception
 * that names the missing id.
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
 * View binding for rv_ticket_header_item, a status header of the ticket list.
 */
public final class RvTicketHeaderItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvHeaderText;

  private RvTicketHeaderItemBinding(@NonNull View rootView,
      @NonNull TextView tvHeaderText) {
    this.rootView = rootView;
    this.tvHeaderText = tvHeaderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvTicketHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTicketHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed the parent but not told to attach, so it returns the header view
    // itself; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rv_ticket_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTicketHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; with just one lookup, any failure always reports tvHeaderText.
      id = R.id.tvHeaderText;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
        break missingId;
      }

      return new RvTicketHeaderItemBinding(rootView, tvHeaderText);
    }
    // The labelled block exits here only through the break above, so reaching this line always
    // means the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
