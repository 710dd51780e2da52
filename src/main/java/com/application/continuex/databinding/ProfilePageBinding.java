/*
 * Binds the profile_page layout to typed final fields, giving callers direct access to its
 * LinearLayout root and twenty-two required children. These children include several settings
 * rows, two switches, a card, user name and email texts, a logout button and two plain separator
 * views. inflate creates the tree and passes it to bind. bind looks up every child ID in the order
 * written and, at the first one missing, throws a NullPointerException naming that ID. Only when
 * all twenty-two lookups succeed does bind call the private constructor. A built instance
 * therefore never holds a null view, and it keeps no other state.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.application.continuex.commons.ui.buttons.CNSecondaryButton;

/**
 * Every child here is required. A layout variant that drops any of these IDs fails in bind, while
 * hiding a view through visibility keeps it in the tree and still binds.
 */
public final class ProfilePageBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; that type depends on the cast performed in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appVersionLayout;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final LinearLayout batteryOptimisationLayout;

  /**
   * Typed as SwitchCompat, so the view with this ID must be that class or a subclass for the field
   * to be used without errors.
   */
  @NonNull
  public final SwitchCompat batteryOptimisationSwitch;

  @NonNull
  public final LinearLayout beta;

  /**
   * Stored as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View betaMetricsSeparator;

  @NonNull
  public final LinearLayout chuckerLayout;

  @NonNull
  public final SwitchCompat chuckerSwitch;

  @NonNull
  public final LinearLayout contactUs;

  @NonNull
  public final LinearLayout faq;

  @NonNull
  public final LinearLayout leaderboard;

  @NonNull
  public final LinearLayout loggedActivitiesLayout;

  @NonNull
  public final CNSecondaryButton logoutButton;

  @NonNull
  public final LinearLayout networkUsageLayout;

  @NonNull
  public final LinearLayout participantStudy;

  @NonNull
  public final CardView profileInfo;

  @NonNull
  public final LinearLayout sleep;

  @NonNull
  public final LinearLayout troubleshoot;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final LinearLayout userManual;

  @NonNull
  public final TextView userName;

  /**
   * Like betaMetricsSeparator, this is kept as a plain View; its ID in the layout is
   * view_participant_study, not the field name.
   */
  @NonNull
  public final View viewParticipantStudy;

  /**
   * Private so that only bind, after checking all twenty-two lookups, can create an instance. The
   * parameters are positional, and many share the LinearLayout type. Swapping two of them would
   * compile yet attach the wrong view to a field, so the order must track the field list.
   */
  private ProfilePageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appVersionLayout, @NonNull TextView appVersionText,
      @NonNull LinearLayout batteryOptimisationLayout,
      @NonNull SwitchCompat batteryOptimisationSwitch, @NonNull LinearLayout beta,
      @NonNull View betaMetricsSeparator, @NonNull LinearLayout chuckerLayout,
      @NonNull SwitchCompat chuckerSwitch, @NonNull LinearLayout contactUs,
      @NonNull LinearLayout faq, @NonNull LinearLayout leaderboard,
      @NonNull LinearLayout loggedActivitiesLayout, @NonNull CNSecondaryButton logoutButton,
      @NonNull LinearLayout networkUsageLayout, @NonNull LinearLayout participantStudy,
      @NonNull CardView profileInfo, @NonNull LinearLayout sleep,
      @NonNull LinearLayout troubleshoot, @NonNull TextView userEmail,
      @NonNull LinearLayout userManual, @NonNull TextView userName,
      @NonNull View viewParticipantStudy) {
    this.rootView = rootView;
    this.appVersionLayout = appVersionLayout;
    this.appVersionText = appVersionText;
    this.batteryOptimisationLayout = batteryOptimisationLayout;
    this.batteryOptimisationSwitch = batteryOptimisationSwitch;
    this.beta = beta;
    this.betaMetricsSeparator = betaMetricsSeparator;
    this.chuckerLayout = chuckerLayout;
    this.chuckerSwitch = chuckerSwitch;
    this.contactUs = contactUs;
    this.faq = faq;
    this.leaderboard = leaderboard;
    this.loggedActivitiesLayout = loggedActivitiesLayout;
    this.logoutButton = logoutButton;
    this.networkUsageLayout = networkUsageLayout;
    this.participantStudy = participantStudy;
    this.profileInfo = profileInfo;
    this.sleep = sleep;
    this.troubleshoot = troubleshoot;
    this.userEmail = userEmail;
    this.userManual = userManual;
    this.userName = userName;
    this.viewParticipantStudy = viewParticipantStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true. Passing true with a null
    // parent therefore fails on the addView call.
    View root = inflater.inflate(R.layout.profile_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress. Any break below jumps past the constructor
    // call to the failure code, which uses that value to name the missing child.
    missingId: {
      id = R.id.appVersionLayout;
      LinearLayout appVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (appVersionLayout == null) {
        break missingId;
      }

      id = R.id.appVersionText;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.batteryOptimisationLayout;
      LinearLayout batteryOptimisationLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimisationLayout == null) {
        break missingId;
      }

      id = R.id.batteryOptimisationSwitch;
      SwitchCompat batteryOptimisationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimisationSwitch == null) {
        break missingId;
      }

      id = R.id.beta;
      LinearLayout beta = ViewBindings.findChildViewById(rootView, id);
      if (beta == null) {
        break missingId;
      }

      id = R.id.betaMetricsSeparator;
      View betaMetricsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (betaMetricsSeparator == null) {
        break missingId;
      }

      id = R.id.chuckerLayout;
      LinearLayout chuckerLayout = ViewBindings.findChildViewById(rootView, id);
      if (chuckerLayout == null) {
        break missingId;
      }

      id = R.id.chuckerSwitch;
      SwitchCompat chuckerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chuckerSwitch == null) {
        break missingId;
      }

      id = R.id.contactUs;
      LinearLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.faq;
      LinearLayout faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.leaderboard;
      LinearLayout leaderboard = ViewBindings.findChildViewById(rootView, id);
      if (leaderboard == null) {
        break missingId;
      }

      id = R.id.loggedActivitiesLayout;
      LinearLayout loggedActivitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedActivitiesLayout == null) {
        break missingId;
      }

      // The layout ID is logout_button, while the field is logoutButton. Renaming the ID in the
      // layout means changing this line, since the two names are not derived from each other here.
      id = R.id.logout_button;
      CNSecondaryButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.networkUsageLayout;
      LinearLayout networkUsageLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkUsageLayout == null) {
        break missingId;
      }

      id = R.id.participantStudy;
      LinearLayout participantStudy = ViewBindings.findChildViewById(rootView, id);
      if (participantStudy == null) {
        break missingId;
      }

      id = R.id.profileInfo;
      CardView profileInfo = ViewBindings.findChildViewById(rootView, id);
      if (profileInfo == null) {
        break missingId;
      }

      id = R.id.sleep;
      LinearLayout sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = R.id.troubleshoot;
      LinearLayout troubleshoot = ViewBindings.findChildViewById(rootView, id);
      if (troubleshoot == null) {
        break missingId;
      }

      id = R.id.userEmail;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.userManual;
      LinearLayout userManual = ViewBindings.findChildViewById(rootView, id);
      if (userManual == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Another snake_case ID mapped to a camelCase field, as with logout_button.
      id = R.id.view_participant_study;
      View viewParticipantStudy = ViewBindings.findChildViewById(rootView, id);
      if (viewParticipantStudy == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly, because most
      // arguments are LinearLayouts and a misplacement would not be caught at compile time. The
      // root must also be a LinearLayout, or the cast throws ClassCastException.
      return new ProfilePageBinding((LinearLayout) rootView, appVersionLayout, appVersionText,
          batteryOptimisationLayout, batteryOptimisationSwitch, beta, betaMetricsSeparator,
          chuckerLayout, chuckerSwitch, contactUs, faq, leaderboard, loggedActivitiesLayout,
          logoutButton, networkUsageLayout, participantStudy, profileInfo, sleep, troubleshoot,
          userEmail, userManual, userName, viewParticipantStudy);
    }
    // getResourceName converts the numeric ID into its full resource name. A layout missing the
    // FAQ row therefore yields a message ending in id/faq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
