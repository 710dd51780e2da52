/*
 * Gives typed, non-null access to the views of the network stats layout: a LinearLayout root, a
 * daily-usage LinearLayout, a nested toolbar binding and twelve TextViews for download, upload and
 * total over today, week, month and all time. Both inflate overloads build the tree from
 * R.layout.fragment_network_stats and hand its root to bind. bind can also be called on a tree
 * built elsewhere. It looks up each required id in turn and throws on the first one that is
 * absent, so an instance exists only when every view was found.
 */
package com.application.continuex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.continuex.R;

public final class FragmentNetworkStatsBinding implements ViewBinding {
  /**
   * The inflated tree's top view and the value returned by getRoot; bind casts the root to
   * LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDailyUsage;

  /**
   * Holds the binding of the included toolbar layout rather than its view, so the toolbar's child
   * views are reached through that object's own fields.
   */
  @NonNull
  public final LayoutAppToolbarBinding toolbar;

  @NonNull
  public final TextView tvAlltimeDownload;

  @NonNull
  public final TextView tvAlltimeTotal;

  @NonNull
  public final TextView tvAlltimeUpload;

  @NonNull
  public final TextView tvMonthDownload;

  @NonNull
  public final TextView tvMonthTotal;

  @NonNull
  public final TextView tvMonthUpload;

  @NonNull
  public final TextView tvTodayDownload;

  @NonNull
  public final TextView tvTodayTotal;

  @NonNull
  public final TextView tvTodayUpload;

  @NonNull
  public final TextView tvWeekDownload;

  @NonNull
  public final TextView tvWeekTotal;

  @NonNull
  public final TextView tvWeekUpload;

  /**
   * Private, so an instance can only come from bind after all fourteen lookups have succeeded; it
   * stores the references and does no checks of its own.
   */
  private FragmentNetworkStatsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDailyUsage, @NonNull LayoutAppToolbarBinding toolbar,
      @NonNull TextView tvAlltimeDownload, @NonNull TextView tvAlltimeTotal,
      @NonNull TextView tvAlltimeUpload, @NonNull TextView tvMonthDownload,
      @NonNull TextView tvMonthTotal, @NonNull TextView tvMonthUpload,
      @NonNull TextView tvTodayDownload, @NonNull TextView tvTodayTotal,
      @NonNull TextView tvTodayUpload, @NonNull TextView tvWeekDownload,
      @NonNull TextView tvWeekTotal, @NonNull TextView tvWeekUpload) {
    this.rootView = rootView;
    this.llDailyUsage = llDailyUsage;
    this.toolbar = toolbar;
    this.tvAlltimeDownload = tvAlltimeDownload;
    this.tvAlltimeTotal = tvAlltimeTotal;
    this.tvAlltimeUpload = tvAlltimeUpload;
    this.tvMonthDownload = tvMonthDownload;
    this.tvMonthTotal = tvMonthTotal;
    this.tvMonthUpload = tvMonthUpload;
    this.tvTodayDownload = tvTodayDownload;
    this.tvTodayTotal = tvTodayTotal;
    this.tvTodayUpload = tvTodayUpload;
    this.tvWeekDownload = tvWeekDownload;
    this.tvWeekTotal = tvWeekTotal;
    this.tvWeekUpload = tvWeekUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout parameters and is left
    // unattached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater returns the parent
    // instead of the layout's root, and bind would then search and cast the wrong view; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_network_stats, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed; only full success returns from inside.
    missingId: {
      id = R.id.ll_daily_usage;
      LinearLayout llDailyUsage = ViewBindings.findChildViewById(rootView, id);
      if (llDailyUsage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View and then passed to LayoutAppToolbarBinding.bind, which supplies
      // the typed toolbar fields.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutAppToolbarBinding binding_toolbar = LayoutAppToolbarBinding.bind(toolbar);

      id = R.id.tv_alltime_download;
      TextView tvAlltimeDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvAlltimeDownload == null) {
        break missingId;
      }

      id = R.id.tv_alltime_total;
      TextView tvAlltimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvAlltimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_alltime_upload;
      TextView tvAlltimeUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvAlltimeUpload == null) {
        break missingId;
      }

      id = R.id.tv_month_download;
      TextView tvMonthDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDownload == null) {
        break missingId;
      }

      id = R.id.tv_month_total;
      TextView tvMonthTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTotal == null) {
        break missingId;
      }

      id = R.id.tv_month_upload;
      TextView tvMonthUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthUpload == null) {
        break missingId;
      }

      id = R.id.tv_today_download;
      TextView tvTodayDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDownload == null) {
        break missingId;
      }

      id = R.id.tv_today_total;
      TextView tvTodayTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTotal == null) {
        break missingId;
      }

      id = R.id.tv_today_upload;
      TextView tvTodayUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayUpload == null) {
        break missingId;
      }

      id = R.id.tv_week_download;
      TextView tvWeekDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDownload == null) {
        break missingId;
      }

      id = R.id.tv_week_total;
      TextView tvWeekTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTotal == null) {
        break missingId;
      }

      id = R.id.tv_week_upload;
      TextView tvWeekUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekUpload == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of another class fails here
      // with ClassCastException, even after all lookups have passed.
      return new FragmentNetworkStatsBinding((LinearLayout) rootView, llDailyUsage,
          binding_toolbar, tvAlltimeDownload, tvAlltimeTotal, tvAlltimeUpload, tvMonthDownload,
          tvMonthTotal, tvMonthUpload, tvTodayDownload, tvTodayTotal, tvTodayUpload,
          tvWeekDownload, tvWeekTotal, tvWeekUpload);
    }
    // Turns the failing id into its resource name. For example, if tv_month_total is absent, id
    // was set to R.id.tv_month_total just before the break, so the message ends in
    // id/tv_month_total and later ids such as tv_today_download are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
