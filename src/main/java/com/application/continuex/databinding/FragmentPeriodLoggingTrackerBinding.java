/*
 * Gives typed, non-null access to twenty-three views of the period logging tracker layout under a
 * ConstraintLayout root. Two of them are nested bindings, one for the included week-label row and
 * one for the toolbar. inflate builds the tree from R.layout.fragment_period_logging_tracker and
 * passes its root to bind, which can also be used on an existing tree. bind resolves the ids in a
 * fixed order, binds each included layout as soon as its view is found, and throws on the first id
 * it cannot find, so a returned object has every field set.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.DateSwitcherView;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.divider.MaterialDivider;

public final class FragmentPeriodLoggingTrackerBinding implements ViewBinding {
  /**
   * Top view of the tree and the value of getRoot; this is the view bind casts to
   * ConstraintLayout, not any of the child layouts below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a LinearLayout, so the layout must use a LinearLayout for btn_period_tracker; a
   * different view class under that id fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnPeriodTracker;

  @NonNull
  public final CNPrimaryButton btnSave;

  @NonNull
  public final ChipGroup chipGroupPhases;

  @NonNull
  public final LinearLayout clDetails;

  @NonNull
  public final DateSwitcherView dateSwitcherView;

  @NonNull
  public final MaterialDivider dividerChipGroup;

  @NonNull
  public final LoadingPage errorView;

  /**
   * A ConstraintLayout Group: setting its visibility changes the visibility of the views it
   * references.
   */
  @NonNull
  public final Group groupDetailState;

  @NonNull
  public final HorizontalScrollView hsvGroupPhases;

  @NonNull
  public final ImageView ivPeriodTag;

  @NonNull
  public final ImageView ivPeriodTracker;

  @NonNull
  public final ImageView ivPredictedPeriodTag;

  /**
   * Binding of the included week-label layout; FragmentPlOnboardingBinding holds the same type, so
   * both screens read the same week-label ids through it.
   */
  @NonNull
  public final LayoutPlWeekLabelBinding layoutWeekLabels;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvPhaseDetails;

  @NonNull
  public final ShimmerFrameLayout shimmerPeriodTracker;

  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPeriodDay;

  @NonNull
  public final TextView tvPeriodTracker;

  @NonNull
  public final TextView tvPhaseMessage;

  @NonNull
  public final TextView tvPredictedPeriodTag;

  /**
   * Private; only bind calls it, once all twenty-three lookups have passed, and it just copies
   * each reference into its final field.
   */
  private FragmentPeriodLoggingTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPeriodTracker, @NonNull CNPrimaryButton btnSave,
      @NonNull ChipGroup chipGroupPhases, @NonNull LinearLayout clDetails,
      @NonNull DateSwitcherView dateSwitcherView, @NonNull MaterialDivider dividerChipGroup,
      @NonNull LoadingPage errorView, @NonNull Group groupDetailState,
      @NonNull HorizontalScrollView hsvGroupPhases, @NonNull ImageView ivPeriodTag,
      @NonNull ImageView ivPeriodTracker, @NonNull ImageView ivPredictedPeriodTag,
      @NonNull LayoutPlWeekLabelBinding layoutWeekLabels, @NonNull NestedScrollView nsvMain,
      @NonNull RecyclerView rvCalendar, @NonNull RecyclerView rvPhaseDetails,
      @NonNull ShimmerFrameLayout shimmerPeriodTracker,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvDay,
      @NonNull TextView tvPeriodDay, @NonNull TextView tvPeriodTracker,
      @NonNull TextView tvPhaseMessage, @NonNull TextView tvPredictedPeriodTag) {
    this.rootView = rootView;
    this.btnPeriodTracker = btnPeriodTracker;
    this.btnSave = btnSave;
    this.chipGroupPhases = chipGroupPhases;
    this.clDetails = clDetails;
    this.dateSwitcherView = dateSwitcherView;
    this.dividerChipGroup = dividerChipGroup;
    this.errorView = errorView;
    this.groupDetailState = groupDetailState;
    this.hsvGroupPhases = hsvGroupPhases;
    this.ivPeriodTag = ivPeriodTag;
    this.ivPeriodTracker = ivPeriodTracker;
    this.ivPredictedPeriodTag = ivPredictedPeriodTag;
    this.layoutWeekLabels = layoutWeekLabels;
    this.nsvMain = nsvMain;
    this.rvCalendar = rvCalendar;
    this.rvPhaseDetails = rvPhaseDetails;
    this.shimmerPeriodTracker = shimmerPeriodTracker;
    this.toolbar = toolbar;
    this.tvDay = tvDay;
    this.tvPeriodDay = tvPeriodDay;
    this.tvPeriodTracker = tvPeriodTracker;
    this.tvPhaseMessage = tvPhaseMessage;
    this.tvPredictedPeriodTag = tvPredictedPeriodTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPeriodLoggingTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is created without parent layout parameters and left
    // unattached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodLoggingTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, which bind
    // must receive; with true, LayoutInflater would return the parent.
    View root = inflater.inflate(R.layout.fragment_period_logging_tracker, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPeriodLoggingTrackerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: each null lookup breaks to the throw after it, and id keeps the last id
    // tried, which is the missing one.
    missingId: {
      id = R.id.btn_period_tracker;
      // findChildViewById returns a generic type, so the cast to each declared class happens at
      // the assignment; a view of the wrong class throws ClassCastException rather than taking the
      // missing-id path.
      LinearLayout btnPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (btnPeriodTracker == null) {
        break missingId;
      }

      id = R.id.btn_save;
      CNPrimaryButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chip_group_phases;
      ChipGroup chipGroupPhases = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPhases == null) {
        break missingId;
      }

      id = R.id.cl_details;
      LinearLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      id = R.id.date_switcher_view;
      DateSwitcherView dateSwitcherView = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitcherView == null) {
        break missingId;
      }

      id = R.id.divider_chip_group;
      MaterialDivider dividerChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (dividerChipGroup == null) {
        break missingId;
      }

      id = R.id.error_view;
      LoadingPage errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.group_detail_state;
      // A Group is looked up the same way as ordinary views, so it also counts as missing if the
      // layout has no group_detail_state.
      Group groupDetailState = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailState == null) {
        break missingId;
      }

      id = R.id.hsv_group_phases;
      HorizontalScrollView hsvGroupPhases = ViewBindings.findChildViewById(rootView, id);
      if (hsvGroupPhases == null) {
        break missingId;
      }

      id = R.id.iv_period_tag;
      ImageView ivPeriodTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodTag == null) {
        break missingId;
      }

      id = R.id.iv_period_tracker;
      ImageView ivPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriodTracker == null) {
        break missingId;
      }

      id = R.id.iv_predicted_period_tag;
      ImageView ivPredictedPeriodTag = ViewBindings.findChildViewById(rootView, id);
      if (ivPredictedPeriodTag == null) {
        break missingId;
      }

      id = R.id.layout_week_labels;
      View layoutWeekLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekLabels == null) {
        break missingId;
      }
      // The week-label row is bound here, before nsv_main and the later ids are looked up, so
      // anything thrown by LayoutPlWeekLabelBinding.bind surfaces ahead of a missing later id.
      LayoutPlWeekLabelBinding binding_layoutWeekLabels = LayoutPlWeekLabelBinding.bind(layoutWeekLabels);

      id = R.id.nsv_main;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rv_phase_details;
      RecyclerView rvPhaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvPhaseDetails == null) {
        break missingId;
      }

      id = R.id.shimmer_period_tracker;
      ShimmerFrameLayout shimmerPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (shimmerPeriodTracker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // As with the week labels, the toolbar is found as a plain View and wrapped by its own
      // binding before tv_day is checked.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_period_day;
      TextView tvPeriodDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodDay == null) {
        break missingId;
      }

      id = R.id.tv_period_tracker;
      TextView tvPeriodTracker = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodTracker == null) {
        break missingId;
      }

      id = R.id.tv_phase_message;
      TextView tvPhaseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPhaseMessage == null) {
        break missingId;
      }

      id = R.id.tv_predicted_period_tag;
      TextView tvPredictedPeriodTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictedPeriodTag == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; this happens only after every lookup has passed, so a
      // root of another class fails here with ClassCastException.
      return new FragmentPeriodLoggingTrackerBinding((ConstraintLayout) rootView, btnPeriodTracker,
          btnSave, chipGroupPhases, clDetails, dateSwitcherView, dividerChipGroup, errorView,
          groupDetailState, hsvGroupPhases, ivPeriodTag, ivPeriodTracker, ivPredictedPeriodTag,
          binding_layoutWeekLabels, nsvMain, rvCalendar, rvPhaseDetails, shimmerPeriodTracker,
          binding_toolbar, tvDay, tvPeriodDay, tvPeriodTracker, tvPhaseMessage,
          tvPredictedPeriodTag);
    }
    // Example: if the layout lacked iv_period_tracker, the first ten lookups pass, id is left at
    // R.id.iv_period_tracker, and the NullPointerException message ends in id/iv_period_tracker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
