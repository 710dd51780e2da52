/*
 * Binds the rv_item_pl_month layout, whose root is itself a TextView with no children to look up.
 * bind casts the root and stores it in both rootView and tvMonth, so both fields point at one
 * view. The inflate methods inflate the layout and pass it to bind.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

/**
 * ViewBinding implementation for the pl month item
 */
public final class RvItemPlMonthBinding implements ViewBinding {
    private final TextView rootView;

    /**
     * Same object as rootView, not a child view.
     */
    public final TextView tvMonth;

    private RvItemPlMonthBinding(
            @NonNull TextView rootView,
            @NonNull TextView tvMonth
    ) {
        this.rootView = rootView;
        this.tvMonth = tvMonth;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemPlMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemPlMonthBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, so parent only supplies layout params; with attachToParent true,
        // parent must be non-null.
        View view = inflater.inflate(R.layout.rv_item_pl_month, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RvItemPlMonthBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException with the message rootView before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // A root that is not a TextView throws ClassCastException here; no ID lookup happens, so
        // there is no missing-ID message.
        TextView tvMonth = (TextView) rootView;

        return new RvItemPlMonthBinding((TextView) rootView, tvMonth);

    }
}
