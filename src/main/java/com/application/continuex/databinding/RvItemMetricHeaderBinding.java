/*
 * Binds the rv_item_metric_header layout: a ConstraintLayout root with four included metric
 * layouts, each wrapped in a LayoutHeaderMetricBinding, and three seperator ImageViews. bind
 * searches the four metric IDs first, binding each included view as soon as it is found, then
 * searches the three seperator IDs. The first null lookup stops the sequence and leads to a
 * NullPointerException naming that ID. Both inflate methods produce the root view and pass it to
 * bind.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * ViewBinding implementation for the metric header item
 */
public final class RvItemMetricHeaderBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind fills it by casting the view it receives to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the include with ID metric_brain_flow; the other three metric fields
     * follow the same pattern, and their children are reached through these objects.
     */
    public final LayoutHeaderMetricBinding metricBrainFlow;

    public final LayoutHeaderMetricBinding metricGlideScore;

    public final LayoutHeaderMetricBinding metricHeartRate;

    public final LayoutHeaderMetricBinding metricTurbulence;

    /**
     * seperator_brain_flow, seperator_glide_score and seperator_turbulence are the only seperator
     * IDs bound; heart rate has no seperator field.
     */
    public final ImageView seperatorBrainFlow;

    public final ImageView seperatorGlideScore;

    public final ImageView seperatorTurbulence;

    private RvItemMetricHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LayoutHeaderMetricBinding metricBrainFlow,
            @NonNull LayoutHeaderMetricBinding metricGlideScore,
            @NonNull LayoutHeaderMetricBinding metricHeartRate,
            @NonNull LayoutHeaderMetricBinding metricTurbulence,
            @NonNull ImageView seperatorBrainFlow,
            @NonNull ImageView seperatorGlideScore,
            @NonNull ImageView seperatorTurbulence
    ) {
        this.rootView = rootView;
        this.metricBrainFlow = metricBrainFlow;
        this.metricGlideScore = metricGlideScore;
        this.metricHeartRate = metricHeartRate;
        this.metricTurbulence = metricTurbulence;
        this.seperatorBrainFlow = seperatorBrainFlow;
        this.seperatorGlideScore = seperatorGlideScore;
        this.seperatorTurbulence = seperatorTurbulence;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RvItemMetricHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RvItemMetricHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached, so parent only supplies layout params; when attachToParent is true,
        // parent must be non-null for addView.
        View view = inflater.inflate(R.layout.rv_item_metric_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RvItemMetricHeaderBinding bind(@NonNull View rootView) {
        // Holds the ID being searched, for the error message. For example, if all four metrics
        // bind but seperator_glide_score is absent, id is R.id.seperator_glide_score at the break,
        // and seperator_turbulence is never searched.
        int id;
        missingId: {
            id = R.id.metric_brain_flow;
            View metricBrainFlow = ViewBindings.findChildViewById(rootView, id);
            if (metricBrainFlow == null) {
                break missingId;
            }
            // The nested bind runs before metric_glide_score is looked up, so any exception it
            // throws propagates ahead of later outer checks.
            LayoutHeaderMetricBinding metricBrainFlowBinding = LayoutHeaderMetricBinding.bind(metricBrainFlow);

            id = R.id.metric_glide_score;
            View metricGlideScore = ViewBindings.findChildViewById(rootView, id);
            if (metricGlideScore == null) {
                break missingId;
            }
            LayoutHeaderMetricBinding metricGlideScoreBinding = LayoutHeaderMetricBinding.bind(metricGlideScore);

            id = R.id.metric_heart_rate;
            View metricHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (metricHeartRate == null) {
                break missingId;
            }
            LayoutHeaderMetricBinding metricHeartRateBinding = LayoutHeaderMetricBinding.bind(metricHeartRate);

            id = R.id.metric_turbulence;
            View metricTurbulence = ViewBindings.findChildViewById(rootView, id);
            if (metricTurbulence == null) {
                break missingId;
            }
            LayoutHeaderMetricBinding metricTurbulenceBinding = LayoutHeaderMetricBinding.bind(metricTurbulence);

            // Seperators are checked only after all four nested bindings were built, so those
            // nested binds still run even when a seperator is missing.
            id = R.id.seperator_brain_flow;
            ImageView seperatorBrainFlow = ViewBindings.findChildViewById(rootView, id);
            if (seperatorBrainFlow == null) {
                break missingId;
            }

            id = R.id.seperator_glide_score;
            ImageView seperatorGlideScore = ViewBindings.findChildViewById(rootView, id);
            if (seperatorGlideScore == null) {
                break missingId;
            }

            id = R.id.seperator_turbulence;
            ImageView seperatorTurbulence = ViewBindings.findChildViewById(rootView, id);
            if (seperatorTurbulence == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if the root is of another
            // type, even when every child was found.
            return new RvItemMetricHeaderBinding((ConstraintLayout) rootView, metricBrainFlowBinding, metricGlideScoreBinding, metricHeartRateBinding, metricTurbulenceBinding, seperatorBrainFlow, seperatorGlideScore, seperatorTurbulence);
        }
        // Reached only through a break; getResourceName turns the numeric ID into a readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
