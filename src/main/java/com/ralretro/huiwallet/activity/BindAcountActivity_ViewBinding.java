/*
 * Connects BindAcountActivity's four view fields to the inflated layout and sends clicks on both
 * the WeChat and Alipay rows to its onClick. The one-argument constructor looks views up under the
 * window's decor view. unbind clears the fields and click listeners and can run only once, because
 * the target is set to null on the first call.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class BindAcountActivity_ViewBinding implements Unbinder {
  private BindAcountActivity target;

  private View weiXinRlView;
  private View aliPayRlView;

  @UiThread
  public BindAcountActivity_ViewBinding(BindAcountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAcountActivity_ViewBinding(final BindAcountActivity target, View source) {
    this.target = target;

    View view;
    target.accountWeiXinTv = Utils.findRequiredViewAsType(source, R.id.account_weiXinTv, "field 'accountWeiXinTv'", TextView.class);
    // findRequiredView throws if the id is not in the layout; the description text goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.account_weiXinRl, "field 'accountWeiXinRl' and method 'onClick'");
    target.accountWeiXinRl = Utils.castView(view, R.id.account_weiXinRl, "field 'accountWeiXinRl'", RelativeLayout.class);
    weiXinRlView = view;
    // The debouncing listener ignores further taps that come right after one was handled, so a
    // double tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.accountAliPayTv = Utils.findRequiredViewAsType(source, R.id.account_aliPayTv, "field 'accountAliPayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_aliPayRl, "field 'accountAliPayRl' and method 'onClick'");
    target.accountAliPayRl = Utils.castView(view, R.id.account_aliPayRl, "field 'accountAliPayRl'", RelativeLayout.class);
    aliPayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAcountActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountWeiXinTv = null;
    target.accountWeiXinRl = null;
    target.accountAliPayTv = null;
    target.accountAliPayRl = null;

    weiXinRlView.setOnClickListener(null);
    weiXinRlView = null;
    aliPayRlView.setOnClickListener(null);
    aliPayRlView = null;
  }
}
