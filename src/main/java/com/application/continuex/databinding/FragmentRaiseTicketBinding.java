/*
 * Gives typed access to the views of the fragment_raise_ticket layout, including four attachment
 * slots and a toolbar that come from included layouts and are exposed through their own binding
 * types. The inflate overloads create the view tree and pass it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind resolves each required view by id in a fixed order and
 * returns the holder only when every view exists; otherwise it throws NullPointerException naming
 * the first absent id. All fields are final and set once by the private constructor, so a binding
 * reflects a single inflated tree.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.widgets.DateTimePicker;

public final class FragmentRaiseTicketBinding implements ViewBinding {
  /**
   * Kept private behind getRoot. The cast to LinearLayout happens only at construction, after
   * every lookup has succeeded, so a wrong root type surfaces as ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bodyInput;

  @NonNull
  public final LinearLayout btnAttachFile;

  @NonNull
  public final DateTimePicker endDateTimePicker;

  /**
   * Four fixed attachment slots, each a nested binding over the view found by ids
   * layout_attachment_1 to layout_attachment_4. The number of slots is fixed by the layout, not by
   * data.
   */
  @NonNull
  public final LayoutAttachmentBinding layoutAttachment1;

  @NonNull
  public final LayoutAttachmentBinding layoutAttachment2;

  @NonNull
  public final LayoutAttachmentBinding layoutAttachment3;

  @NonNull
  public final LayoutAttachmentBinding layoutAttachment4;

  @NonNull
  public final LinearLayout llAttachmentFiles;

  @NonNull
  public final DateTimePicker startDateTimePicker;

  @NonNull
  public final EditText subjectInput;

  @NonNull
  public final CNPrimaryButton submitButton;

  /**
   * Holds the nested binding for the included toolbar rather than the raw view, so the toolbar's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvTicketType;

  private FragmentRaiseTicketBinding(@NonNull LinearLayout rootView, @NonNull EditText bodyInput,
      @NonNull LinearLayout btnAttachFile, @NonNull DateTimePicker endDateTimePicker,
      @NonNull LayoutAttachmentBinding layoutAttachment1,
      @NonNull LayoutAttachmentBinding layoutAttachment2,
      @NonNull LayoutAttachmentBinding layoutAttachment3,
      @NonNull LayoutAttachmentBinding layoutAttachment4,
      @NonNull LinearLayout llAttachmentFiles, @NonNull DateTimePicker startDateTimePicker,
      @NonNull EditText subjectInput, @NonNull CNPrimaryButton submitButton,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvTicketType) {
    this.rootView = rootView;
    this.bodyInput = bodyInput;
    this.btnAttachFile = btnAttachFile;
    this.endDateTimePicker = endDateTimePicker;
    this.layoutAttachment1 = layoutAttachment1;
    this.layoutAttachment2 = layoutAttachment2;
    this.layoutAttachment3 = layoutAttachment3;
    this.layoutAttachment4 = layoutAttachment4;
    this.llAttachmentFiles = llAttachmentFiles;
    this.startDateTimePicker = startDateTimePicker;
    this.subjectInput = subjectInput;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.tvTicketType = tvTicketType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaiseTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaiseTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while root stays the
    // inflated view. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_raise_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaiseTicketBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the message after a break names the lookup that failed.
    int id;
    // A break out of this labeled block skips the return and reaches the throw below.
    missingId: {
      id = R.id.bodyInput;
      EditText bodyInput = ViewBindings.findChildViewById(rootView, id);
      if (bodyInput == null) {
        break missingId;
      }

      id = R.id.btn_attach_file;
      LinearLayout btnAttachFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachFile == null) {
        break missingId;
      }

      id = R.id.end_date_time_picker;
      DateTimePicker endDateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimePicker == null) {
        break missingId;
      }

      id = R.id.layout_attachment_1;
      // Only the included root is looked up here. It is then wrapped in its own binding type, and
      // that bind call runs before the remaining lookups in this method.
      View layoutAttachment1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment1 == null) {
        break missingId;
      }
      LayoutAttachmentBinding binding_layoutAttachment1 = LayoutAttachmentBinding.bind(layoutAttachment1);

      id = R.id.layout_attachment_2;
      View layoutAttachment2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment2 == null) {
        break missingId;
      }
      LayoutAttachmentBinding binding_layoutAttachment2 = LayoutAttachmentBinding.bind(layoutAttachment2);

      id = R.id.layout_attachment_3;
      View layoutAttachment3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment3 == null) {
        break missingId;
      }
      LayoutAttachmentBinding binding_layoutAttachment3 = LayoutAttachmentBinding.bind(layoutAttachment3);

      id = R.id.layout_attachment_4;
      View layoutAttachment4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment4 == null) {
        break missingId;
      }
      LayoutAttachmentBinding binding_layoutAttachment4 = LayoutAttachmentBinding.bind(layoutAttachment4);

      id = R.id.ll_attachment_files;
      LinearLayout llAttachmentFiles = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentFiles == null) {
        break missingId;
      }

      id = R.id.start_date_time_picker;
      DateTimePicker startDateTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimePicker == null) {
        break missingId;
      }

      id = R.id.subjectInput;
      EditText subjectInput = ViewBindings.findChildViewById(rootView, id);
      if (subjectInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      CNPrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar follows the same pattern as the attachment slots: a null check on the included
      // root first, then the nested bind.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
        break missingId;
      }

      return new FragmentRaiseTicketBinding((LinearLayout) rootView, bodyInput, btnAttachFile,
          endDateTimePicker, binding_layoutAttachment1, binding_layoutAttachment2,
          binding_layoutAttachment3, binding_layoutAttachment4, llAttachmentFiles,
          startDateTimePicker, subjectInput, submitButton, binding_toolbar, tvTicketType);
    }
    // getResourceName turns the numeric id into its resource name, so a missing submitButton
    // yields a message that names submitButton instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
