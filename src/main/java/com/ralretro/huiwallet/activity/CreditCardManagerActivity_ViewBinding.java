/*
 * Looks up CreditCardManagerActivity's list, add-card button, refresh layout and error view in the
 * given root and stores them in its fields. It also forwards add-button clicks to onViewClicked.
 * Lookups throw when an id is missing, so the content view must already be set. unbind releases
 * everything once.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.view.ErrorHintView;

public class CreditCardManagerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind call is detected.
   */
  private CreditCardManagerActivity target;

  /**
   * Only the add button has a listener, so only its View is kept for unbind.
   */
  private View addCreditCardView;

  @UiThread
  public CreditCardManagerActivity_ViewBinding(CreditCardManagerActivity target) {
    // Uses the decor view as the root, covering every view in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardManagerActivity_ViewBinding(final CreditCardManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mCreditManagerRecy = Utils.findRequiredViewAsType(source, R.id.credit_manager_recy, "field 'mCreditManagerRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_credit_card, "field 'mAddCreditCard' and method 'onViewClicked'");
    target.mAddCreditCard = Utils.castView(view, R.id.add_credit_card, "field 'mAddCreditCard'", TextView.class);
    addCreditCardView = view;
    // Debounced clicks are passed to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCreditCardRefresh = Utils.findRequiredViewAsType(source, R.id.credit_card_refresh, "field 'mCreditCardRefresh'", SwipeRefreshLayout.class);
    // ErrorHintView is a project view type; castView fails if the found view is some other class.
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'mErrorView'", ErrorHintView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardManagerActivity target = this.target;
    // Throws on a repeated call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditManagerRecy = null;
    target.mAddCreditCard = null;
    target.mCreditCardRefresh = null;
    target.mErrorView = null;

    // The listener is cleared through the saved View because the target field was nulled above.
    addCreditCardView.setOnClickListener(null);
    addCreditCardView = null;
  }
}
