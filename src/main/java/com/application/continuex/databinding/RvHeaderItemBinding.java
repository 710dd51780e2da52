/*
 * Binds the rv_header_item layout to typed fields, so callers reach its back icon, dot views and
 * header text without repeated lookups. Callers can inflate the layout through either inflate
 * method, and both end in bind, or they can hand an already inflated root to bind directly. bind
 * finds each required child by ID in a fixed order and builds the binding only when all five are
 * found. Otherwise it throws a NullPointerException naming the first missing ID. The root must be
 * a ConstraintLayout, because bind casts it.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * ViewBinding implementation for the header view
 */
public final class RvHeaderItemBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind fills it by casting the supplied view
     * to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView backIcon;

    public final View dot;

    public final FrameLayout dotContainer;

    public final View pulsingDot;

    public final TextView tvHeaderText;

    private RvHeaderItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView backIcon,
            @NonNull View dot,
            @NonNull FrameLayout dotContainer,
            @NonNull View pulsingDot,
            @NonNull TextView tvHeaderText
    ) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.dot = dot;
        this.dotContainer = dotContainer;
        this.pulsingDot = pulsingDot;
        this.tvHeaderText = tvHeaderText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvHeaderItemBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent is passed to the inflater as false, so parent only supplies layout params
        // and attaching is done by hand below. When attachToParent is true, parent must be
        // non-null, or addView is called on null and throws.
        View view = inflater.inflate(R.layout.rv_header_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RvHeaderItemBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched, so after a break it still names the view that was
        // not found. For example, if backIcon exists but dot does not, id is R.id.dot at the
        // break, and dotContainer, pulsingDot and tvHeaderText are never searched.
        int id;
        missingId: {
            id = R.id.backIcon;
            TextView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.dotContainer;
            FrameLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
            if (dotContainer == null) {
                break missingId;
            }

            id = R.id.pulsingDot;
            View pulsingDot = ViewBindings.findChildViewById(rootView, id);
            if (pulsingDot == null) {
                break missingId;
            }

            id = R.id.tvHeaderText;
            TextView tvHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderText == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new RvHeaderItemBinding((ConstraintLayout) rootView, backIcon, dot, dotContainer, pulsingDot, tvHeaderText);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
