/*
 * Connects RepaymentCreditCardActivity's annotated fields and its back-click handler to views in
 * its layout, and undoes that in unbind. Each id is looked up under the given root view, and a
 * missing view or one of the wrong type throws with a message naming the field. The back view is
 * kept in a field so its listener can be removed later.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class RepaymentCreditCardActivity_ViewBinding implements Unbinder {
  private RepaymentCreditCardActivity target;

  private View creditBackView;

  @UiThread
  public RepaymentCreditCardActivity_ViewBinding(RepaymentCreditCardActivity target) {
    // The window's decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentCreditCardActivity_ViewBinding(final RepaymentCreditCardActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.credit_back, "field 'mCreditBack' and method 'onViewClicked'");
    target.mCreditBack = Utils.castView(view, R.id.credit_back, "field 'mCreditBack'", ImageView.class);
    creditBackView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCreditCard = Utils.findRequiredViewAsType(source, R.id.credit_card, "field 'mCreditCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentCreditCardActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditBack = null;
    target.mCreditCard = null;

    creditBackView.setOnClickListener(null);
    creditBackView = null;
  }
}
