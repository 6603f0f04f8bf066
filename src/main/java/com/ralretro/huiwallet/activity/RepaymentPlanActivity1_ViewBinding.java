/*
 * Attaches RepaymentPlanActivity1's five view fields and its shared onViewClicked handler to the
 * layout, and detaches them in unbind. Back, record and add each get their own debouncing listener
 * that forwards the clicked view. Each of those three views is kept in a field so unbind can
 * remove its listener. The list and the hold layout are only looked up and cast. Any id missing
 * from the layout, or bound to a view of another type, makes construction throw with a message
 * naming the field.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class RepaymentPlanActivity1_ViewBinding implements Unbinder {
  private RepaymentPlanActivity1 target;

  private View repaymentPlanBackView;

  private View repaymentRecordView;

  private View repaymentAddView;

  @UiThread
  public RepaymentPlanActivity1_ViewBinding(RepaymentPlanActivity1 target) {
    // The decor view is the lookup root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentPlanActivity1_ViewBinding(final RepaymentPlanActivity1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.repayment_plan_back, "field 'mRepaymentBack' and method 'onViewClicked'");
    target.mRepaymentBack = Utils.castView(view, R.id.repayment_plan_back, "field 'mRepaymentBack'", ImageView.class);
    repaymentPlanBackView = view;
    // Passing p0 lets onViewClicked switch on the view id, and the debounce drops repeat clicks
    // that arrive before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repayment_record, "field 'mRepaymentRecord' and method 'onViewClicked'");
    target.mRepaymentRecord = Utils.castView(view, R.id.repayment_record, "field 'mRepaymentRecord'", TextView.class);
    repaymentRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up and cast in one step, because no click handler is attached to it.
    target.mRepaymentList = Utils.findRequiredViewAsType(source, R.id.repayment_list, "field 'mRepaymentList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.repayment_add, "field 'mRepaymentAdd' and method 'onViewClicked'");
    target.mRepaymentAdd = Utils.castView(view, R.id.repayment_add, "field 'mRepaymentAdd'", TextView.class);
    repaymentAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRepaymentHold = Utils.findRequiredViewAsType(source, R.id.repayment_hold, "field 'mRepaymentHold'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentPlanActivity1 target = this.target;
    // Clearing target first makes a second call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepaymentBack = null;
    target.mRepaymentRecord = null;
    target.mRepaymentList = null;
    target.mRepaymentAdd = null;
    target.mRepaymentHold = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer hold it.
    repaymentPlanBackView.setOnClickListener(null);
    repaymentPlanBackView = null;
    repaymentRecordView.setOnClickListener(null);
    repaymentRecordView = null;
    repaymentAddView.setOnClickListener(null);
    repaymentAddView = null;
  }
}
