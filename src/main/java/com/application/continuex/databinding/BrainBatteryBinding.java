/*
 * Gives typed access to the brain-battery layout: a frame, a circle image and a wave view inside a
 * LinearLayout root. The root is also exposed as a field of its own. inflate builds the tree and
 * passes its root to bind. bind finds the three children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.features.main.home.herocard.WaveView;

public final class BrainBatteryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout heroContainer;

    @NonNull
    public final ImageView ivCircle;

    /**
     * Refers to the same LinearLayout that getRoot returns, not to a child view.
     */
    @NonNull
    public final LinearLayout testTubeContainer;

    @NonNull
    public final WaveView waveView;

    private BrainBatteryBinding(@NonNull LinearLayout rootView,
                                @NonNull FrameLayout heroContainer, @NonNull ImageView ivCircle,
                                @NonNull LinearLayout testTubeContainer, @NonNull WaveView waveView) {
        this.rootView = rootView;
        this.heroContainer = heroContainer;
        this.ivCircle = ivCircle;
        this.testTubeContainer = testTubeContainer;
        this.waveView = waveView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrainBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrainBatteryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached on purpose; the parent only shapes the layout params. The addView
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.brain_battery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrainBatteryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it at the first missing child:
        // hero_container, iv_circle or wave_view.
        missingId: {
            id = R.id.hero_container;
            FrameLayout heroContainer = ViewBindings.findChildViewById(rootView, id);
            if (heroContainer == null) {
                break missingId;
            }

            id = R.id.iv_circle;
            ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivCircle == null) {
                break missingId;
            }

            // Not a lookup: this is the root view itself, cast to LinearLayout. It cannot fail to
            // be found, which is why id is not updated here.
            LinearLayout testTubeContainer = (LinearLayout) rootView;

            id = R.id.wave_view;
            WaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            // rootView is passed twice, as the root and as testTubeContainer, so getRoot() and
            // testTubeContainer are the same object.
            return new BrainBatteryBinding((LinearLayout) rootView, heroContainer, ivCircle,
                    testTubeContainer, waveView);
        }
        // Reached only through a break; the missing view's ID is resolved to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
