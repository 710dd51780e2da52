/*
 * Gives typed access to the period-confirmation bottom-sheet layout: a divider, a close image, two
 * LinearLayout rows and a title text under a ConstraintLayout root. inflate creates the tree and
 * hands the root to bind. bind resolves each child by ID and constructs the binding only when all
 * five are found. Otherwise it throws a NullPointerException that names the first missing
 * resource.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.google.android.material.divider.MaterialDivider;

public final class BottomSheetPeriodConfirmationBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout; it is the view to show, while the fields below
     * are its descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llLogSingleDay;

    @NonNull
    public final LinearLayout llPeriodStart;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that instances come only from bind, which guarantees that none of these arguments
     * is null.
     */
    private BottomSheetPeriodConfirmationBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull MaterialDivider divider, @NonNull ImageView ivClose,
                                                 @NonNull LinearLayout llLogSingleDay,
                                                 @NonNull LinearLayout llPeriodStart, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.ivClose = ivClose;
        this.llLogSingleDay = llLogSingleDay;
        this.llPeriodStart = llPeriodStart;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPeriodConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is unattached and its root gets no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPeriodConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false regardless of attachToParent, because the root is attached
        // explicitly below. A true attachToParent with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.bottom_sheet_period_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPeriodConfirmationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, divider first and tv_title last. id is updated before each
        // search, so if, say, ll_period_start is absent, the break leaves id at that ID and
        // tv_title is never searched.
        missingId: {
            id = R.id.divider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_log_single_day;
            LinearLayout llLogSingleDay = ViewBindings.findChildViewById(rootView, id);
            if (llLogSingleDay == null) {
                break missingId;
            }

            id = R.id.ll_period_start;
            LinearLayout llPeriodStart = ViewBindings.findChildViewById(rootView, id);
            if (llPeriodStart == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's top view is not a
            // ConstraintLayout.
            return new BottomSheetPeriodConfirmationBinding((ConstraintLayout) rootView, divider,
                    ivClose, llLogSingleDay, llPeriodStart, tvTitle);
        }
        // Turns the ID left by the break into its resource name, so the exception names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
