/*
 * Binds the onboarding_questions screen, whose ConstraintLayout root holds a top bar with dismiss
 * and title, a discrete progress tracker and a question container. The screen also holds a
 * ViewPager2, a fragment container, back and next buttons, a LoadingPage error view and a shimmer
 * placeholder. inflate builds the tree and hands it to bind. bind resolves thirteen children by id
 * and passes them with the root to the private constructor. The field root is taken directly from
 * the bound view rather than looked up, so it refers to the same object that getRoot returns.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.application.continuex.R;
import com.application.continuex.commons.ui.DiscreteProgressBar;
import com.application.continuex.commons.ui.buttons.CNPrimaryButton;
import com.application.continuex.commons.ui.loadingState.LoadingPage;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class OnboardingQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CNPrimaryButton btnBack;

  @NonNull
  public final ImageButton btnDismiss;

  @NonNull
  public final CNPrimaryButton btnNext;

  @NonNull
  public final LoadingPage error;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final DiscreteProgressBar progressTracker;

  @NonNull
  public final FrameLayout questionContainer;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor takes the root twice, once as rootView behind getRoot and once as the public
   * root field; bind passes the same ConstraintLayout for both.
   */
  private OnboardingQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CNPrimaryButton btnBack, @NonNull ImageButton btnDismiss,
      @NonNull CNPrimaryButton btnNext, @NonNull LoadingPage error,
      @NonNull FragmentContainerView fragmentContainer, @NonNull TextView headerTitle,
      @NonNull LinearLayout layoutButtons, @NonNull DiscreteProgressBar progressTracker,
      @NonNull FrameLayout questionContainer, @NonNull ConstraintLayout root,
      @NonNull FrameLayout rootContainer, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull FrameLayout topBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDismiss = btnDismiss;
    this.btnNext = btnNext;
    this.error = error;
    this.fragmentContainer = fragmentContainer;
    this.headerTitle = headerTitle;
    this.layoutButtons = layoutButtons;
    this.progressTracker = progressTracker;
    this.questionContainer = questionContainer;
    this.root = root;
    this.rootContainer = rootContainer;
    this.shimmerContainer = shimmerContainer;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen without a parent; the caller must attach getRoot() or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps the returned view as the ConstraintLayout root that bind casts,
    // while parent still supplies layout params; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.onboarding_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingQuestionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Ids here mix styles: btn_back, progress_tracker and view_pager map to camelCase fields,
    // while rootContainer and shimmerContainer keep theirs. Lookup order decides which of several
    // absent ids is reported, e.g. missing error and view_pager yields error.
    missingId: {
      id = R.id.btn_back;
      CNPrimaryButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      ImageButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_next;
      CNPrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.error;
      LoadingPage error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.progress_tracker;
      DiscreteProgressBar progressTracker = ViewBindings.findChildViewById(rootView, id);
      if (progressTracker == null) {
        break missingId;
      }

      id = R.id.question_container;
      FrameLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing; it is the bound view cast to
      // ConstraintLayout, so a different root type throws ClassCastException here, before the
      // remaining lookups run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.rootContainer;
      FrameLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      FrameLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same ConstraintLayout instance is passed as rootView and as root.
      return new OnboardingQuestionsBinding((ConstraintLayout) rootView, btnBack, btnDismiss,
          btnNext, error, fragmentContainer, headerTitle, layoutButtons, progressTracker,
          questionContainer, root, rootContainer, shimmerContainer, topBar, viewPager);
    }
    // id still holds the last id tried, so the resource name matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
