/*
 * Binds the screen shown after a mood response is submitted. inflate builds
 * R.layout.fragment_mood_response_submitted and passes the root to bind. bind finds a
 * ConstraintLayout group, a Rive animation view and two text views under it by id, returning a
 * holder whose fields are final. The root must be a ConstraintLayout, and the first child not
 * found ends binding with a NullPointerException.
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

import app.rive.runtime.kotlin.RiveAnimationView;

import com.application.continuex.R;

public final class FragmentMoodResponseSubmittedBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot() hands back this
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that draws nothing itself; setting its visibility applies to the
   * views it references, so one call can show or hide that content together.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final RiveAnimationView ivResponseSubmitted;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvResponseSubmitted;

  private FragmentMoodResponseSubmittedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupContent, @NonNull RiveAnimationView ivResponseSubmitted,
      @NonNull TextView tvGreeting, @NonNull TextView tvResponseSubmitted) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.ivResponseSubmitted = ivResponseSubmitted;
    this.tvGreeting = tvGreeting;
    this.tvResponseSubmitted = tvResponseSubmitted;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoodResponseSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from its layout attributes; a caller
    // attaching it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodResponseSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params match it; attaching is done by hand below
    // and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_mood_response_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodResponseSubmittedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found, in the order group_content, iv_response_submitted, tv_greeting,
    // tv_response_submitted.
    missingId: {
      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.iv_response_submitted;
      RiveAnimationView ivResponseSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (ivResponseSubmitted == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_response_submitted;
      TextView tvResponseSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseSubmitted == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a wrong root type.
      return new FragmentMoodResponseSubmittedBinding((ConstraintLayout) rootView, groupContent,
          ivResponseSubmitted, tvGreeting, tvResponseSubmitted);
    }
    // A missing tv_greeting, for example, gives a message ending in its package:id/tv_greeting
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
