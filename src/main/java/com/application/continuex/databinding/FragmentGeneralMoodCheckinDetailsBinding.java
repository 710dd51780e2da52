/*
 * Gives typed access to the views of the fragment_general_mood_checkin_details layout, whose root
 * is a ConstraintLayout: two buttons, two EditTexts, a constraint Group, a RiveAnimationView,
 * three TextViews and a nested toolbar binding. Both inflate overloads end in bind, which checks
 * ten ids in a fixed order and throws a NullPointerException naming the first one absent. The
 * toolbar is the one exception to plain lookup: it is found as a View and handed to
 * LayoutAppToolbarBinding.bind, so its field holds that nested binding rather than a view.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.buttons.CNSecondaryButton;

public final class FragmentGeneralMoodCheckinDetailsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CNSecondaryButton btnDiscard;

    public final CNPrimaryButton btnSave;

    public final EditText etNotes;

    public final EditText etTime;

    /**
     * A constraint Group is found by id like any other view here; it is required, so removing it
     * from the layout makes bind throw.
     */
    public final Group groupNotes;

    public final RiveAnimationView ivMood;

    /**
     * Holds the binding built from the toolbar view, not the view itself.
     */
    public final LayoutAppToolbarBinding toolbar;

    public final TextView tvNotes;

    public final TextView tvOverview;

    public final TextView tvTime;

    private FragmentGeneralMoodCheckinDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull CNSecondaryButton btnDiscard, @NonNull CNPrimaryButton btnSave,
            @NonNull EditText etNotes, @NonNull EditText etTime, @NonNull Group groupNotes,
            @NonNull RiveAnimationView ivMood, @NonNull LayoutAppToolbarBinding toolbar,
            @NonNull TextView tvNotes, @NonNull TextView tvOverview, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnDiscard = btnDiscard;
        this.btnSave = btnSave;
        this.etNotes = etNotes;
        this.etTime = etTime;
        this.groupNotes = groupNotes;
        this.ivMood = ivMood;
        this.toolbar = toolbar;
        this.tvNotes = tvNotes;
        this.tvOverview = tvOverview;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGeneralMoodCheckinDetailsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params; the root is attached by hand afterwards so bind receives
     * it, and parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentGeneralMoodCheckinDetailsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_general_mood_checkin_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGeneralMoodCheckinDetailsBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out with its id.
        int id;
        // Only a break leaves this block, since it ends in return; the throw after it therefore
        // always reports the id assigned just before the failed lookup.
        missingId: {
            id = R.id.btn_discard;
            CNSecondaryButton btnDiscard = ViewBindings.findChildViewById(rootView, id);
            if (btnDiscard == null) {
                break missingId;
            }

            id = R.id.btn_save;
            CNPrimaryButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.et_notes;
            EditText etNotes = ViewBindings.findChildViewById(rootView, id);
            if (etNotes == null) {
                break missingId;
            }

            id = R.id.et_time;
            EditText etTime = ViewBindings.findChildViewById(rootView, id);
            if (etTime == null) {
                break missingId;
            }

            id = R.id.group_notes;
            Group groupNotes = ViewBindings.findChildViewById(rootView, id);
            if (groupNotes == null) {
                break missingId;
            }

            id = R.id.iv_mood;
            RiveAnimationView ivMood = ViewBindings.findChildViewById(rootView, id);
            if (ivMood == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Typed as a plain View; only its presence is checked before it is passed to
            // LayoutAppToolbarBinding.bind.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs before tv_notes, tv_overview and tv_time are looked up, so anything this call
            // throws surfaces ahead of a missing-view error for those three.
            LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

            id = R.id.tv_notes;
            TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvNotes == null) {
                break missingId;
            }

            id = R.id.tv_overview;
            TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
            if (tvOverview == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only after all ten checks pass; a root that is not a ConstraintLayout fails
            // this cast with ClassCastException.
            return new FragmentGeneralMoodCheckinDetailsBinding((ConstraintLayout) rootView,
                    btnDiscard, btnSave, etNotes, etTime, groupNotes, ivMood, binding_toolbar, tvNotes,
                    tvOverview, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
