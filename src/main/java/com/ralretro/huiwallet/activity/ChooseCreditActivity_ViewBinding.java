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
 * Binds ChooseCreditActivity's list to its field and sends clicks on the back icon and the add
 * control to its onViewClicked. Those two controls have no fields in the activity, so their views
 * are kept here only so unbind can remove the listeners. unbind clears the list field and the
 * listeners, and it throws if called twice.
 */
public class ChooseCreditActivity_ViewBinding implements Unbinder {
  private ChooseCreditActivity target;

  private View ivBackView;

  private View chooseCreditAddView;

  @UiThread
  public ChooseCreditActivity_ViewBinding(ChooseCreditActivity target) {
    // Uses the window's decor view as the root, which needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCreditActivity_ViewBinding(final ChooseCreditActivity target, View source) {
    this.target = target;

    View view;
    target.mChooseCreditRecy = Utils.findRequiredViewAsType(source, R.id.choose_credit_recy, "field 'mChooseCreditRecy'", RecyclerView.class);
    // Looked up only to attach a click listener, so the description names the method alone and
    // nothing is cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the back icon, so onViewClicked must tell the two apart by the id of the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.choose_credit_add, "method 'onViewClicked'");
    chooseCreditAddView = view;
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
    ChooseCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseCreditRecy = null;

    // Clears listeners so they no longer keep the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    chooseCreditAddView.setOnClickListener(null);
    chooseCreditAddView = null;
  }
}
