/*
 * Binds the help_us_improve layout, exposing three LinearLayout children under a ConstraintLayout
 * root; inflate builds the views and bind resolves the children by ID and passes them to the
 * private constructor.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class HelpUsImproveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout feedbackContainer;

  @NonNull
  public final LinearLayout issueContainer;

  private HelpUsImproveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout feedbackContainer,
      @NonNull LinearLayout issueContainer) {
    this.rootView = rootView;
    this.container = container;
    this.feedbackContainer = feedbackContainer;
    this.issueContainer = issueContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpUsImproveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the inflated root has no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpUsImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the later addView does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.help_us_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpUsImproveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is refreshed before each lookup, so leaving the block through a break leaves it holding
    // the ID of the first missing view among container, feedback_container and issue_container.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      LinearLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.issue_container;
      LinearLayout issueContainer = ViewBindings.findChildViewById(rootView, id);
      if (issueContainer == null) {
        break missingId;
      }

      return new HelpUsImproveBinding((ConstraintLayout) rootView, container, feedbackContainer,
          issueContainer);
    }
    // getResourceName maps the numeric ID back to its resource name, which becomes part of the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
