/*
 * Connects AvailableBalanceActivity's views to its fields and its click handler, and undoes that
 * on unbind. The constructor looks up each id under the given root and fails at once if one is
 * absent or of the wrong type. It stores each view in the activity's field and sends clicks on the
 * back image, the details text and the withdraw text to onViewClicked with the clicked view. The
 * three private View fields keep those clickable views so unbind can detach their listeners.
 * unbind must come after the constructor and can run only once.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class AvailableBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means the bindings are
   * already released.
   */
  private AvailableBalanceActivity target;

  private View balanceBackView;

  private View balanceDetailsView;

  private View balanceWithdrawView;

  @UiThread
  public AvailableBalanceActivity_ViewBinding(AvailableBalanceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableBalanceActivity_ViewBinding(final AvailableBalanceActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id and goes into the
    // exception thrown when the layout lacks it.
    view = Utils.findRequiredView(source, R.id.balance_back, "field 'mBalanceBack' and method 'onViewClicked'");
    target.mBalanceBack = Utils.castView(view, R.id.balance_back, "field 'mBalanceBack'", ImageView.class);
    balanceBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_details, "field 'mBalanceDetails' and method 'onViewClicked'");
    target.mBalanceDetails = Utils.castView(view, R.id.balance_details, "field 'mBalanceDetails'", TextView.class);
    balanceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shown only for display, so it gets a field but no listener.
    target.mAvailableBalanceNum = Utils.findRequiredViewAsType(source, R.id.available_balance_num, "field 'mAvailableBalanceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_withdraw, "field 'mBalanceWithdraw' and method 'onViewClicked'");
    target.mBalanceWithdraw = Utils.castView(view, R.id.balance_withdraw, "field 'mBalanceWithdraw'", TextView.class);
    balanceWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableBalanceActivity target = this.target;
    // A second call fails here because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceBack = null;
    target.mBalanceDetails = null;
    target.mAvailableBalanceNum = null;
    target.mBalanceWithdraw = null;

    // Removing each listener drops the reference the anonymous listener holds to the activity, and
    // nulling the field drops the view.
    balanceBackView.setOnClickListener(null);
    balanceBackView = null;
    balanceDetailsView.setOnClickListener(null);
    balanceDetailsView = null;
    balanceWithdrawView.setOnClickListener(null);
    balanceWithdrawView = null;
  }
}
