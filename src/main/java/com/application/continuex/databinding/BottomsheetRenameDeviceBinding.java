/*
 * Gives typed access to the rename-device bottom-sheet layout: a close image, error and header
 * texts, a name input and a save button under a ConstraintLayout root. inflate creates the tree
 * from the layout resource and passes its root to bind. bind finds the five children by ID, in a
 * fixed order, before the private constructor stores them. A missing child ends bind with a
 * NullPointerException naming its resource.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.edittexts.CNEditText;

public final class BottomsheetRenameDeviceBinding implements ViewBinding {
    /**
     * Exposed through getRoot; this is the view to place on screen.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView crossButton;

    /**
     * The same ID, error_text_view, is used by the login bottom-sheet layout. That causes no
     * clash, because bind only searches under the root it is given.
     */
    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final TextView header;

    @NonNull
    public final CNEditText nameEditText;

    @NonNull
    public final CNPrimaryButton saveButton;

    /**
     * Only bind calls this, after checking every view for null, so each public field is non-null
     * for the life of the object.
     */
    private BottomsheetRenameDeviceBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ImageView crossButton, @NonNull TextView errorTextView,
                                           @NonNull TextView header, @NonNull CNEditText nameEditText,
                                           @NonNull CNPrimaryButton saveButton) {
        this.rootView = rootView;
        this.crossButton = crossButton;
        this.errorTextView = errorTextView;
        this.header = header;
        this.nameEditText = nameEditText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetRenameDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetRenameDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached; the parent only shapes its layout params. Attaching
        // happens in the addView below, which throws a NullPointerException if attachToParent is
        // true and parent is null.
        View root = inflater.inflate(R.layout.bottomsheet_rename_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetRenameDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so a break carries the ID of the first child that is not
        // found, from cross_button through save_button.
        missingId: {
            id = R.id.cross_button;
            ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
            if (crossButton == null) {
                break missingId;
            }

            id = R.id.error_text_view;
            TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.name_edit_text;
            CNEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.save_button;
            CNPrimaryButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // Throws a ClassCastException if the layout's top view is not a ConstraintLayout.
            return new BottomsheetRenameDeviceBinding((ConstraintLayout) rootView, crossButton,
                    errorTextView, header, nameEditText, saveButton);
        }
        // Resolves the ID left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
