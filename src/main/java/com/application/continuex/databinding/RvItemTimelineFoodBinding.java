/*
 * Holds direct references to the views of one timeline food log card built from
 * rv_item_timeline_food. Both inflate overloads inflate the layout without attaching it, add the
 * view to the parent themselves if asked, and then call bind. bind finds the edit button, the
 * content layout and the two text views by id, in field order, and throws on the first one that is
 * missing.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for rv_item_timeline_food, a food log card of the timeline.
 */
public final class RvItemTimelineFoodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed only as View, so callers get just the View API, such as click listeners, without a cast.
   */
  @NonNull
  public final View btnEdtLog;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RvItemTimelineFoodBinding(@NonNull View rootView,
      @NonNull View btnEdtLog,
      @NonNull ConstraintLayout clContent,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEdtLog = btnEdtLog;
    this.clContent = clContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTimelineFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTimelineFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that root stays the item view rather than the parent.
    View root = inflater.inflate(R.layout.rv_item_timeline_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTimelineFoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order, so when several views are missing the error names the
      // first one in this order.
      id = R.id.btn_edt_log;
      View btnEdtLog = ViewBindings.findChildViewById(rootView, id);
      if (btnEdtLog == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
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

      return new RvItemTimelineFoodBinding(rootView, btnEdtLog, clContent, tvTime, tvTitle);
    }
    // The id still held from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
