/*
 * Binds the rv_item_phase_blog layout to typed fields: a ConstraintLayout root with a top
 * MaterialDivider, two ImageViews, and title and body TextViews. The inflate methods inflate the
 * layout and delegate to bind. bind checks divider_top, iv_chevron_back, iv_details, tv_body and
 * tv_title in that order. It builds the binding only when all five are found; the first missing
 * one ends the search with a NullPointerException naming its ID.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.google.android.material.divider.MaterialDivider;

/**
 * ViewBinding implementation for the phase blog item
 */
public final class RvItemPhaseBlogBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind fills it by casting the supplied view to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final MaterialDivider dividerTop;

    public final ImageView ivChevronBack;

    public final ImageView ivDetails;

    public final TextView tvBody;

    public final TextView tvTitle;

    private RvItemPhaseBlogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialDivider dividerTop,
            @NonNull ImageView ivChevronBack,
            @NonNull ImageView ivDetails,
            @NonNull TextView tvBody,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.ivChevronBack = ivChevronBack;
        this.ivDetails = ivDetails;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPhaseBlogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPhaseBlogBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, so parent only supplies layout params; attaching is done by hand
        // and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.rv_item_phase_blog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RvItemPhaseBlogBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched. For example, if divider_top and iv_chevron_back are found
        // but iv_details is not, id is R.id.iv_details at the break, and tv_body and tv_title are
        // never searched.
        int id;
        missingId: {
            id = R.id.divider_top;
            MaterialDivider dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.iv_chevron_back;
            ImageView ivChevronBack = ViewBindings.findChildViewById(rootView, id);
            if (ivChevronBack == null) {
                break missingId;
            }

            id = R.id.iv_details;
            ImageView ivDetails = ViewBindings.findChildViewById(rootView, id);
            if (ivDetails == null) {
                break missingId;
            }

            id = R.id.tv_body;
            TextView tvBody = ViewBindings.findChildViewById(rootView, id);
            if (tvBody == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only with all five children non-null; a root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new RvItemPhaseBlogBinding((ConstraintLayout) rootView, dividerTop, ivChevronBack, ivDetails, tvBody, tvTitle);
        }
        // Reached only through a break; the message carries the resource name of the ID that
        // failed.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
