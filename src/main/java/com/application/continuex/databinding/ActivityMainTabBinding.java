/*
 * Keeps direct references to the six required child views of one inflated main-tab layout, so
 * callers can use them without searching the hierarchy again. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each child by id, stops at the first one that is
 * missing, and otherwise builds a binding whose fields never change afterward. The views a caller
 * gets are the same instances that sit in the inflated hierarchy.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.application.continuex.R;

/**
 * View binding for activity_main_tab: the home pager under a toolbar with battery, connection and menu.
 */
public final class ActivityMainTabBinding implements ViewBinding {
  /**
   * Typed as ViewGroup because bind casts the root to it; a layout whose root is a plain View
   * fails there with ClassCastException.
   */
  @NonNull
  private final ViewGroup rootView;

  /**
   * Typed only as View, so callers get just the View API here unless they cast it.
   */
  @NonNull
  public final View bleConnectionContainer;

  @NonNull
  public final ImageView bleConnectionIndicator;

  @NonNull
  public final ImageView chargingImage;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvBatteryLevel;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMainTabBinding(@NonNull ViewGroup rootView,
      @NonNull View bleConnectionContainer,
      @NonNull ImageView bleConnectionIndicator,
      @NonNull ImageView chargingImage,
      @NonNull ImageView ivMenu,
      @NonNull TextView tvBatteryLevel,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bleConnectionContainer = bleConnectionContainer;
    this.bleConnectionIndicator = bleConnectionIndicator;
    this.chargingImage = chargingImage;
    this.ivMenu = ivMenu;
    this.tvBatteryLevel = tvBatteryLevel;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is still passed so the root's layout
    // params are built from it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent true must also pass a non-null parent, otherwise this
      // line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTabBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup tried most recently, so after a break it names exactly the view
    // that was not found.
    int id;
    // Any break leaves this labeled block and skips the return, so the binding is built only when
    // every lookup succeeds.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If both iv_menu and viewPager are
      // absent, id stops at R.id.iv_menu and only that view is reported.
      id = R.id.ble_connection_container;
      View bleConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectionContainer == null) {
        break missingId;
      }

      id = R.id.ble_connection_indicator;
      ImageView bleConnectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bleConnectionIndicator == null) {
        break missingId;
      }

      id = R.id.chargingImage;
      ImageView chargingImage = ViewBindings.findChildViewById(rootView, id);
      if (chargingImage == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tvBatteryLevel;
      TextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMainTabBinding((ViewGroup) rootView, bleConnectionContainer, bleConnectionIndicator, chargingImage, ivMenu, tvBatteryLevel, viewPager);
    }
    // Turns the numeric id into its package-qualified resource name, so the message names the
    // layout id instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
