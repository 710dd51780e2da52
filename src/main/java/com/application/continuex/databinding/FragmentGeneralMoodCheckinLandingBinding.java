/*
 * Gives typed access to the views of the fragment_general_mood_checkin_landing layout, whose root
 * is a ConstraintLayout: a LoadingPage, a constraint Group, a RecyclerView, a ShimmerFrameLayout,
 * a nested toolbar binding and a TextView. Both inflate overloads end in bind, which resolves six
 * ids in a fixed order and throws a NullPointerException naming the first one absent. The toolbar
 * view is wrapped by LayoutAppToolbarBinding.bind, so its field is a binding object, not a view.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentGeneralMoodCheckinLandingBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LoadingPage errorView;

    public final Group groupContent;

    public final RecyclerView rvMoods;

    public final ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Holds the nested binding built from the toolbar view, not the view itself.
     */
    public final LayoutAppToolbarBinding toolbar;

    public final TextView tvFeelings;

    private FragmentGeneralMoodCheckinLandingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadingPage errorView, @NonNull Group groupContent,
            @NonNull RecyclerView rvMoods, @NonNull ShimmerFrameLayout shimmerFrameLayout,
            @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvFeelings) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.groupContent = groupContent;
        this.rvMoods = rvMoods;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.toolbar = toolbar;
        this.tvFeelings = tvFeelings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGeneralMoodCheckinLandingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params; the root is attached by hand so bind gets it, which
     * requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static FragmentGeneralMoodCheckinLandingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_general_mood_checkin_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGeneralMoodCheckinLandingBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out with its id.
        int id;
        // The block ends in return, so only a break leaves it; for example, with error_view
        // missing, id stays R.id.error_view and the throw below names it.
        missingId: {
            id = R.id.error_view;
            LoadingPage errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.group_content;
            Group groupContent = ViewBindings.findChildViewById(rootView, id);
            if (groupContent == null) {
                break missingId;
            }

            id = R.id.rv_moods;
            RecyclerView rvMoods = ViewBindings.findChildViewById(rootView, id);
            if (rvMoods == null) {
                break missingId;
            }

            id = R.id.shimmer_frame_layout;
            ShimmerFrameLayout shimmerFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerFrameLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Called before tv_feelings is looked up, so anything it throws surfaces ahead of a
            // missing tv_feelings error.
            LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

            id = R.id.tv_feelings;
            TextView tvFeelings = ViewBindings.findChildViewById(rootView, id);
            if (tvFeelings == null) {
                break missingId;
            }

            // Reached only after all six checks pass; the root must be a ConstraintLayout or this
            // cast throws ClassCastException.
            return new FragmentGeneralMoodCheckinLandingBinding((ConstraintLayout) rootView, errorView,
                    groupContent, rvMoods, shimmerFrameLayout, binding_toolbar, tvFeelings);
        }
        // getResourceName converts id into package:type/entry form so the message names the
        // missing view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
