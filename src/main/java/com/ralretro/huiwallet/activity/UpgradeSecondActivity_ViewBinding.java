/*
 * Butter Knife binding for UpgradeSecondActivity. It stores a back image, two text views and a
 * linear layout in the activity's fields. Clicks on the back image and the layout go to the
 * activity's onClick. Those two views are also kept in this binder, so unbind() can detach their
 * listeners after the activity fields are nulled. The constructor throws if any id is missing or a
 * view has another type. unbind() throws on a repeated call.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class UpgradeSecondActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  private UpgradeSecondActivity target;

  private View ivBackView;

  private View upgradeSecondLlView;

  @UiThread
  public UpgradeSecondActivity_ViewBinding(UpgradeSecondActivity target) {
    // The decor view is the search root, so this needs the content view to be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeSecondActivity_ViewBinding(final UpgradeSecondActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced: a quick double tap reaches onClick once. Both listeners call the same onClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and amount text views only display data, so they get no listener.
    target.upgradeSecondTitle = Utils.findRequiredViewAsType(source, R.id.upgrade_second_title, "field 'upgradeSecondTitle'", TextView.class);
    target.upgradeSecondMoney = Utils.findRequiredViewAsType(source, R.id.upgrade_second_money, "field 'upgradeSecondMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_second_ll, "field 'upgradeSecondLl' and method 'onClick'");
    target.upgradeSecondLl = Utils.castView(view, R.id.upgrade_second_ll, "field 'upgradeSecondLl'", LinearLayout.class);
    upgradeSecondLlView = view;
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
    UpgradeSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.upgradeSecondTitle = null;
    target.upgradeSecondMoney = null;
    target.upgradeSecondLl = null;

    // Detached through the saved views because the activity fields are already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    upgradeSecondLlView.setOnClickListener(null);
    upgradeSecondLlView = null;
  }
}
