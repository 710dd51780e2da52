/*
 * Binds the landing step of the morning mood check-in. inflate builds
 * R.layout.fragment_morning_mood_checkin_landing and passes the root to bind. bind finds an image
 * view used as loader, a mood list and two text views by id, then stores them with the root. The
 * root must be a LinearLayout, and the first child not found ends binding with a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class FragmentMorningMoodCheckinLandingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot() returns this instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView, so only ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView loader;

  @NonNull
  public final RecyclerView rvMoods;

  @NonNull
  public final TextView tvFeelings;

  @NonNull
  public final TextView tvGreeting;

  private FragmentMorningMoodCheckinLandingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loader, @NonNull RecyclerView rvMoods, @NonNull TextView tvFeelings,
      @NonNull TextView tvGreeting) {
    this.rootView = rootView;
    this.loader = loader;
    this.rvMoods = rvMoods;
    this.tvFeelings = tvFeelings;
    this.tvGreeting = tvGreeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMorningMoodCheckinLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from its layout attributes; a caller
    // attaching it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMorningMoodCheckinLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets up the root's layout params; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_morning_mood_checkin_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMorningMoodCheckinLandingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves the first child not found, in
    // the order loader, rv_moods, tv_feelings, tv_greeting.
    missingId: {
      id = R.id.loader;
      ImageView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv_moods;
      RecyclerView rvMoods = ViewBindings.findChildViewById(rootView, id);
      if (rvMoods == null) {
        break missingId;
      }

      id = R.id.tv_feelings;
      TextView tvFeelings = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelings == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a missing child is reported
      // before a root that is not a LinearLayout.
      return new FragmentMorningMoodCheckinLandingBinding((LinearLayout) rootView, loader, rvMoods,
          tvFeelings, tvGreeting);
    }
    // A missing rv_moods, for example, gives a message ending in its package:id/rv_moods resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
