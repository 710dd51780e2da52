/*
 * Binds item_date_home, a layout made of a single TextView that is both the root and the only
 * named view. bind does no child lookups; it casts the root once for each role.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.application.continuex.R;

public final class ItemDateHomeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemDateScroller;

  private ItemDateHomeBinding(@NonNull TextView rootView, @NonNull TextView itemDateScroller) {
    this.rootView = rootView;
    this.itemDateScroller = itemDateScroller;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the TextView itself, not the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_date_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateHomeBinding bind(@NonNull View rootView) {
    // This check is made by hand because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemDateScroller and rootView are the same object, so a change made through either field
    // affects the one view.
    TextView itemDateScroller = (TextView) rootView;

    return new ItemDateHomeBinding((TextView) rootView, itemDateScroller);
  }
}
