/*
 * Binds the views of TotalIncomeActivity's layout to its fields and routes clicks on the back
 * image and the withdraw text to its onClick. Each lookup uses ButterKnife's Utils, which fails
 * with the given description if a required view is missing or has the wrong type. The two
 * clickable views are also kept in view2131755344 and view2131755350 so that unbind can detach
 * their listeners before the references are cleared.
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
import com.ralretro.huiwallet.view.PercentPieView;

/**
 * Project : huiwallet
 * Package : com.ralretro.huiwallet.activity
 * Description : 总收益
 */
public class TotalIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the binding as already cleared.
   */
  private TotalIncomeActivity target;

  private View view2131755344;

  private View view2131755350;

  @UiThread
  public TotalIncomeActivity_ViewBinding(TotalIncomeActivity target) {
    // Searches the activity's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalIncomeActivity_ViewBinding(final TotalIncomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.totalIncome_backImg, "field 'totalIncomeBackImg' and method 'onClick'");
    target.totalIncomeBackImg = Utils.castView(view, R.id.totalIncome_backImg, "field 'totalIncomeBackImg'", ImageView.class);
    view2131755344 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totalIncomePieView = Utils.findRequiredViewAsType(source, R.id.totalIncome_pieView, "field 'totalIncomePieView'", PercentPieView.class);
    target.totalIncomeAllMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalIncome_allMoneyTv, "field 'totalIncomeAllMoneyTv'", TextView.class);
    target.totalIncomeFenRunMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalIncome_fenRunMoneyTv, "field 'totalIncomeFenRunMoneyTv'", TextView.class);
    target.totalIncomeFenYongMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalIncome_fenYongMoneyTv, "field 'totalIncomeFenYongMoneyTv'", TextView.class);
    target.totalIncomeRegisterMoneyTv = Utils.findRequiredViewAsType(source, R.id.totalIncome_registerMoneyTv, "field 'totalIncomeRegisterMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.totalIncome_drawMoneyTv, "field 'totalIncomeDrawMoneyTv' and method 'onClick'");
    target.totalIncomeDrawMoneyTv = Utils.castView(view, R.id.totalIncome_drawMoneyTv, "field 'totalIncomeDrawMoneyTv'", TextView.class);
    view2131755350 = view;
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
    TotalIncomeActivity target = this.target;
    // A second call to unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalIncomeBackImg = null;
    target.totalIncomePieView = null;
    target.totalIncomeAllMoneyTv = null;
    target.totalIncomeFenRunMoneyTv = null;
    target.totalIncomeFenYongMoneyTv = null;
    target.totalIncomeRegisterMoneyTv = null;
    target.totalIncomeDrawMoneyTv = null;

    // Listeners are detached so the views no longer hold or call into the activity.
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
  }
}
