/*
 * Binds the item_calendar layout: a FrameLayout root holding seven CalendarDateView cells, a
 * content LinearLayout and a month label. bind finds each by id, from cdv_1 to cdv_7 and then
 * ll_content and tv_month_label. It builds the holder only if every lookup succeeds. Both inflate
 * overloads end in bind, so the same checks apply to freshly inflated views and to views that
 * already exist.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.features.calendar.view.CalendarDateView;

public final class ItemCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The seven cells are separate fields with no array, so code that walks them must name cdv1
   * through cdv7 one by one.
   */
  @NonNull
  public final CalendarDateView cdv1;

  @NonNull
  public final CalendarDateView cdv2;

  @NonNull
  public final CalendarDateView cdv3;

  @NonNull
  public final CalendarDateView cdv4;

  @NonNull
  public final CalendarDateView cdv5;

  @NonNull
  public final CalendarDateView cdv6;

  @NonNull
  public final CalendarDateView cdv7;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMonthLabel;

  /**
   * Called only from bind, with views it has already confirmed are non-null.
   */
  private ItemCalendarBinding(@NonNull FrameLayout rootView, @NonNull CalendarDateView cdv1,
      @NonNull CalendarDateView cdv2, @NonNull CalendarDateView cdv3,
      @NonNull CalendarDateView cdv4, @NonNull CalendarDateView cdv5,
      @NonNull CalendarDateView cdv6, @NonNull CalendarDateView cdv7,
      @NonNull LinearLayout llContent, @NonNull TextView tvMonthLabel) {
    this.rootView = rootView;
    this.cdv1 = cdv1;
    this.cdv2 = cdv2;
    this.cdv3 = cdv3;
    this.cdv4 = cdv4;
    this.cdv5 = cdv5;
    this.cdv6 = cdv6;
    this.cdv7 = cdv7;
    this.llContent = llContent;
    this.tvMonthLabel = tvMonthLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return the new FrameLayout itself, and attaching is
    // done below. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: any break skips the return and falls through to the error report, with id set
    // to the view that was not found.
    missingId: {
      id = R.id.cdv_1;
      CalendarDateView cdv1 = ViewBindings.findChildViewById(rootView, id);
      if (cdv1 == null) {
        break missingId;
      }

      id = R.id.cdv_2;
      CalendarDateView cdv2 = ViewBindings.findChildViewById(rootView, id);
      if (cdv2 == null) {
        break missingId;
      }

      id = R.id.cdv_3;
      CalendarDateView cdv3 = ViewBindings.findChildViewById(rootView, id);
      if (cdv3 == null) {
        break missingId;
      }

      id = R.id.cdv_4;
      CalendarDateView cdv4 = ViewBindings.findChildViewById(rootView, id);
      if (cdv4 == null) {
        break missingId;
      }

      id = R.id.cdv_5;
      CalendarDateView cdv5 = ViewBindings.findChildViewById(rootView, id);
      if (cdv5 == null) {
        break missingId;
      }

      id = R.id.cdv_6;
      CalendarDateView cdv6 = ViewBindings.findChildViewById(rootView, id);
      if (cdv6 == null) {
        break missingId;
      }

      id = R.id.cdv_7;
      CalendarDateView cdv7 = ViewBindings.findChildViewById(rootView, id);
      if (cdv7 == null) {
        break missingId;
      }

      // All seven cells must exist before the container and the label are checked. A layout
      // lacking cdv_4 is reported as cdv_4 even if tv_month_label is also absent.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_month_label;
      TextView tvMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthLabel == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here.
      return new ItemCalendarBinding((FrameLayout) rootView, cdv1, cdv2, cdv3, cdv4, cdv5, cdv6,
          cdv7, llContent, tvMonthLabel);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
