/*
 * Gives typed, non-null access to eleven views of the fragment_pl_onboarding layout under a
 * ConstraintLayout root: two CNPrimaryButtons, an inner ConstraintLayout, a constraint Group, a
 * RecyclerView, three TextViews, a BlurView, and nested bindings for the week-label row and the
 * toolbar. inflate builds the tree from that layout and passes its root to bind, which checks each
 * id in order and throws on the first one missing.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;

import eightbitlab.com.blurview.BlurView;

public final class FragmentPlOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CNPrimaryButton btnDone;

  @NonNull
  public final CNPrimaryButton btnRemember;

  /**
   * A ConstraintLayout inside the tree, separate from rootView although both have the same class;
   * getRoot never returns it.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * ConstraintLayout Group; a visibility set on it is applied to the views it references.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final LayoutPlWeekLabelBinding layoutWeekLabels;

  @NonNull
  public final RecyclerView rvTicketEvent;

  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvAddMore;

  @NonNull
  public final TextView tvBeginning;

  @NonNull
  public final TextView tvSelectDate;

  /**
   * BlurView from the eightbitlab blurview library, found by id like any other child.
   */
  @NonNull
  public final BlurView viewBlur;

  private FragmentPlOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CNPrimaryButton btnDone, @NonNull CNPrimaryButton btnRemember,
      @NonNull ConstraintLayout clMain, @NonNull Group groupContent,
      @NonNull LayoutPlWeekLabelBinding layoutWeekLabels, @NonNull RecyclerView rvTicketEvent,
      @NonNull LayoutAppToolbarBinding toolbar, @NonNull TextView tvAddMore,
      @NonNull TextView tvBeginning, @NonNull TextView tvSelectDate, @NonNull BlurView viewBlur) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnRemember = btnRemember;
    this.clMain = clMain;
    this.groupContent = groupContent;
    this.layoutWeekLabels = layoutWeekLabels;
    this.rvTicketEvent = rvTicketEvent;
    this.toolbar = toolbar;
    this.tvAddMore = tvAddMore;
    this.tvBeginning = tvBeginning;
    this.tvSelectDate = tvSelectDate;
    this.viewBlur = viewBlur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it unattached; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root rather than the parent;
    // attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pl_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlOnboardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id at the missing id and breaks to the throw after this block.
    missingId: {
      id = R.id.btn_done;
      CNPrimaryButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_remember;
      CNPrimaryButton btnRemember = ViewBindings.findChildViewById(rootView, id);
      if (btnRemember == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.layout_week_labels;
      View layoutWeekLabels = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeekLabels == null) {
        break missingId;
      }
      // The week-label row is bound as soon as its view is found, before rvTicketEvent and the
      // later ids are looked up.
      LayoutPlWeekLabelBinding binding_layoutWeekLabels = LayoutPlWeekLabelBinding.bind(layoutWeekLabels);

      // This id is spelt rvTicketEvent, unlike the snake_case ids around it, so the layout must
      // use exactly that name.
      id = R.id.rvTicketEvent;
      RecyclerView rvTicketEvent = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketEvent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tv_add_more;
      TextView tvAddMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMore == null) {
        break missingId;
      }

      id = R.id.tv_beginning;
      TextView tvBeginning = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginning == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.view_blur;
      BlurView viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups have passed; a root of
      // another class fails here with ClassCastException.
      return new FragmentPlOnboardingBinding((ConstraintLayout) rootView, btnDone, btnRemember,
          clMain, groupContent, binding_layoutWeekLabels, rvTicketEvent, binding_toolbar, tvAddMore,
          tvBeginning, tvSelectDate, viewBlur);
    }
    // Example: with view_blur absent, the first ten lookups pass, id holds R.id.view_blur, and the
    // NullPointerException message ends in id/view_blur.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
