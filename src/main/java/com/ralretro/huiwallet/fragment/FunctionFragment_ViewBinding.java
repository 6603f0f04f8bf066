/*
 * Connects FunctionFragment to its layout. It finds each view by id and stores it in the matching
 * field, then gives the three clickable views debounced listeners that forward to onViewClicked.
 * unbind reverses all of this once.
 */
package com.ralretro.huiwallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class FunctionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which marks the bindings as cleared.
   */
  private FunctionFragment target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131755456;

  private View view2131755459;

  private View view2131755455;

  @UiThread
  public FunctionFragment_ViewBinding(final FunctionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a mismatched layout fails
    // at binding time.
    view = Utils.findRequiredView(source, R.id.function_repayment_list, "field 'mRepaymentPlan' and method 'onViewClicked'");
    target.mRepaymentPlan = Utils.castView(view, R.id.function_repayment_list, "field 'mRepaymentPlan'", TextView.class);
    view2131755456 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.function_repayment, "field 'mRepayment' and method 'onViewClicked'");
    target.mRepayment = Utils.castView(view, R.id.function_repayment, "field 'mRepayment'", ImageView.class);
    view2131755459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFunctionLlconver = Utils.findRequiredViewAsType(source, R.id.function_llconver, "field 'mFunctionLlconver'", LinearLayout.class);
    target.mFunctionScroll = Utils.findRequiredViewAsType(source, R.id.function_scroll, "field 'mFunctionScroll'", HorizontalScrollView.class);
    target.mFunctionRecy = Utils.findRequiredViewAsType(source, R.id.function_recy, "field 'mFunctionRecy'", RecyclerView.class);
    target.mScrollFunction = Utils.findRequiredViewAsType(source, R.id.scroll_function, "field 'mScrollFunction'", ScrollView.class);
    target.mFunctionRefresh = Utils.findRequiredViewAsType(source, R.id.function_refresh, "field 'mFunctionRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.function_message, "field 'mFunctionMessage' and method 'onViewClicked'");
    target.mFunctionMessage = Utils.castView(view, R.id.function_message, "field 'mFunctionMessage'", ImageView.class);
    view2131755455 = view;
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
    FunctionFragment target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepaymentPlan = null;
    target.mRepayment = null;
    target.mFunctionLlconver = null;
    target.mFunctionScroll = null;
    target.mFunctionRecy = null;
    target.mScrollFunction = null;
    target.mFunctionRefresh = null;
    target.mFunctionMessage = null;

    // Detaching the listeners drops their references to the fragment.
    view2131755456.setOnClickListener(null);
    view2131755456 = null;
    view2131755459.setOnClickListener(null);
    view2131755459 = null;
    view2131755455.setOnClickListener(null);
    view2131755455 = null;
  }
}
