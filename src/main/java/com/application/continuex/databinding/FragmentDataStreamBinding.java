/*
 * Gives typed access to the views of the fragment_data_stream layout: three card containers, nine
 * text views, seven share and clear buttons, and one switch. Both inflate overloads create the
 * layout and end in bind, which finds every view by id and passes them to the private constructor,
 * so a built instance never has a null field. If any id is absent, bind throws a
 * NullPointerException naming the first missing resource instead of returning a partial object.
 * The root is kept privately and returned by getRoot as a ScrollView.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.buttons.CNSecondaryButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances are immutable: every field is final and set once, and the only way to obtain one is
 * through inflate or bind.
 */
public final class FragmentDataStreamBinding implements ViewBinding {
    /**
     * Held privately with its concrete ScrollView type, so getRoot can return it without callers
     * needing a cast.
     */
    private final ScrollView rootView;

    /**
     * The public fields below are read directly by callers; each is the exact view object found
     * under the root, not a copy.
     */
    public final MaterialCardView backlogDataContainer;

    public final TextView backlogLastPacketTime;

    public final CNSecondaryButton clearBacklogCsv;

    public final CNSecondaryButton clearBleErrorLogs;

    public final CNSecondaryButton clearRealtimeCsv;

    public final MaterialCardView fwDataContainer;

    public final TextView fwLastPacketTime;

    public final MaterialCardView realTimeDataContainer;

    public final TextView realtimeLastPacketTime;

    public final CNPrimaryButton shareBacklogCsv;

    public final CNPrimaryButton shareBleErrorLogs;

    public final CNPrimaryButton shareFwCsv;

    public final CNPrimaryButton shareRealtimeCsv;

    public final SwitchCompat syncBacklogSwitch;

    public final TextView tvBacklogNumberOfPackets;

    public final TextView tvBacklogTimeReceivedAt;

    public final TextView tvFWNumberOfPackets;

    public final TextView tvFWReceivedAt;

    public final TextView tvRealTimeNumberOfPackets;

    public final TextView tvRealTimeReceivedAt;

    /**
     * Performs no checks of its own; it relies on bind having rejected every null, and being
     * private it cannot be reached any other way.
     */
    private FragmentDataStreamBinding(@NonNull ScrollView rootView,
            @NonNull MaterialCardView backlogDataContainer, @NonNull TextView backlogLastPacketTime,
            @NonNull CNSecondaryButton clearBacklogCsv, @NonNull CNSecondaryButton clearBleErrorLogs,
            @NonNull CNSecondaryButton clearRealtimeCsv, @NonNull MaterialCardView fwDataContainer,
            @NonNull TextView fwLastPacketTime, @NonNull MaterialCardView realTimeDataContainer,
            @NonNull TextView realtimeLastPacketTime, @NonNull CNPrimaryButton shareBacklogCsv,
            @NonNull CNPrimaryButton shareBleErrorLogs, @NonNull CNPrimaryButton shareFwCsv,
            @NonNull CNPrimaryButton shareRealtimeCsv, @NonNull SwitchCompat syncBacklogSwitch,
            @NonNull TextView tvBacklogNumberOfPackets, @NonNull TextView tvBacklogTimeReceivedAt,
            @NonNull TextView tvFWNumberOfPackets, @NonNull TextView tvFWReceivedAt,
            @NonNull TextView tvRealTimeNumberOfPackets, @NonNull TextView tvRealTimeReceivedAt) {
        this.rootView = rootView;
        this.backlogDataContainer = backlogDataContainer;
        this.backlogLastPacketTime = backlogLastPacketTime;
        this.clearBacklogCsv = clearBacklogCsv;
        this.clearBleErrorLogs = clearBleErrorLogs;
        this.clearRealtimeCsv = clearRealtimeCsv;
        this.fwDataContainer = fwDataContainer;
        this.fwLastPacketTime = fwLastPacketTime;
        this.realTimeDataContainer = realTimeDataContainer;
        this.realtimeLastPacketTime = realtimeLastPacketTime;
        this.shareBacklogCsv = shareBacklogCsv;
        this.shareBleErrorLogs = shareBleErrorLogs;
        this.shareFwCsv = shareFwCsv;
        this.shareRealtimeCsv = shareRealtimeCsv;
        this.syncBacklogSwitch = syncBacklogSwitch;
        this.tvBacklogNumberOfPackets = tvBacklogNumberOfPackets;
        this.tvBacklogTimeReceivedAt = tvBacklogTimeReceivedAt;
        this.tvFWNumberOfPackets = tvFWNumberOfPackets;
        this.tvFWReceivedAt = tvFWReceivedAt;
        this.tvRealTimeNumberOfPackets = tvRealTimeNumberOfPackets;
        this.tvRealTimeReceivedAt = tvRealTimeReceivedAt;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower ScrollView return type; it is the same view
     * bind was given.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Creates the layout without a parent, so the root receives no layout params from a container
     * and is left unattached; the caller must place getRoot() itself.
     */
    @NonNull
    public static FragmentDataStreamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent while forcing attachToRoot to false lets the inflater build layout params
     * from parent, yet still return the layout's own root rather than parent, which is what bind
     * needs.
     */
    @NonNull
    public static FragmentDataStreamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_data_stream, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so if a view is missing the exception is thrown with the root
        // already inside parent.
        return bind(root);
    }

