package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

/**
 * Binds CreditInfoActivity's four text views to its fields and sends clicks on the delete control
 * to onViewClicked. Unlike most handlers here, that method takes no arguments, so the clicked view
 * is not passed on. unbind nulls the four fields, detaches the one listener and throws if the
 * bindings were already cleared.
 */
public class CreditInfoActivity_ViewBinding implements Unbinder {
  private CreditInfoActivity target;

  /**
   * Kept only so unbind can detach the delete listener, because the activity has no field for this
   * view.
   */
  private View creditInfoDeletView;

  @UiThread
  public CreditInfoActivity_ViewBinding(CreditInfoActivity target) {
    // The decor view is the root for every lookup, so the layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditInfoActivity_ViewBinding(final CreditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each text field is required, so a layout without any one of these ids throws during
    // construction and no later line runs.
    target.mCreditInfoBankname = Utils.findRequiredViewAsType(source, R.id.credit_info_bankname, "field 'mCreditInfoBankname'", TextView.class);
    target.mCreditInfoNumber = Utils.findRequiredViewAsType(source, R.id.credit_info_number, "field 'mCreditInfoNumber'", TextView.class);
    target.mCreditInfoBillday = Utils.findRequiredViewAsType(source, R.id.credit_info_billday, "field 'mCreditInfoBillday'", TextView.class);
    target.mCreditInfoLastday = Utils.findRequiredViewAsType(source, R.id.credit_info_lastday, "field 'mCreditInfoLastday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.credit_info_delet, "method 'onViewClicked'");
    creditInfoDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Called without the view because the target method takes no parameter and serves only
        // this control.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditInfoBankname = null;
    target.mCreditInfoNumber = null;
    target.mCreditInfoBillday = null;
    target.mCreditInfoLastday = null;

    // Detaching the listener releases its captured reference to the activity.
    creditInfoDeletView.setOnClickListener(null);
    creditInfoDeletView = null;
  }
}
