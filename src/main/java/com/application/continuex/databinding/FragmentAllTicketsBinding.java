/*
 * Binds the fragment_all_tickets page to typed fields covering a raise-ticket button, a list, an
 * empty-state container, a shimmer placeholder, a loading page and an included toolbar. Callers
 * either inflate the layout or pass an existing root to bind. bind resolves every child by id,
 * stops with a NullPointerException naming the first absent view, and wraps the toolbar in its own
 * binding. Fields are final and stay fixed to the view tree they were built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * All tickets page
 */
public final class FragmentAllTicketsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Raise ticket button
   */
  @NonNull
  public final CNPrimaryButton btnRaiseTicket;

  /**
   * Text on ticket button
   */
  @NonNull
  public final TextView btnText;

  /**
   * The main content container
   */
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Empty state container
   */
  @NonNull
  public final LinearLayout ivEmpty;

  /**
   * End icon
   */
  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final LoadingPage loader;

  /**
   * New ticket button
   */
  @NonNull
  public final LinearLayout newTicketButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Placeholder container from the shimmer library, bound like any other child view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Nested binding over the included toolbar rather than the raw view.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  /**
   * Only bind calls this, once all ten lookups have succeeded.
   */
  private FragmentAllTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull CNPrimaryButton btnRaiseTicket, @NonNull TextView btnText,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout ivEmpty,
      @NonNull ImageView ivEnd, @NonNull LoadingPage loader, @NonNull LinearLayout newTicketButton,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull LayoutAppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnRaiseTicket = btnRaiseTicket;
    this.btnText = btnText;
    this.contentContainer = contentContainer;
    this.ivEmpty = ivEmpty;
    this.ivEnd = ivEnd;
    this.loader = loader;
    this.newTicketButton = newTicketButton;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout's root layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs;
    // attaching happens through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllTicketsBinding bind(@NonNull View rootView) {
    // The labeled block acts as a single exit: each failed lookup breaks out with id still set to
    // the view just searched for.
    int id;
    missingId: {
      id = R.id.btn_raise_ticket;
      CNPrimaryButton btnRaiseTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnRaiseTicket == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      LinearLayout ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.newTicketButton;
      LinearLayout newTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (newTicketButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Resolved as a plain View so that its absence goes through the shared error path before the
      // nested bind.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout; a root of another type throws ClassCastException instead
      // of the missing-view error.
      return new FragmentAllTicketsBinding((LinearLayout) rootView, btnRaiseTicket, btnText,
          contentContainer, ivEmpty, ivEnd, loader, newTicketButton, recyclerView, shimmerContainer,
          binding_toolbar);
    }
    // Example: if the layout lacks shimmerContainer, the break happens with id equal to
    // R.id.shimmerContainer, and the thrown message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