    /**
     * Works on a view that is already inflated; the lookups search under rootView, and rootView
     * itself must be a ScrollView for the final cast to succeed.
     */
    @NonNull
    public static FragmentDataStreamBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one breaks out with its id.
        int id;
        // The block can only be left by break, since its last statement returns; the code after it
        // therefore runs only for a missing view, with id still holding that view's id.
        missingId: {
            // Lookups run in this fixed order, which decides the reported id: if clear_backlog_csv
            // and share_fw_csv are both absent, the break after clear_backlog_csv fires first and
            // only that name appears in the message.
            id = R.id.backlogDataContainer;
            MaterialCardView backlogDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (backlogDataContainer == null) {
                break missingId;
            }

            id = R.id.backlog_last_packet_time;
            TextView backlogLastPacketTime = ViewBindings.findChildViewById(rootView, id);
            if (backlogLastPacketTime == null) {
                break missingId;
            }

            id = R.id.clear_backlog_csv;
            CNSecondaryButton clearBacklogCsv = ViewBindings.findChildViewById(rootView, id);
            if (clearBacklogCsv == null) {
                break missingId;
            }

            id = R.id.clear_ble_error_logs;
            CNSecondaryButton clearBleErrorLogs = ViewBindings.findChildViewById(rootView, id);
            if (clearBleErrorLogs == null) {
                break missingId;
            }

            id = R.id.clear_realtime_csv;
            CNSecondaryButton clearRealtimeCsv = ViewBindings.findChildViewById(rootView, id);
            if (clearRealtimeCsv == null) {
                break missingId;
            }

            id = R.id.fwDataContainer;
            MaterialCardView fwDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (fwDataContainer == null) {
                break missingId;
            }

            id = R.id.fw_last_packet_time;
            TextView fwLastPacketTime = ViewBindings.findChildViewById(rootView, id);
            if (fwLastPacketTime == null) {
                break missingId;
            }

            id = R.id.realTimeDataContainer;
            MaterialCardView realTimeDataContainer = ViewBindings.findChildViewById(rootView, id);
            if (realTimeDataContainer == null) {
                break missingId;
            }

            id = R.id.realtime_last_packet_time;
            TextView realtimeLastPacketTime = ViewBindings.findChildViewById(rootView, id);
            if (realtimeLastPacketTime == null) {
                break missingId;
            }

            id = R.id.share_backlog_csv;
            CNPrimaryButton shareBacklogCsv = ViewBindings.findChildViewById(rootView, id);
            if (shareBacklogCsv == null) {
                break missingId;
            }

            id = R.id.share_ble_error_logs;
            CNPrimaryButton shareBleErrorLogs = ViewBindings.findChildViewById(rootView, id);
            if (shareBleErrorLogs == null) {
                break missingId;
            }

            id = R.id.share_fw_csv;
            CNPrimaryButton shareFwCsv = ViewBindings.findChildViewById(rootView, id);
            if (shareFwCsv == null) {
                break missingId;
            }

            id = R.id.share_realtime_csv;
            CNPrimaryButton shareRealtimeCsv = ViewBindings.findChildViewById(rootView, id);
            if (shareRealtimeCsv == null) {
                break missingId;
            }

            id = R.id.sync_backlog_switch;
            SwitchCompat syncBacklogSwitch = ViewBindings.findChildViewById(rootView, id);
            if (syncBacklogSwitch == null) {
                break missingId;
            }

            id = R.id.tvBacklogNumberOfPackets;
            TextView tvBacklogNumberOfPackets = ViewBindings.findChildViewById(rootView, id);
            if (tvBacklogNumberOfPackets == null) {
                break missingId;
            }

            id = R.id.tvBacklogTimeReceivedAt;
            TextView tvBacklogTimeReceivedAt = ViewBindings.findChildViewById(rootView, id);
            if (tvBacklogTimeReceivedAt == null) {
                break missingId;
            }

            id = R.id.tvFWNumberOfPackets;
            TextView tvFWNumberOfPackets = ViewBindings.findChildViewById(rootView, id);
            if (tvFWNumberOfPackets == null) {
                break missingId;
            }

            id = R.id.tvFWReceivedAt;
            TextView tvFWReceivedAt = ViewBindings.findChildViewById(rootView, id);
            if (tvFWReceivedAt == null) {
                break missingId;
            }

            id = R.id.tvRealTimeNumberOfPackets;
            TextView tvRealTimeNumberOfPackets = ViewBindings.findChildViewById(rootView, id);
            if (tvRealTimeNumberOfPackets == null) {
                break missingId;
            }

            id = R.id.tvRealTimeReceivedAt;
            TextView tvRealTimeReceivedAt = ViewBindings.findChildViewById(rootView, id);
            if (tvRealTimeReceivedAt == null) {
                break missingId;
            }

            // Reached only after all 20 lookups succeeded; a root that is not a ScrollView fails
            // here with a ClassCastException rather than the missing-view message.
            return new FragmentDataStreamBinding((ScrollView) rootView, backlogDataContainer,
                    backlogLastPacketTime, clearBacklogCsv, clearBleErrorLogs, clearRealtimeCsv,
                    fwDataContainer, fwLastPacketTime, realTimeDataContainer, realtimeLastPacketTime,
                    shareBacklogCsv, shareBleErrorLogs, shareFwCsv, shareRealtimeCsv,
                    syncBacklogSwitch, tvBacklogNumberOfPackets, tvBacklogTimeReceivedAt,
                    tvFWNumberOfPackets, tvFWReceivedAt, tvRealTimeNumberOfPackets,
                    tvRealTimeReceivedAt);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so the message
        // reads as a resource name, such as one ending in id/clear_backlog_csv, rather than an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a binding with an unresolved view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
