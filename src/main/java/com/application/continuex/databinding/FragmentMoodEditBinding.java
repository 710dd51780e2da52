/*
 * Gives typed access to the mood edit screen. inflate builds R.layout.fragment_mood_edit and bind
 * resolves nine children by id: two buttons, two edit fields, a Rive animation view, three text
 * views and an included toolbar. It then packs them with the root ConstraintLayout into one holder
 * whose fields are final. The toolbar is not kept as a bare view but bound again through
 * LayoutAppToolbarBinding.bind, so callers reach it through a nested binding. The first id not
 * found stops binding with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.rive.runtime.kotlin.RiveAnimationView;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.buttons.CNSecondaryButton;

public final class FragmentMoodEditBinding implements ViewBinding {
  /**
   * The same instance getRoot() returns; it is the inflated or passed root cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CNSecondaryButton btnDiscard;

  @NonNull
  public final CNPrimaryButton btnSave;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final EditText etTime;

  @NonNull
  public final RiveAnimationView ivMood;

  /**
   * A nested binding over the view found under R.id.toolbar, not the toolbar view itself.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvTime;

  private FragmentMoodEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CNSecondaryButton btnDiscard, @NonNull CNPrimaryButton btnSave,
      @NonNull EditText etNotes, @NonNull EditText etTime, @NonNull RiveAnimationView ivMood,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvNotes,
      @NonNull TextView tvOverview, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDiscard = btnDiscard;
    this.btnSave = btnSave;
    this.etNotes = etNotes;
    this.etTime = etTime;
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
  public static FragmentMoodEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from its layout attributes, so a caller
    // adding it to a container later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoodEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; adding the view is done by hand below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mood_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoodEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the first child that was not found.
    // The order is btn_discard, btn_save, et_notes, et_time, iv_mood, toolbar, tv_notes,
    // tv_overview, tv_time.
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

      id = R.id.iv_mood;
      RiveAnimationView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only the nested binding keeps a typed reference; the null
      // check must come first so bind is only given a found view.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before tv_notes, tv_overview and tv_time are looked up, so anything thrown by this
      // call leaves the method ahead of those checks.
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

      // binding_toolbar, not the raw toolbar view, is what goes into the holder's toolbar field.
      return new FragmentMoodEditBinding((ConstraintLayout) rootView, btnDiscard, btnSave, etNotes,
          etTime, ivMood, binding_toolbar, tvNotes, tvOverview, tvTime);
    }
    // For example, if et_time is absent the message ends with its resource name in
    // package:id/et_time form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
