/*
 * Wraps the loading_page layout so callers reach its reload control, icon, progress bar and two
 * headline texts through typed fields instead of repeated lookups. Both inflate overloads funnel
 * into bind, which finds every required child under the root and either builds the holder or
 * throws naming the first absent id. Instances exist only through bind, so every field is non-null
 * once one is obtained.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class LoadingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btReload;

  @NonNull
  public final ImageView ivLoadingIcon;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvSubHeadline;

  /**
   * Private so the only way to get an instance is bind, after every lookup has succeeded.
   */
  private LoadingPageBinding(@NonNull LinearLayout rootView, @NonNull TextView btReload,
      @NonNull ImageView ivLoadingIcon, @NonNull ProgressBar pbLoader,
      @NonNull TextView tvHeadline, @NonNull TextView tvSubHeadline) {
    this.rootView = rootView;
    this.btReload = btReload;
    this.ivLoadingIcon = ivLoadingIcon;
    this.pbLoader = pbLoader;
    this.tvHeadline = tvHeadline;
    this.tvSubHeadline = tvSubHeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the return value; with true,
    // inflate would hand back the parent and bind would search that instead. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.loading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btReload;
      TextView btReload = ViewBindings.findChildViewById(rootView, id);
      if (btReload == null) {
        break missingId;
      }

      id = R.id.ivLoadingIcon;
      ImageView ivLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingIcon == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tvHeadline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tvSubHeadline;
      TextView tvSubHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvSubHeadline == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-view message.
      return new LoadingPageBinding((LinearLayout) rootView, btReload, ivLoadingIcon, pbLoader,
          tvHeadline, tvSubHeadline);
    }
    // Reached only by a break, with id still holding the last id tried; for example, if pbLoader
    // and tvHeadline are both absent, only pbLoader is named because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
