/*
 * Wraps the date_time_picker layout so callers reach its date, time, title, arrow and separator
 * views as typed fields instead of repeated ID lookups. Both inflate overloads end in bind, which
 * resolves each child by ID and either returns a fully populated instance or throws, so a
 * constructed binding never holds a null field. The root LinearLayout also fills the
 * dateTimePicker field, so those two references point at one view.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class DateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it for both, so changes
   * made through either field affect one view.
   */
  @NonNull
  public final LinearLayout dateTimePicker;

  @NonNull
  public final View dateTimeSeparator;

  @NonNull
  public final ImageButton ivDateTimeArrow;

  @NonNull
  public final TextView tvDateTimeDate;

  @NonNull
  public final TextView tvDateTimeTime;

  @NonNull
  public final TextView tvDateTimeTitle;

  private DateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dateTimePicker,
      @NonNull View dateTimeSeparator, @NonNull ImageButton ivDateTimeArrow,
      @NonNull TextView tvDateTimeDate, @NonNull TextView tvDateTimeTime,
      @NonNull TextView tvDateTimeTitle) {
    this.rootView = rootView;
    this.dateTimePicker = dateTimePicker;
    this.dateTimeSeparator = dateTimeSeparator;
    this.ivDateTimeArrow = ivDateTimeArrow;
    this.tvDateTimeDate = tvDateTimeDate;
    this.tvDateTimeTime = tvDateTimeTime;
    this.tvDateTimeTitle = tvDateTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root carries no layout params
    // from a container until some caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards lets the parent supply layout params during
    // inflation while this method decides about attaching. attachToParent set to true needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it was
    // searching for, so the error below names the first missing view in lookup order and skips the
    // remaining checks.
    missingId: {
      LinearLayout dateTimePicker = (LinearLayout) rootView;

      id = R.id.date_time_Separator;
      View dateTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSeparator == null) {
        break missingId;
      }

      id = R.id.iv_date_time_Arrow;
      ImageButton ivDateTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDateTimeArrow == null) {
        break missingId;
      }

      id = R.id.tv_date_time_Date;
      TextView tvDateTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeDate == null) {
        break missingId;
      }

      id = R.id.tv_date_time_Time;
      TextView tvDateTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeTime == null) {
        break missingId;
      }

      id = R.id.tv_date_time_Title;
      TextView tvDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTimeTitle == null) {
        break missingId;
      }

      return new DateTimePickerBinding((LinearLayout) rootView, dateTimePicker, dateTimeSeparator,
          ivDateTimeArrow, tvDateTimeDate, tvDateTimeTime, tvDateTimeTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing time view is reported with
    // an entry of tv_date_time_Time. The exception is a NullPointerException even though the cause
    // is a layout that lacks a required ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
