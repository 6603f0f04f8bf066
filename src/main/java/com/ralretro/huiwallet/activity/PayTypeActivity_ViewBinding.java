package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

/**
 * Binds PayTypeActivity's list to its field and sends back button clicks to the activity's
 * no-argument onViewClicked. The back button has no field in the activity, so its view is kept
 * here only for unbind. unbind clears the list field and the listener, and it throws if called
 * twice.
 */
public class PayTypeActivity_ViewBinding implements Unbinder {
  private PayTypeActivity target;

  private View backBtnView;

  @UiThread
  public PayTypeActivity_ViewBinding(PayTypeActivity target) {
    // Uses the decor view as the root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTypeActivity_ViewBinding(final PayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mPayTypeRecy = Utils.findRequiredViewAsType(source, R.id.pay_type_recy, "field 'mPayTypeRecy'", RecyclerView.class);
    // Looked up only to get a listener, so nothing is cast and any view type works.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no view, so only this button can use it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayTypeRecy = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
