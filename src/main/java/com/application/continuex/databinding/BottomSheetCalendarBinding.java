/*
 * Gives typed access to the views of the calendar bottom-sheet layout. inflate builds the view
 * tree from the layout resource and passes its root to bind. bind looks up each required child by
 * ID and hands them all to the private constructor. If any child is absent, bind throws a
 * NullPointerException naming that child's resource, so an instance only exists when every field
 * refers to a real view. The week-day header is kept as its own nested binding rather than as a
 * plain view.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

import eightbitlab.com.blurview.BlurView;

public final class BottomSheetCalendarBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns the narrower ConstraintLayout type
     * instead of View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wraps the included week-day layout, so its inner views are reached through this object
     * rather than looked up here.
     */
    @NonNull
    public final LayoutWeekDaysBinding layoutWeekDays;

    @NonNull
    public final RecyclerView rvWeeks;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final BlurView viewBlur;

    @NonNull
    public final View viewHeader;

    @NonNull
    public final View viewScrollGuide;

    /**
     * Private, so bind is the only caller, and bind has already checked every argument for null.
     */
    private BottomSheetCalendarBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull LayoutWeekDaysBinding layoutWeekDays,
                                       @NonNull RecyclerView rvWeeks, @NonNull TextView tvMonth,
                                       @NonNull BlurView viewBlur, @NonNull View viewHeader,
                                       @NonNull View viewScrollGuide) {
        this.rootView = rootView;
        this.layoutWeekDays = layoutWeekDays;
        this.rvWeeks = rvWeeks;
        this.tvMonth = tvMonth;
        this.viewBlur = viewBlur;
        this.viewHeader = viewHeader;
        this.viewScrollGuide = viewScrollGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetCalendarBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here, even when attachToParent is true: the parent is only used to
        // build the root's layout params, and the addView below does the attaching. When
        // attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetCalendarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its ID in id before searching, so a break out of this block leaves id
        // naming the first absent view, in the order listed here.
        missingId: {
            id = R.id.layout_week_days;
            View layoutWeekDays = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeekDays == null) {
                break missingId;
            }
            LayoutWeekDaysBinding binding_layoutWeekDays = LayoutWeekDaysBinding.bind(layoutWeekDays);

            id = R.id.rv_weeks;
            RecyclerView rvWeeks = ViewBindings.findChildViewById(rootView, id);
            if (rvWeeks == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.view_blur;
            BlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
            if (viewBlur == null) {
                break missingId;
            }

            id = R.id.view_header;
            View viewHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            id = R.id.view_scroll_guide;
            View viewScrollGuide = ViewBindings.findChildViewById(rootView, id);
            if (viewScrollGuide == null) {
                break missingId;
            }

            // A ClassCastException results if the layout's top view is not a ConstraintLayout.
            return new BottomSheetCalendarBinding((ConstraintLayout) rootView, binding_layoutWeekDays,
                    rvWeeks, tvMonth, viewBlur, viewHeader, viewScrollGuide);
        }
        // Turns the numeric ID into its resource name, for example one ending in id/rv_weeks, so
        // the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
