/*
 * Binds the layout_attachment layout to public final fields. Its FrameLayout root holds an inner
 * frame, a ShapeableImageView, a cross icon, a ProgressBar and two text views. inflate creates the
 * view tree and hands its root to bind, and bind can also be called on a view inflated elsewhere.
 * bind checks the six children in a fixed order and fails on the first one missing with a
 * NullPointerException naming its resource id.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An inner FrameLayout distinct from rootView; both share a type, so using one in place of the
   * other raises no type error.
   */
  @NonNull
  public final FrameLayout flImages;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ProgressBar pbLoader;

  /**
   * Typed as the Material ShapeableImageView, so shape settings are available alongside the
   * ImageView API.
   */
  @NonNull
  public final ShapeableImageView sivImages;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvImageCounter;

  private LayoutAttachmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flImages,
      @NonNull ImageView ivCross, @NonNull ProgressBar pbLoader,
      @NonNull ShapeableImageView sivImages, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvImageCounter) {
    this.rootView = rootView;
    this.flImages = flImages;
    this.ivCross = ivCross;
    this.pbLoader = pbLoader;
    this.sivImages = sivImages;
    this.tvErrorMessage = tvErrorMessage;
    this.tvImageCounter = tvImageCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the attachment root itself; attaching is handled
    // next.
    View root = inflater.inflate(R.layout.layout_attachment, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttachmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break it names the failed view. For
      // example, if only pb_loader is absent, fl_images and iv_cross pass and id holds
      // R.id.pb_loader.
      id = R.id.fl_images;
      FrameLayout flImages = ViewBindings.findChildViewById(rootView, id);
      if (flImages == null) {
        break missingId;
      }

      id = R.id.iv_cross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.siv_images;
      ShapeableImageView sivImages = ViewBindings.findChildViewById(rootView, id);
      if (sivImages == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_image_counter;
      TextView tvImageCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCounter == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root of another type throws ClassCastException
      // even though every child was found.
      return new LayoutAttachmentBinding((FrameLayout) rootView, flImages, ivCross, pbLoader,
          sivImages, tvErrorMessage, tvImageCounter);
    }
    // Turns the failed id into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
