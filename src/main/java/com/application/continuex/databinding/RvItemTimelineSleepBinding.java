/*
 * Holds direct references to the views of one timeline sleep card built from
 * rv_item_timeline_sleep. The inflate overloads create the layout and delegate to bind. bind looks
 * up the details button, the content layout, the metrics row and three text views by id. It
 * returns a binding only when every one of them exists; otherwise it throws, naming the first id
 * that was missing.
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
 * View binding for rv_item_timeline_sleep, a sleep card of the timeline.
 */
public final class RvItemTimelineSleepBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so any view type in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View btnSeeDetails;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Exposed as a LinearLayout so that callers can add or remove metric views inside it.
   */
  @NonNull
  public final LinearLayout llMetrics;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RvItemTimelineSleepBinding(@NonNull View rootView,
      @NonNull View btnSeeDetails,
      @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout llMetrics,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSeeDetails = btnSeeDetails;
    this.clContent = clContent;
    this.llMetrics = llMetrics;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTimelineSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTimelineSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the returned root is the card itself; attaching is
    // done by hand just below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_timeline_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTimelineSleepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_see_details;
      View btnSeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ll_metrics;
      LinearLayout llMetrics = ViewBindings.findChildViewById(rootView, id);
      if (llMetrics == null) {
        break missingId;
      }

      // Subtitle and title use camel-case ids, unlike the snake-case ones above; each lookup has
      // to match the layout exactly.
      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded, so every field of the new binding is
      // non-null.
      return new RvItemTimelineSleepBinding(rootView, btnSeeDetails, clContent, llMetrics, tvSubtitle, tvTime, tvTitle);
    }
    // Each failed lookup breaks out of the block to this point; id still holds the one that
    // failed, and it is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
