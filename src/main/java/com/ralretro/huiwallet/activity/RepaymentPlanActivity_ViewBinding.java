/*
 * Binds the repayment plan screen's views to the activity's fields and sends clicks on four of its
 * views to the activity's onViewClicked. unbind() undoes this. The constructor looks up each view
 * once. Each required lookup throws IllegalStateException if the view is missing or has the wrong
 * type. The four clickable views are kept in this object so that unbind can detach their
 * listeners. Clicks go through ButterKnife's DebouncingOnClickListener, which drops a click that
 * arrives too soon after another one.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RepaymentPlanActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind() and doubles as the "already cleared" flag.
   */
  private RepaymentPlanActivity target;

  /**
   * These are kept only so unbind can remove the click listeners. The sure and way views have no
   * matching field in the activity.
   */
  private View repaymentPlanStarttimeView;
  private View repaymentPlanEndtimeView;
  private View repaymentPlanSureView;
  private View repaymentPlanWayView;

  @UiThread
  public RepaymentPlanActivity_ViewBinding(RepaymentPlanActivity target) {
    // The window's decor view is used as the search root, so this constructor must run after the
    // content view is set. Otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentPlanActivity_ViewBinding(final RepaymentPlanActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description goes into the exception message, so a failed lookup names the field
    // that needed the view.
    target.mRepaymentPlanMoney = Utils.findRequiredViewAsType(source, R.id.repayment_plan_money, "field 'mRepaymentPlanMoney'", EditText.class);
    target.mRepaymentPlanNumber = Utils.findRequiredViewAsType(source, R.id.repayment_plan_number, "field 'mRepaymentPlanNumber'", EditText.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.repayment_plan_starttime, "field 'mRepaymentPlanStarttime' and method 'onViewClicked'");
    target.mRepaymentPlanStarttime = Utils.castView(view, R.id.repayment_plan_starttime, "field 'mRepaymentPlanStarttime'", TextView.class);
    repaymentPlanStarttimeView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repayment_plan_endtime, "field 'mRepaymentPlanEndtime' and method 'onViewClicked'");
    target.mRepaymentPlanEndtime = Utils.castView(view, R.id.repayment_plan_endtime, "field 'mRepaymentPlanEndtime'", TextView.class);
    repaymentPlanEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRepaymentPlanBankname = Utils.findRequiredViewAsType(source, R.id.repayment_plan_bankname, "field 'mRepaymentPlanBankname'", TextView.class);
    target.mRepaymentPlanBankid = Utils.findRequiredViewAsType(source, R.id.repayment_plan_bankid, "field 'mRepaymentPlanBankid'", TextView.class);
    target.mRepaymentPlanBill = Utils.findRequiredViewAsType(source, R.id.repayment_plan_bill, "field 'mRepaymentPlanBill'", TextView.class);
    target.mRepaymentRepay = Utils.findRequiredViewAsType(source, R.id.repayment_repay, "field 'mRepaymentRepay'", TextView.class);
    target.mRepaymentPlanTxt = Utils.findRequiredViewAsType(source, R.id.repayment_plan_txt, "field 'mRepaymentPlanTxt'", TextView.class);
    target.mRepaymentAddBankIcon = Utils.findRequiredViewAsType(source, R.id.repayment_add_bank_icon, "field 'mRepaymentAddBankIcon'", CircleImageView.class);
    // The sure and way views are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.repayment_plan_sure, "method 'onViewClicked'");
    repaymentPlanSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repayment_plan_way, "method 'onViewClicked'");
    repaymentPlanWayView = view;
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
    RepaymentPlanActivity target = this.target;
    // A second call to unbind throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepaymentPlanMoney = null;
    target.mRepaymentPlanNumber = null;
    target.mRepaymentPlanStarttime = null;
    target.mRepaymentPlanEndtime = null;
    target.mRepaymentPlanBankname = null;
    target.mRepaymentPlanBankid = null;
    target.mRepaymentPlanBill = null;
    target.mRepaymentRepay = null;
    target.mRepaymentPlanTxt = null;
    target.mRepaymentAddBankIcon = null;

    // Removing the listeners stops these views from holding the anonymous listeners, and through
    // them the activity.
    repaymentPlanStarttimeView.setOnClickListener(null);
    repaymentPlanStarttimeView = null;
    repaymentPlanEndtimeView.setOnClickListener(null);
    repaymentPlanEndtimeView = null;
    repaymentPlanSureView.setOnClickListener(null);
    repaymentPlanSureView = null;
    repaymentPlanWayView.setOnClickListener(null);
    repaymentPlanWayView = null;
  }
}
