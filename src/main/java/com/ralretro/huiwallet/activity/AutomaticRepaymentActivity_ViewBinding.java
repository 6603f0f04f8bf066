/*
 * Connects AutomaticRepaymentActivity's choose-card image and next button to activity fields. It
 * also attaches a debouncing listener to those two views and to the back view, and all three
 * forward to onViewClicked(View). unbind nulls the two fields, detaches the three listeners, and
 * throws if called a second time.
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

public class AutomaticRepaymentActivity_ViewBinding implements Unbinder {
  private AutomaticRepaymentActivity target;

  /**
   * These three view references exist so unbind can remove listeners, including the one on the
   * back view, which has no activity field.
   */
  private View automaticRepaymentBackView;

  private View automaticRepaymentNextView;

  private View automaticChooseCardView;

  @UiThread
  public AutomaticRepaymentActivity_ViewBinding(AutomaticRepaymentActivity target) {
    // The decor view serves as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomaticRepaymentActivity_ViewBinding(final AutomaticRepaymentActivity target, View source) {
    this.target = target;

    View view;
    // The choose-card view is found once and used both as the ImageView field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.automatic_choose_card, "field 'mChooseCard' and method 'onViewClicked'");
    target.mChooseCard = Utils.castView(view, R.id.automatic_choose_card, "field 'mChooseCard'", ImageView.class);
    automaticChooseCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which has to branch on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.automatic_repayment_next, "field 'mRepaymentAdd' and method 'onViewClicked'");
    target.mRepaymentAdd = Utils.castView(view, R.id.automatic_repayment_next, "field 'mRepaymentAdd'", TextView.class);
    automaticRepaymentNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.automatic_repayment_back, "method 'onViewClicked'");
    automaticRepaymentBackView = view;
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
    AutomaticRepaymentActivity target = this.target;
    // Clearing target first and checking it here makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseCard = null;
    target.mRepaymentAdd = null;

    // Detaching each listener drops its captured reference to the activity.
    automaticRepaymentBackView.setOnClickListener(null);
    automaticRepaymentBackView = null;
    automaticRepaymentNextView.setOnClickListener(null);
    automaticRepaymentNextView = null;
    automaticChooseCardView.setOnClickListener(null);
    automaticChooseCardView = null;
  }
}
