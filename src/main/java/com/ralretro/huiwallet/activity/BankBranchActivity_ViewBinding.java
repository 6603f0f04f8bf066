/*
 * Connects BankBranchActivity's list, search field and search button to views in its layout, sends
 * clicks on the button to onClick through a debouncing listener, and clears it all in unbind.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class BankBranchActivity_ViewBinding implements Unbinder {
  private BankBranchActivity target;

  /**
   * The search button view, kept so unbind can remove its listener.
   */
  private View view2131755220;

  @UiThread
  public BankBranchActivity_ViewBinding(BankBranchActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankBranchActivity_ViewBinding(final BankBranchActivity target, View source) {
    this.target = target;

    View view;
    target.bankBranchRc = Utils.findRequiredViewAsType(source, R.id.bankBranch_rc, "field 'bankBranchRc'", RecyclerView.class);
    target.bankBranchEt = Utils.findRequiredViewAsType(source, R.id.bankBranch_et, "field 'bankBranchEt'", EditText.class);
    // One lookup serves both the search button field and its click handler.
    view = Utils.findRequiredView(source, R.id.bankBranch_searchTv, "field 'bankBranchSearchTv' and method 'onClick'");
    target.bankBranchSearchTv = Utils.castView(view, R.id.bankBranch_searchTv, "field 'bankBranchSearchTv'", TextView.class);
    view2131755220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankBranchActivity target = this.target;
    // A second unbind throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankBranchRc = null;
    target.bankBranchEt = null;
    target.bankBranchSearchTv = null;

    view2131755220.setOnClickListener(null);
    view2131755220 = null;
  }
}
