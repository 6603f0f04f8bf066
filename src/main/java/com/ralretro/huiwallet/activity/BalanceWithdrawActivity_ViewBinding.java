/*
 * Connects BalanceWithdrawActivity's annotated fields and click handlers to views in its layout,
 * and releases them in unbind. The constructor looks up each view by id, requiring it to exist and
 * have the field's type, and sends clicks on balance_setnum and automatic_repayment_next to
 * onViewClicked through debouncing listeners. Those two views are kept in fields so unbind can
 * remove their listeners; unbind may run only once.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ralretro.huiwallet.R;

public class BalanceWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private BalanceWithdrawActivity target;

  /**
   * The balance_setnum view, kept so unbind can remove its click listener.
   */
  private View view2131755217;

  /**
   * The automatic_repayment_next view, kept for the same reason.
   */
  private View view2131755205;

  @UiThread
  public BalanceWithdrawActivity_ViewBinding(BalanceWithdrawActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceWithdrawActivity_ViewBinding(final BalanceWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not of the field's type.
    target.mWithdrawPayIcon = Utils.findRequiredViewAsType(source, R.id.withdraw_pay_icon, "field 'mWithdrawPayIcon'", ImageView.class);
    target.mPayMethod = Utils.findRequiredViewAsType(source, R.id.withdraw_pay_method, "field 'mPayMethod'", MaterialSpinner.class);
    target.mBalanceAll = Utils.findRequiredViewAsType(source, R.id.balance_all, "field 'mBalanceAll'", TextView.class);
    target.mBalanceWithdrawNum = Utils.findRequiredViewAsType(source, R.id.balance_withdraw_num, "field 'mBalanceWithdrawNum'", EditText.class);
    target.mBalanceMinWithdraw = Utils.findRequiredViewAsType(source, R.id.balance_min_withdraw, "field 'mBalanceMinWithdraw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.balance_setnum, "method 'onViewClicked'");
    view2131755217 = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.automatic_repayment_next, "method 'onViewClicked'");
    view2131755205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceWithdrawActivity target = this.target;
    // A second unbind throws here instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWithdrawPayIcon = null;
    target.mPayMethod = null;
    target.mBalanceAll = null;
    target.mBalanceWithdrawNum = null;
    target.mBalanceMinWithdraw = null;

    // Removes the listeners so the views no longer call into the activity.
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755205.setOnClickListener(null);
    view2131755205 = null;
  }
}
