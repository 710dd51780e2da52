/*
 * Binds the personal_information_page layout, a ConstraintLayout root with eight required
 * children, to typed final fields. One child, the toolbar, is wrapped in its own
 * LayoutAppToolbarBinding instead of being stored as a plain view. inflate creates the tree, and
 * bind checks each child ID in the order written, failing on the first that is absent. bind then
 * delegates the toolbar subtree to the nested binding before constructing this one. Callers
 * therefore reach the toolbar's inner views through the toolbar field's own fields, not through
 * this class.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.edittexts.CNSecondaryEditText;

public final class PersonalInformationPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dobContainer;

  @NonNull
  public final AutoCompleteTextView genderContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CNSecondaryEditText nameContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rationale;

  @NonNull
  public final CNPrimaryButton saveButton;

  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  /**
   * Reachable only through bind, which supplies arguments in this exact positional order. Three
   * parameters are TextView-based, so a reordering mistake there would compile unnoticed.
   */
  private PersonalInformationPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dobContainer, @NonNull AutoCompleteTextView genderContainer,
      @NonNull TextView labelText, @NonNull CNSecondaryEditText nameContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rationale,
      @NonNull CNPrimaryButton saveButton, @NonNull LayoutAppToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dobContainer = dobContainer;
    this.genderContainer = genderContainer;
    this.labelText = labelText;
    this.nameContainer = nameContainer;
    this.progressBar = progressBar;
    this.rationale = rationale;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout parameters. Attaching is done on the next line,
    // and only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.personal_information_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationPageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID under inspection, so a break from any check below leaves the right ID for
    // the error message after the block.
    missingId: {
      id = R.id.dobContainer;
      TextView dobContainer = ViewBindings.findChildViewById(rootView, id);
      if (dobContainer == null) {
        break missingId;
      }

      id = R.id.genderContainer;
      AutoCompleteTextView genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.nameContainer;
      CNSecondaryEditText nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rationale;
      LinearLayout rationale = ViewBindings.findChildViewById(rootView, id);
      if (rationale == null) {
        break missingId;
      }

      id = R.id.saveButton;
      CNPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because the nested binding decides how to interpret it. The null
      // check comes first so that the nested bind is called only with a view that exists.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates directly to the caller, because the
      // missingId handling below is reached only through a break.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      // The root must be a ConstraintLayout, or this cast fails with ClassCastException after all
      // lookups have passed.
      return new PersonalInformationPageBinding((ConstraintLayout) rootView, dobContainer,
          genderContainer, labelText, nameContainer, progressBar, rationale, saveButton,
          binding_toolbar);
    }
    // getResourceName yields the full name of the missing ID, such as one ending in id/saveButton,
    // so the failure message identifies the exact child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
