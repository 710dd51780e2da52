/*
 * Connects the activity_webview layout, whose root is a ConstraintLayout, to a progress bar, an
 * included toolbar and a WebView. inflate creates the tree, can add it to a parent, and hands the
 * root to bind. bind checks the three ids in order and throws, naming the first one that is
 * missing.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressLoader;

  /**
   * Nested binding for the included toolbar, not the toolbar view itself.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final WebView webViewMain;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressLoader, @NonNull LayoutAppToolbarBinding toolbar,
      @NonNull WebView webViewMain) {
    this.rootView = rootView;
    this.progressLoader = progressLoader;
    this.toolbar = toolbar;
    this.webViewMain = webViewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root, which bind then casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the missing view's id for the message
      // below.
      id = R.id.progressLoader;
      ProgressBar progressLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is wrapped as soon as it is found, before the WebView lookup.
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.web_view_main;
      WebView webViewMain = ViewBindings.findChildViewById(rootView, id);
      if (webViewMain == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((ConstraintLayout) rootView, progressLoader,
          binding_toolbar, webViewMain);
    }
    // getResourceName gives the readable name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
