/*
 * Binds the dialog_gender_selection layout: a radio group with male, female and other options plus
 * OK and Cancel buttons. Callers inflate it or bind an existing tree, then read the selection and
 * wire clicks through the public fields. The binding itself reads no selection and attaches no
 * listeners.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class DialogGenderSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RadioButton femaleRadioButton;

  /**
   * The radio buttons are held as separate fields next to their group. bind checks only that each
   * ID exists somewhere beneath the root, not that the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup genderRadioGroup;

  @NonNull
  public final RadioButton maleRadioButton;

  @NonNull
  public final RadioButton otherRadioButton;

  /**
   * Private, so instances come only from bind after all six child lookups have returned non-null
   * views.
   */
  private DialogGenderSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull RadioButton femaleRadioButton,
      @NonNull RadioGroup genderRadioGroup, @NonNull RadioButton maleRadioButton,
      @NonNull RadioButton otherRadioButton) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.femaleRadioButton = femaleRadioButton;
    this.genderRadioGroup = genderRadioGroup;
    this.maleRadioButton = maleRadioButton;
    this.otherRadioButton = otherRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards gives the same tree either way.
    // Asking to attach with a null parent throws from addView.
    View root = inflater.inflate(R.layout.dialog_gender_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out here with id still set to that view's ID, skipping the
    // constructor and falling through to the exception.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // Lookups follow field-name order, so female_radio_button is checked before
      // gender_radio_group and male_radio_button. With all three radio buttons absent, the error
      // names female_radio_button.
      id = R.id.female_radio_button;
      RadioButton femaleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadioButton == null) {
        break missingId;
      }

      id = R.id.gender_radio_group;
      RadioGroup genderRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioGroup == null) {
        break missingId;
      }

      id = R.id.male_radio_button;
      RadioButton maleRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (maleRadioButton == null) {
        break missingId;
      }

      id = R.id.other_radio_button;
      RadioButton otherRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (otherRadioButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup succeeds, so a wrong root type
      // shows up as a ClassCastException rather than a missing-ID message.
      return new DialogGenderSelectionBinding((LinearLayout) rootView, btnCancel, btnOk,
          femaleRadioButton, genderRadioGroup, maleRadioButton, otherRadioButton);
    }
    // Converts the numeric ID into its readable resource name so the message shows which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
