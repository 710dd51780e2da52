/*
 * Holds direct references to the views of one timeline mood log card built from
 * rv_item_timeline_mood. inflate builds the view tree and hands the root to bind. bind resolves
 * six required children by id and throws a NullPointerException that names the first missing one.
 * Besides the text views it exposes a ConstraintLayout Group, so callers can show or hide the
 * views that the group references with a single call.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for rv_item_timeline_mood, a mood log card of the timeline.
 */
public final class RvItemTimelineMoodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View btnEdtLog;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A ConstraintLayout Group: setting its visibility applies the same visibility to every view it
   * references.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private RvItemTimelineMoodBinding(@NonNull View rootView,
      @NonNull View btnEdtLog,
      @NonNull ConstraintLayout clContent,
      @NonNull Group groupContent,
      @NonNull TextView tvContent,
      @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEdtLog = btnEdtLog;
    this.clContent = clContent;
    this.groupContent = groupContent;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemTimelineMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemTimelineMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the item itself; attaching to a non-null parent, if
    // asked, happens on the next line.
    View root = inflater.inflate(R.layout.rv_item_timeline_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTimelineMoodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that the throw below can name the view that was not
      // found.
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

      // Found like any other child, so a layout without group_content fails here, even though the
      // group has no drawing of its own.
      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      // This line is reached only when all six lookups returned non-null views.
      return new RvItemTimelineMoodBinding(rootView, btnEdtLog, clContent, groupContent, tvContent, tvTime, tvTitle);
    }
    // Every break lands here; getResourceName turns the last id tried into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
