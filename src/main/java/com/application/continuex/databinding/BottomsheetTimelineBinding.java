/*
 * Gives typed access to the sixteen views of the timeline bottom-sheet layout: action rows, empty,
 * error and loading states, a scroll view, a list and a title. One of these is an included layout,
 * wrapped in its own nested binding. inflate builds the tree from the layout resource and passes
 * the root to bind. bind looks up each view by ID in a fixed order, then hands them all to the
 * private constructor. The first lookup that fails stops bind with a NullPointerException naming
 * that view's resource, so every field of a returned binding refers to a real view under the
 * LinearLayout root.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.application.continuex.features.main.timeline.ui.custom.TimelineBottomSheetHeader;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class BottomsheetTimelineBinding implements ViewBinding {
    /**
     * getRoot returns this LinearLayout; the other fields are its descendants, not the root
     * itself.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnAddActivity;

    @NonNull
    public final LinearLayout btnAddFood;

    @NonNull
    public final LinearLayout btnAddMood;

    @NonNull
    public final LinearLayout btnStartNewActivity;

    @NonNull
    public final LinearLayout emptyState;

    /**
     * Typed as LoadingPage, so that class's own methods are usable without a cast.
     */
    @NonNull
    public final LoadingPage errorView;

    @NonNull
    public final ImageView ivEmptyState;

    @NonNull
    public final ImageView ivGradient;

    /**
     * Typed as TimelineBottomSheetHeader rather than ImageView, even though the field name begins
     * with iv.
     */
    @NonNull
    public final TimelineBottomSheetHeader ivTopNudge;

    /**
     * A nested binding for an included layout; its inner views are reached through this object
     * instead of being looked up in this class.
     */
    @NonNull
    public final LayoutBioscopeOnboardingBinding layoutBioscopeOnboarding;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final NestedScrollView nsvMain;

    @NonNull
    public final RecyclerView rvTimeline;

    /**
     * Typed as ShimmerFrameLayout from the shimmer library, so its shimmer methods can be called
     * directly.
     */
    @NonNull
    public final ShimmerFrameLayout shimmerContainer;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private so that only bind creates instances. bind has checked all sixteen views for null
     * before calling this.
     */
    private BottomsheetTimelineBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout btnAddActivity,
                                       @NonNull LinearLayout btnAddFood,
                                       @NonNull LinearLayout btnAddMood,
                                       @NonNull LinearLayout btnStartNewActivity,
                                       @NonNull LinearLayout emptyState, @NonNull LoadingPage errorView,
                                       @NonNull ImageView ivEmptyState, @NonNull ImageView ivGradient,
                                       @NonNull TimelineBottomSheetHeader ivTopNudge,
                                       @NonNull LayoutBioscopeOnboardingBinding layoutBioscopeOnboarding,
                                       @NonNull LinearLayout llButtons, @NonNull LinearLayout llContent,
                                       @NonNull NestedScrollView nsvMain, @NonNull RecyclerView rvTimeline,
                                       @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAddActivity = btnAddActivity;
        this.btnAddFood = btnAddFood;
        this.btnAddMood = btnAddMood;
        this.btnStartNewActivity = btnStartNewActivity;
        this.emptyState = emptyState;
        this.errorView = errorView;
        this.ivEmptyState = ivEmptyState;
        this.ivGradient = ivGradient;
        this.ivTopNudge = ivTopNudge;
        this.layoutBioscopeOnboarding = layoutBioscopeOnboarding;
        this.llButtons = llButtons;
        this.llContent = llContent;
        this.nsvMain = nsvMain;
        this.rvTimeline = rvTimeline;
        this.shimmerContainer = shimmerContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the new tree is detached and the caller must attach
        // getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetTimelineBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; the parent only provides layout params. The addView below
        // attaches it when asked, and throws a NullPointerException if attachToParent is true but
        // parent is null.
        View root = inflater.inflate(R.layout.bottomsheet_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetTimelineBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow field order, from btn_add_activity to tv_title, and id is set before each
        // one. For example, if rv_timeline is absent but everything before it is found, the break
        // leaves id at rv_timeline, and shimmerContainer and tv_title are never searched.
        missingId: {
            id = R.id.btn_add_activity;
            LinearLayout btnAddActivity = ViewBindings.findChildViewById(rootView, id);
            if (btnAddActivity == null) {
                break missingId;
            }

            id = R.id.btn_add_food;
            LinearLayout btnAddFood = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFood == null) {
                break missingId;
            }

            id = R.id.btn_add_mood;
            LinearLayout btnAddMood = ViewBindings.findChildViewById(rootView, id);
            if (btnAddMood == null) {
                break missingId;
            }

            id = R.id.btn_start_new_activity;
            LinearLayout btnStartNewActivity = ViewBindings.findChildViewById(rootView, id);
            if (btnStartNewActivity == null) {
                break missingId;
            }

            id = R.id.empty_state;
            LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.error_view;
            LoadingPage errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }

            id = R.id.iv_empty_state;
            ImageView ivEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyState == null) {
                break missingId;
            }

            id = R.id.ivGradient;
            ImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
            if (ivGradient == null) {
                break missingId;
            }

            id = R.id.iv_top_nudge;
            TimelineBottomSheetHeader ivTopNudge = ViewBindings.findChildViewById(rootView, id);
            if (ivTopNudge == null) {
                break missingId;
            }

            // Looked up as a plain View first, so a missing include is reported by its own ID
            // before any nested binding is made.
            id = R.id.layout_bioscope_onboarding;
            View layoutBioscopeOnboarding = ViewBindings.findChildViewById(rootView, id);
            if (layoutBioscopeOnboarding == null) {
                break missingId;
            }
            // The included layout's root becomes the root of its own binding.
            LayoutBioscopeOnboardingBinding binding_layoutBioscopeOnboarding = LayoutBioscopeOnboardingBinding.bind(layoutBioscopeOnboarding);

            id = R.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.nsv_main;
            NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
            if (nsvMain == null) {
                break missingId;
            }

            id = R.id.rv_timeline;
            RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
            if (rvTimeline == null) {
                break missingId;
            }

            id = R.id.shimmerContainer;
            ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several neighbouring
            // parameters share the LinearLayout type, so swapping two of them would still compile
            // but would put views in the wrong fields.
            return new BottomsheetTimelineBinding((LinearLayout) rootView, btnAddActivity, btnAddFood,
                    btnAddMood, btnStartNewActivity, emptyState, errorView, ivEmptyState, ivGradient,
                    ivTopNudge, binding_layoutBioscopeOnboarding, llButtons, llContent, nsvMain,
                    rvTimeline, shimmerContainer, tvTitle);
        }
        // Only reached after a break; the ID still held in id is turned into its resource name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
