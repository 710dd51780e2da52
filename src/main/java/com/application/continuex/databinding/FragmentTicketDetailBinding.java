/*
 * Gives typed access to the ticket detail layout, fragment_ticket_detail. The layout holds ticket
 * header text fields, an event list, a comment input area, a toolbar wrapped in its own binding,
 * and two loading views: a LoadingPage and a ShimmerFrameLayout. inflate creates the tree and
 * passes it to bind, which also accepts a tree inflated elsewhere. bind looks up sixteen required
 * views in a fixed order and returns a holder only when all are present; the first null result
 * ends the search and throws NullPointerException naming that id. The holder is immutable, so a
 * new view tree needs a new binding.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentTicketDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to LinearLayout only when
   * constructing, after all sixteen lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddComment;

  /**
   * Typed as a TextView, not a Button, so callers attach click handling to a TextView.
   */
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout llComment;

  /**
   * loader and shimmerContainer are two distinct loading views. Both must be present for bind to
   * succeed, and this class never shows or hides either one.
   */
  @NonNull
  public final LoadingPage loader;

  @NonNull
  public final RecyclerView rvTicketEvent;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Holds the nested binding for the included toolbar, not the raw view.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeaderText;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvType;

  private FragmentTicketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddComment, @NonNull TextView btnSend,
      @NonNull LinearLayout contentContainer, @NonNull EditText etComment,
      @NonNull LinearLayout llComment, @NonNull LoadingPage loader,
      @NonNull RecyclerView rvTicketEvent, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvBody, @NonNull TextView tvDate,
      @NonNull TextView tvHeaderText, @NonNull TextView tvId, @NonNull TextView tvStatus,
      @NonNull TextView tvSubject, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.btnSend = btnSend;
    this.contentContainer = contentContainer;
    this.etComment = etComment;
    this.llComment = llComment;
    this.loader = loader;
    this.rvTicketEvent = rvTicketEvent;
    this.shimmerContainer = shimmerContainer;
    this.toolbar = toolbar;
    this.tvBody = tvBody;
    this.tvDate = tvDate;
    this.tvHeaderText = tvHeaderText;
    this.tvId = tvId;
    this.tvStatus = tvStatus;
    this.tvSubject = tvSubject;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the returned view. When attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it identifies the view that was not found.
    int id;
    // Every failed null check breaks out of this block to the throw below. The return inside is
    // the only successful exit.
    missingId: {
      id = R.id.btn_add_comment;
      LinearLayout btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.loader;
      LoadingPage loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rvTicketEvent;
      RecyclerView rvTicketEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketEvent == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included toolbar's root is checked for null before LayoutAppToolbarBinding.bind wraps
      // it. That nested bind runs before the lookups for tvBody onward.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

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

      id = R.id.tvHeaderText;
      TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderText == null) {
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

      return new FragmentTicketDetailBinding((LinearLayout) rootView, btnAddComment, btnSend,
          contentContainer, etComment, llComment, loader, rvTicketEvent, shimmerContainer,
          binding_toolbar, tvBody, tvDate, tvHeaderText, tvId, tvStatus, tvSubject, tvType);
    }
    // Converts the numeric id to its resource name so the message names the view. For example, if
    // only tvStatus is missing, every earlier lookup succeeds and the message names tvStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
