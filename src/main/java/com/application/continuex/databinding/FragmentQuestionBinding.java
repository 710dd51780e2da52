/*
 * Gives typed access to the views of the fragment_question layout. Callers either inflate the
 * layout through one of the inflate overloads, which end in bind, or pass a view tree inflated
 * elsewhere straight to bind. bind looks up each required child by id and builds the immutable
 * holder only once all of them are found. The first missing id stops the lookups and throws an
 * exception that names it.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class FragmentQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to LinearLayout before any
   * lookup, so a layout whose root has another type throws ClassCastException at once.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind assigns the root view itself here, so container and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final View pagerIndicatorSpacer;

  @NonNull
  public final LinearLayout questionContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionSubtitle;

  private FragmentQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView headerImage, @NonNull View pagerIndicatorSpacer,
      @NonNull LinearLayout questionContainer, @NonNull ScrollView scrollView,
      @NonNull TextView tvQuestion, @NonNull TextView tvQuestionSubtitle) {
    this.rootView = rootView;
    this.container = container;
    this.headerImage = headerImage;
    this.pagerIndicatorSpacer = pagerIndicatorSpacer;
    this.questionContainer = questionContainer;
    this.scrollView = scrollView;
    this.tvQuestion = tvQuestion;
    this.tvQuestionSubtitle = tvQuestionSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps root as the returned
    // view while parent still supplies layout parameters. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that came
    // back null.
    int id;
    // Any break leaves this labeled block and falls through to the throw below; only the return
    // inside it produces a binding.
    missingId: {
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.header_image;
      // Lookups run in a fixed order. If both header_image and scroll_view are missing, the
      // exception reports header_image.
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.pagerIndicatorSpacer;
      View pagerIndicatorSpacer = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorSpacer == null) {
        break missingId;
      }

      id = R.id.question_container;
      LinearLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_question_subtitle;
      TextView tvQuestionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionSubtitle == null) {
        break missingId;
      }

      return new FragmentQuestionBinding((LinearLayout) rootView, container, headerImage,
          pagerIndicatorSpacer, questionContainer, scrollView, tvQuestion, tvQuestionSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
