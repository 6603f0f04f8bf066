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

/**
 * Binds CodeScanning's image and money views to its fields and sends clicks on the money view, the
 * image and the hint to its onViewClicked. The money and image ids are each looked up twice: once
 * typed for the field and once untyped for the listener. Both lookups search the same root for the
 * same id. The view2131755233, view2131755235 and view2131755236 fields keep the clicked views for
 * unbind, which clears fields and listeners and throws on a second call.
 */
public class CodeScanning_ViewBinding implements Unbinder {
  private CodeScanning target;

  /**
   * Holds the view found for code_scanning_money so unbind can remove its listener.
   */
  private View view2131755233;

  /**
   * Holds the view found for code_scanning_img for the same reason.
   */
  private View view2131755235;

  /**
   * Holds the code_scanning_hint view, which is clickable but has no field in the activity.
   */
  private View view2131755236;

  @UiThread
  public CodeScanning_ViewBinding(CodeScanning target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeScanning_ViewBinding(final CodeScanning target, View source) {
    this.target = target;

    View view;
    target.mCodeScanningImg = Utils.findRequiredViewAsType(source, R.id.code_scanning_img, "field 'mCodeScanningImg'", ImageView.class);
    // Bound as a TextView here and given its listener below, so a missing id or a wrong type fails
    // on this line first.
    target.mCodeScanningMoney = Utils.findRequiredViewAsType(source, R.id.code_scanning_money, "field 'mCodeScanningMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_scanning_money, "method 'onViewClicked'");
    view2131755233 = view;
    // All three listeners call the same onViewClicked, so the activity distinguishes them by the
    // passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_scanning_img, "method 'onViewClicked'");
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_scanning_hint, "method 'onViewClicked'");
    view2131755236 = view;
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
    CodeScanning target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeScanningImg = null;
    target.mCodeScanningMoney = null;

    view2131755233.setOnClickListener(null);
    view2131755233 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
    view2131755236.setOnClickListener(null);
    view2131755236 = null;
  }
}
