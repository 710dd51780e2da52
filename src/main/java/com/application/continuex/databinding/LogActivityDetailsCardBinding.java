/*
 * Binds the log_activity_details_card layout, exposing the name, start and end dates, duration,
 * notes text and title, an edit control, three plain View fields and a nested details
 * LinearLayout. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and throws with the first missing id's resource name. Only after all eleven lookups
 * succeed does it call the private constructor. The root doubles as containerSleepCard.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class LogActivityDetailsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, taken from the root by cast in bind rather than by id lookup.
   */
  @NonNull
  public final LinearLayout containerSleepCard;

  /**
   * Typed as plain View, so only View methods such as visibility changes are available without a
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerViewTime;

  @NonNull
  public final TextView icEditIcon;

  /**
   * Looked up under R.id.layout_sleep_details, the only id in this file whose spelling differs
   * from its field name.
   */
  @NonNull
  public final LinearLayout layoutSleepDetails;

  @NonNull
  public final View notesSeparator;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvName;

  /**
   * A read-only TextView here, unlike the EditText used for notes in LogExerciseBinding.
   */
  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvNotesTitle;

  @NonNull
  public final TextView tvStartDate;

  private LogActivityDetailsCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerSleepCard, @NonNull View dividerView,
      @NonNull View dividerViewTime, @NonNull TextView icEditIcon,
      @NonNull LinearLayout layoutSleepDetails, @NonNull View notesSeparator,
      @NonNull TextView tvDuration, @NonNull TextView tvEndDate, @NonNull TextView tvName,
      @NonNull TextView tvNotes, @NonNull TextView tvNotesTitle, @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.containerSleepCard = containerSleepCard;
    this.dividerView = dividerView;
    this.dividerViewTime = dividerViewTime;
    this.icEditIcon = icEditIcon;
    this.layoutSleepDetails = layoutSleepDetails;
    this.notesSeparator = notesSeparator;
    this.tvDuration = tvDuration;
    this.tvEndDate = tvEndDate;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.tvStartDate = tvStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogActivityDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogActivityDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the card's own root, which bind needs;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.log_activity_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogActivityDetailsCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child lookup
      // and before id is assigned.
      LinearLayout containerSleepCard = (LinearLayout) rootView;

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dividerViewTime;
      View dividerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (dividerViewTime == null) {
        break missingId;
      }

      id = R.id.icEditIcon;
      TextView icEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (icEditIcon == null) {
        break missingId;
      }

      id = R.id.layout_sleep_details;
      LinearLayout layoutSleepDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutSleepDetails == null) {
        break missingId;
      }

      id = R.id.notesSeparator;
      View notesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (notesSeparator == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      TextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      return new LogActivityDetailsCardBinding((LinearLayout) rootView, containerSleepCard,
          dividerView, dividerViewTime, icEditIcon, layoutSleepDetails, notesSeparator, tvDuration,
          tvEndDate, tvName, tvNotes, tvNotesTitle, tvStartDate);
    }
    // Reached only by break, with id holding the failed lookup; a card without tvNotes reports
    // tvNotes even if tvNotesTitle and tvStartDate are also absent, since lookups stop at the
    // first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
