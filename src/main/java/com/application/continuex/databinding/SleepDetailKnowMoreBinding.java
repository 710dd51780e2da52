/*
 * Binds the sleep_detail_know_more layout, a ConstraintLayout root holding two LinearLayout
 * containers and a title text view. bind resolves cardContainer, then sectionContainer, then
 * tvTitle, and stops at the first one missing with an exception naming its resource id. A returned
 * binding therefore always has all three set.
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

/** @noinspection ALL*/
public final class SleepDetailKnowMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * If the view with this id is not a LinearLayout, the assignment in bind throws
   * ClassCastException rather than leaving the field null.
   */
  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final LinearLayout sectionContainer;

  @NonNull
  public final TextView tvTitle;

  private SleepDetailKnowMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cardContainer, @NonNull LinearLayout sectionContainer,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.sectionContainer = sectionContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepDetailKnowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off and attaches afterwards with addView, so attachToParent
   * true with a null parent throws a NullPointerException.
   */
  @NonNull
  public static SleepDetailKnowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_detail_know_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepDetailKnowMoreBinding bind(@NonNull View rootView) {
    // The id in flight is kept outside the labelled block so the code after it can report which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.cardContainer;
      // The generic lookup result is cast to LinearLayout on assignment, so a view of another type
      // under this id throws ClassCastException instead of breaking out.
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.sectionContainer;
      LinearLayout sectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (sectionContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a ConstraintLayout.
      return new SleepDetailKnowMoreBinding((ConstraintLayout) rootView, cardContainer,
          sectionContainer, tvTitle);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
