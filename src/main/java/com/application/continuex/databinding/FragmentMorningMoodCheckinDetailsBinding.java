/*
 * Wraps the detail step of the morning mood check-in in typed view references. Either inflate
 * overload builds R.layout.fragment_morning_mood_checkin_details and passes the root to bind. bind
 * resolves two buttons, an edit field, a content group, a Rive animation view, an included toolbar
 * and an overview text view by id, then stores them with the root ConstraintLayout. The toolbar is
 * kept as a nested LayoutAppToolbarBinding, not as a bare view. The first id not found ends
 * binding with a NullPointerException naming it.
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

public final class FragmentMorningMoodCheckinDetailsBinding implements ViewBinding {
  /**
   * The instance getRoot() returns; bind obtains it by casting the root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CNSecondaryButton btnSkip;

  @NonNull
  public final CNPrimaryButton btnSubmit;

  @NonNull
  public final EditText etMood;

  /**
   * A ConstraintLayout helper whose visibility is applied to every view it references, letting the
   * content be shown or hidden as one unit.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final RiveAnimationView ivMood;

  /**
   * A nested binding over the view found under R.id.toolbar, not that view itself.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvOverview;

  private FragmentMorningMoodCheckinDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CNSecondaryButton btnSkip, @NonNull CNPrimaryButton btnSubmit,
      @NonNull EditText etMood, @NonNull Group groupContent, @NonNull RiveAnimationView ivMood,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvOverview) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSubmit = btnSubmit;
    this.etMood = etMood;
    this.groupContent = groupContent;
    this.ivMood = ivMood;
    this.toolbar = toolbar;
    this.tvOverview = tvOverview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMorningMoodCheckinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from its layout attributes, so whoever
    // attaches it later has to provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMorningMoodCheckinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets up the root's layout params; adding to it happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_morning_mood_checkin_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMorningMoodCheckinDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it names the first child not found. The
    // order is btn_skip, btn_submit, et_mood, group_content, iv_mood, toolbar, tv_overview.
    missingId: {
      id = R.id.btn_skip;
      CNSecondaryButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CNPrimaryButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_mood;
      EditText etMood = ViewBindings.findChildViewById(rootView, id);
      if (etMood == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.iv_mood;
      RiveAnimationView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View since only the nested binding keeps a typed reference; the null
      // check must run before bind is called on it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_overview is looked up, so anything thrown by this call leaves the method
      // ahead of that check.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tv_overview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      // The holder gets binding_toolbar, not the raw toolbar view; the root cast happens only
      // after every child is found.
      return new FragmentMorningMoodCheckinDetailsBinding((ConstraintLayout) rootView, btnSkip,
          btnSubmit, etMood, groupContent, ivMood, binding_toolbar, tvOverview);
    }
    // For a missing et_mood, the message ends with its package:id/et_mood resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
