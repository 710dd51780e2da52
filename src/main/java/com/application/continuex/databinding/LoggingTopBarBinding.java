/*
 * Binds the logging_top_bar layout, a LinearLayout root holding a back ImageButton and a title
 * TextView. The inflate overloads delegate to bind, which checks the back button first, then the
 * title, and throws naming the first missing one.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class LoggingTopBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.logging_top_bar_back_button; the snake_case id maps to this camelCase
   * field.
   */
  @NonNull
  public final ImageButton loggingTopBarBackButton;

  @NonNull
  public final TextView loggingTopBarTitle;

  private LoggingTopBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton loggingTopBarBackButton, @NonNull TextView loggingTopBarTitle) {
    this.rootView = rootView;
    this.loggingTopBarBackButton = loggingTopBarBackButton;
    this.loggingTopBarTitle = loggingTopBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoggingTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoggingTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root itself reaches bind; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.logging_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoggingTopBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.logging_top_bar_back_button;
      ImageButton loggingTopBarBackButton = ViewBindings.findChildViewById(rootView, id);
      if (loggingTopBarBackButton == null) {
        break missingId;
      }

      id = R.id.logging_top_bar_title;
      TextView loggingTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (loggingTopBarTitle == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a non-LinearLayout root fails with
      // ClassCastException, not the missing-view message.
      return new LoggingTopBarBinding((LinearLayout) rootView, loggingTopBarBackButton,
          loggingTopBarTitle);
    }
    // Only reached via break: if both children are absent, the message names
    // logging_top_bar_back_button because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
