/*
 * Binds the rv_item_firmware_version layout, a ConstraintLayout root with firmware_text and
 * update_text TextViews, to typed fields. The inflate methods inflate the layout and delegate to
 * bind. bind looks up firmware_text first, then update_text, and builds the binding only when both
 * exist. Otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * ViewBinding implementation for the firmware version item
 */
public final class RvItemFirmwareVersionBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; filled by casting the view given to bind.
     */
    private final ConstraintLayout rootView;

    public final TextView firmwareText;

    public final TextView updateText;

    private RvItemFirmwareVersionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView firmwareText,
            @NonNull TextView updateText
    ) {
        this.rootView = rootView;
        this.firmwareText = firmwareText;
        this.updateText = updateText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemFirmwareVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemFirmwareVersionBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, so parent only supplies layout params; attaching happens below and
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.rv_item_firmware_version, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RvItemFirmwareVersionBinding bind(@NonNull View rootView) {
        // Records the ID being searched for the error message. For example, if firmware_text
        // exists but update_text does not, id ends as R.id.update_text and the message names that
        // resource.
        int id;
        missingId: {
            id = R.id.firmware_text;
            TextView firmwareText = ViewBindings.findChildViewById(rootView, id);
            if (firmwareText == null) {
                break missingId;
            }

            id = R.id.update_text;
            TextView updateText = ViewBindings.findChildViewById(rootView, id);
            if (updateText == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout; any other type throws ClassCastException
            // here, after both children were found.
            return new RvItemFirmwareVersionBinding((ConstraintLayout) rootView, firmwareText, updateText);
        }
        // Reached only through a break out of the labeled block.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
