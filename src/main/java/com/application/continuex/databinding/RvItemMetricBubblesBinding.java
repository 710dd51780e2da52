/*
 * Binds the rv_item_metric_bubbles layout: a ConstraintLayout root with a Lottie background view
 * and four included bubble layouts, each wrapped in its own LayoutMetricBubbleBinding. bind finds
 * each child by ID in a fixed order. For each bubble, it hands the found root to
 * LayoutMetricBubbleBinding.bind before moving on to the next ID. If any lookup returns null, it
 * stops there and throws a NullPointerException naming that ID. Both inflate methods inflate the
 * layout and end in bind.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.application.continuex.R;

/**
 * ViewBinding implementation for the metric bubbles item
 */
public final class RvItemMetricBubblesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Lottie view found by lav_background; it is stored as found, with no nested binding.
     */
    public final LottieAnimationView lavBackground;

    /**
     * Nested binding built from the view with ID layout_brain_flow; its children are reached
     * through this object, not through fields of this class. The other three layout fields follow
     * the same pattern.
     */
    public final LayoutMetricBubbleBinding layoutBrainFlow;

    public final LayoutMetricBubbleBinding layoutGlideScore;

    public final LayoutMetricBubbleBinding layoutHeartRate;

    public final LayoutMetricBubbleBinding layoutTurbulence;

    private RvItemMetricBubblesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView lavBackground,
            @NonNull LayoutMetricBubbleBinding layoutBrainFlow,
            @NonNull LayoutMetricBubbleBinding layoutGlideScore,
            @NonNull LayoutMetricBubbleBinding layoutHeartRate,
            @NonNull LayoutMetricBubbleBinding layoutTurbulence
    ) {
        this.rootView = rootView;
        this.lavBackground = lavBackground;
        this.layoutBrainFlow = layoutBrainFlow;
        this.layoutGlideScore = layoutGlideScore;
        this.layoutHeartRate = layoutHeartRate;
        this.layoutTurbulence = layoutTurbulence;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMetricBubblesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemMetricBubblesBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, so parent only supplies layout params; when attachToParent is true,
        // parent must be non-null for addView.
        View view = inflater.inflate(R.layout.rv_item_metric_bubbles, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RvItemMetricBubblesBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup; for example, a missing layout_heart_rate leaves id
        // at R.id.layout_heart_rate, and layout_turbulence is never searched.
        int id;
        missingId: {
            id = R.id.lav_background;
            LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
            if (lavBackground == null) {
                break missingId;
            }

            id = R.id.layout_brain_flow;
            // Looked up as a plain View, because only the include's root is needed here; the typed
            // children come from the nested bind on the next step.
            View layoutBrainFlow = ViewBindings.findChildViewById(rootView, id);
            if (layoutBrainFlow == null) {
                break missingId;
            }
            // Runs before layout_glide_score is searched, so any exception from the nested bind
            // propagates ahead of the checks on later outer IDs.
            LayoutMetricBubbleBinding layoutBrainFlowBinding = LayoutMetricBubbleBinding.bind(layoutBrainFlow);

            id = R.id.layout_glide_score;
            View layoutGlideScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutGlideScore == null) {
                break missingId;
            }
            LayoutMetricBubbleBinding layoutGlideScoreBinding = LayoutMetricBubbleBinding.bind(layoutGlideScore);

            id = R.id.layout_heart_rate;
            View layoutHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeartRate == null) {
                break missingId;
            }
            LayoutMetricBubbleBinding layoutHeartRateBinding = LayoutMetricBubbleBinding.bind(layoutHeartRate);

            id = R.id.layout_turbulence;
            View layoutTurbulence = ViewBindings.findChildViewById(rootView, id);
            if (layoutTurbulence == null) {
                break missingId;
            }
            LayoutMetricBubbleBinding layoutTurbulenceBinding = LayoutMetricBubbleBinding.bind(layoutTurbulence);

            // All four nested bindings exist by now; casting the root to ConstraintLayout throws
            // ClassCastException for any other root type.
            return new RvItemMetricBubblesBinding((ConstraintLayout) rootView, lavBackground, layoutBrainFlowBinding, layoutGlideScoreBinding, layoutHeartRateBinding, layoutTurbulenceBinding);
        }
        // Reached only through a break, with id naming the view whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
