/*
 * Gives typed access to the views of the fragment_devices layout, whose root is a ViewFlipper: a
 * fragment container, a RecyclerView, a scan button, a progress indicator, a status card and a
 * status TextView. Both inflate overloads end in bind, which finds six views by id and throws a
 * NullPointerException naming the first missing one. The flipper is not looked up; bind casts the
 * root and stores it twice, as the private rootView and the public viewFlipper.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentDevicesBinding implements ViewBinding {
    private final ViewFlipper rootView;

    public final FragmentContainerView deviceDetailsFragmentContainer;

    public final RecyclerView devicesRecycler;

    public final CNPrimaryButton scanButton;

    public final LinearProgressIndicator scanningProgress;

    public final MaterialCardView statusCard;

    public final TextView statusText;

    /**
     * Refers to the very same object that getRoot returns, so changing the displayed child through
     * either reference affects one flipper.
     */
    public final ViewFlipper viewFlipper;

    private FragmentDevicesBinding(@NonNull ViewFlipper rootView,
            @NonNull FragmentContainerView deviceDetailsFragmentContainer,
            @NonNull RecyclerView devicesRecycler, @NonNull CNPrimaryButton scanButton,
            @NonNull LinearProgressIndicator scanningProgress,
            @NonNull MaterialCardView statusCard, @NonNull TextView statusText,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.deviceDetailsFragmentContainer = deviceDetailsFragmentContainer;
        this.devicesRecycler = devicesRecycler;
        this.scanButton = scanButton;
        this.scanningProgress = scanningProgress;
        this.statusCard = statusCard;
        this.statusText = statusText;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies only layout params to the inflater; attaching is done by hand so bind
     * receives the layout's root, and parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDevicesBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out with its id.
        int id;
        missingId: {
            // The order of these checks fixes which id is reported: with
            // device_details_fragment_container and status_text both absent, the message names
            // device_details_fragment_container.
            id = R.id.device_details_fragment_container;
            FragmentContainerView deviceDetailsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (deviceDetailsFragmentContainer == null) {
                break missingId;
            }

            id = R.id.devices_recycler;
            RecyclerView devicesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (devicesRecycler == null) {
                break missingId;
            }

            id = R.id.scan_button;
            CNPrimaryButton scanButton = ViewBindings.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.scanning_progress;
            LinearProgressIndicator scanningProgress = ViewBindings.findChildViewById(rootView, id);
            if (scanningProgress == null) {
                break missingId;
            }

            id = R.id.status_card;
            MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
            if (statusCard == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // No lookup is needed because the flipper is the root; this cast, reached only after
            // the six lookups pass, throws ClassCastException if the root is some other view type.
            ViewFlipper viewFlipper = (ViewFlipper) rootView;

            return new FragmentDevicesBinding((ViewFlipper) rootView, deviceDetailsFragmentContainer,
                    devicesRecycler, scanButton, scanningProgress, statusCard, statusText,
                    viewFlipper);
        }
        // Reached only through a break; id still holds the failing lookup's id, which
        // getResourceName turns into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
