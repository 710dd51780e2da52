/*
 * Wraps the period-logging layout, whose only required child is the FragmentContainerView fcvMain.
 * inflate passes the root to bind. bind either returns a binding holding that container or throws
 * naming fcv_main when it is absent.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

/**
 * View binding for activity_period_logging: the container of the onboarding and tracker fragments.
 */
public final class ActivityPeriodLoggingBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final FragmentContainerView fcvMain;

  private ActivityPeriodLoggingBinding(@NonNull ViewGroup rootView,
      @NonNull FragmentContainerView fcvMain) {
    this.rootView = rootView;
    this.fcvMain = fcvMain;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeriodLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeriodLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, but attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_period_logging, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeriodLoggingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fcv_main;
      FragmentContainerView fcvMain = ViewBindings.findChildViewById(rootView, id);
      if (fcvMain == null) {
        break missingId;
      }

      // The cast requires a ViewGroup root; any other root type throws ClassCastException.
      return new ActivityPeriodLoggingBinding((ViewGroup) rootView, fcvMain);
    }
    // id can only be R.id.fcv_main here, because that is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
