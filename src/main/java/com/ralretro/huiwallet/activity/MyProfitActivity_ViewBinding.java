/*
 * Connects a MyProfitActivity to its layout views. The constructor looks up five required views by
 * id and stores them, cast to their types, in the activity's fields. It also attaches a debounced
 * click listener to the back view that calls onViewClicked. unbind undoes this by nulling each
 * field and detaching the listener, and it can run only once.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.view.ErrorHintView;

public class MyProfitActivity_ViewBinding implements Unbinder {
  private MyProfitActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back view.
   */
  private View view2131755287;

  @UiThread
  public MyProfitActivity_ViewBinding(MyProfitActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfitActivity_ViewBinding(final MyProfitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.mMyProfitTab = Utils.findRequiredViewAsType(source, R.id.my_profit_tab, "field 'mMyProfitTab'", TabLayout.class);
    target.mMyProfitRecy = Utils.findRequiredViewAsType(source, R.id.my_profit_recy, "field 'mMyProfitRecy'", RecyclerView.class);
    target.mMyProfitFenrun = Utils.findRequiredViewAsType(source, R.id.my_profit_fenrun, "field 'mMyProfitFenrun'", TextView.class);
    target.mMyProfitFenyong = Utils.findRequiredViewAsType(source, R.id.my_profit_fenyong, "field 'mMyProfitFenyong'", TextView.class);
    target.mErrorHintView = Utils.findRequiredViewAsType(source, R.id.errorHint, "field 'mErrorHintView'", ErrorHintView.class);
    view = Utils.findRequiredView(source, R.id.function_back, "method 'onViewClicked'");
    view2131755287 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so fast repeat taps
    // call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfitActivity target = this.target;
    // A second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyProfitTab = null;
    target.mMyProfitRecy = null;
    target.mMyProfitFenrun = null;
    target.mMyProfitFenyong = null;
    target.mErrorHintView = null;

    // Detaching the listener drops its reference to target, so the activity can be freed.
    view2131755287.setOnClickListener(null);
    view2131755287 = null;
  }
}
