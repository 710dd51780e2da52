/*
 * Binds the edit_log_detail screen, which has a back button, a delete icon, an activity title,
 * start and end time rows, a duration title and value, an editable notes field with its title, and
 * a save button. The start and end rows each have five matching fields: a container, a picker row,
 * an arrow button, a title and a value. inflate creates the tree from the layout and bind resolves
 * eighteen child views by ID before building the binding. bind throws on the first view it cannot
 * find, so a returned instance always has every field set.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;

public final class EditLogDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btDelete;

  @NonNull
  public final ConstraintLayout endContainer;

  @NonNull
  public final LinearLayout endTimePicker;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageButton ivEndTimeArrow;

  @NonNull
  public final ImageButton ivStartTimeArrow;

  /**
   * CNPrimaryButton is an app view. If the view under this ID is of another type, the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final CNPrimaryButton saveWorkoutButton;

  @NonNull
  public final ConstraintLayout startContainer;

  @NonNull
  public final LinearLayout startTimePicker;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvDurationTitle;

  @NonNull
  public final TextView tvDurationValue;

  @NonNull
  public final TextView tvEndTimeTitle;

  @NonNull
  public final TextView tvEndTimeValue;

  /**
   * Unlike the other fields whose names start with tv, this is an EditText, so its content is
   * user-editable and getText returns an Editable.
   */
  @NonNull
  public final EditText tvNotes;

  @NonNull
  public final TextView tvNotesTitle;

  @NonNull
  public final TextView tvStartTimeTitle;

  @NonNull
  public final TextView tvStartTimeValue;

  /**
   * Private, and takes nineteen arguments in field order. Adding a view to the layout means
   * extending this list, the fields and the lookups in bind together.
   */
  private EditLogDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btDelete,
      @NonNull ConstraintLayout endContainer, @NonNull LinearLayout endTimePicker,
      @NonNull ImageView ivBackButton, @NonNull ImageButton ivEndTimeArrow,
      @NonNull ImageButton ivStartTimeArrow, @NonNull CNPrimaryButton saveWorkoutButton,
      @NonNull ConstraintLayout startContainer, @NonNull LinearLayout startTimePicker,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvDurationTitle,
      @NonNull TextView tvDurationValue, @NonNull TextView tvEndTimeTitle,
      @NonNull TextView tvEndTimeValue, @NonNull EditText tvNotes, @NonNull TextView tvNotesTitle,
      @NonNull TextView tvStartTimeTitle, @NonNull TextView tvStartTimeValue) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.endContainer = endContainer;
    this.endTimePicker = endTimePicker;
    this.ivBackButton = ivBackButton;
    this.ivEndTimeArrow = ivEndTimeArrow;
    this.ivStartTimeArrow = ivStartTimeArrow;
    this.saveWorkoutButton = saveWorkoutButton;
    this.startContainer = startContainer;
    this.startTimePicker = startTimePicker;
    this.tvActivityTitle = tvActivityTitle;
    this.tvDurationTitle = tvDurationTitle;
    this.tvDurationValue = tvDurationValue;
    this.tvEndTimeTitle = tvEndTimeTitle;
    this.tvEndTimeValue = tvEndTimeValue;
    this.tvNotes = tvNotes;
    this.tvNotesTitle = tvNotesTitle;
    this.tvStartTimeTitle = tvStartTimeTitle;
    this.tvStartTimeValue = tvStartTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent can supply layout params, then adds to parent only on request. A
    // true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.edit_log_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditLogDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id holding the ID that was not found.
    // Lookups run in field-name order, so if both tvNotes and saveWorkoutButton are missing,
    // saveWorkoutButton is reported.
    missingId: {
      id = R.id.btDelete;
      ImageView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.endContainer;
      ConstraintLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      // IDs mix naming styles, such as end_time_picker here and endContainer above. Each lookup
      // must use the ID exactly as the layout declares it, since a mismatch surfaces as the
      // missing-view exception.
      id = R.id.end_time_picker;
      LinearLayout endTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endTimePicker == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_end_time_arrow;
      ImageButton ivEndTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTimeArrow == null) {
        break missingId;
      }

      id = R.id.iv_start_time_arrow;
      ImageButton ivStartTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTimeArrow == null) {
        break missingId;
      }

      id = R.id.saveWorkoutButton;
      CNPrimaryButton saveWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (saveWorkoutButton == null) {
        break missingId;
      }

      id = R.id.startContainer;
      ConstraintLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.start_time_picker;
      LinearLayout startTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startTimePicker == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tvDurationTitle;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.tvDurationValue;
      TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_end_time_title;
      TextView tvEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time_value;
      TextView tvEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeValue == null) {
        break missingId;
      }

      id = R.id.tvNotes;
      EditText tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tvNotesTitle;
      TextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time_title;
      TextView tvStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_time_value;
      TextView tvStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen lookups succeed, so a wrong root
      // type fails here with a ClassCastException.
      return new EditLogDetailBinding((LinearLayout) rootView, btDelete, endContainer,
          endTimePicker, ivBackButton, ivEndTimeArrow, ivStartTimeArrow, saveWorkoutButton,
          startContainer, startTimePicker, tvActivityTitle, tvDurationTitle, tvDurationValue,
          tvEndTimeTitle, tvEndTimeValue, tvNotes, tvNotesTitle, tvStartTimeTitle,
          tvStartTimeValue);
    }
    // The reported name comes from the last value assigned to id, which is the first view in
    // lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
