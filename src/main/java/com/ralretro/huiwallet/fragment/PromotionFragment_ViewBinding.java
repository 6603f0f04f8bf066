/*
 * Connects PromotionFragment to its layout through ButterKnife: the constructor looks up five
 * required text views by id, stores each on the fragment and gives each a debouncing listener that
 * forwards to the fragment's single onClick, which must tell the buttons apart by the view it
 * receives. unbind undoes all of this and may run once per binding; a second call throws. The
 * fragment's view fields are only set between construction and unbind.
 */
package com.ralretro.huiwallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class PromotionFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a repeated unbind is detected.
   */
  private PromotionFragment target;

  /**
   * Each clickable view is kept here as well as on the fragment, so unbind can detach its listener
   * after the fragment's reference is nulled.
   */
  private View promotionQrCodeTvView;

  private View promotionMaterialTvView;

  private View promotionRegisterTvView;

  private View promotionShareTvView;

  private View promotionParentTvView;

  @UiThread
  public PromotionFragment_ViewBinding(final PromotionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in the
    // message, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.promotion_qrCodeTv, "field 'promotionQrCodeTv' and method 'onClick'");
    target.promotionQrCodeTv = Utils.castView(view, R.id.promotion_qrCodeTv, "field 'promotionQrCodeTv'", TextView.class);
    promotionQrCodeTvView = view;
    // The debouncing listener ignores clicks that follow another debounced click before the main
    // thread resets it, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_materialTv, "field 'promotionMaterialTv' and method 'onClick'");
    target.promotionMaterialTv = Utils.castView(view, R.id.promotion_materialTv, "field 'promotionMaterialTv'", TextView.class);
    promotionMaterialTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_registerTv, "field 'promotionRegisterTv' and method 'onClick'");
    target.promotionRegisterTv = Utils.castView(view, R.id.promotion_registerTv, "field 'promotionRegisterTv'", TextView.class);
    promotionRegisterTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_shareTv, "field 'promotionShareTv' and method 'onClick'");
    target.promotionShareTv = Utils.castView(view, R.id.promotion_shareTv, "field 'promotionShareTv'", TextView.class);
    promotionShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_parentTv, "field 'promotionParentTv' and method 'onClick'");
    target.promotionParentTv = Utils.castView(view, R.id.promotion_parentTv, "field 'promotionParentTv'", TextView.class);
    promotionParentTvView = view;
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
    PromotionFragment target = this.target;
    // this.target is nulled just below, so any later call trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.promotionQrCodeTv = null;
    target.promotionMaterialTv = null;
    target.promotionRegisterTv = null;
    target.promotionShareTv = null;
    target.promotionParentTv = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    promotionQrCodeTvView.setOnClickListener(null);
    promotionQrCodeTvView = null;
    promotionMaterialTvView.setOnClickListener(null);
    promotionMaterialTvView = null;
    promotionRegisterTvView.setOnClickListener(null);
    promotionRegisterTvView = null;
    promotionShareTvView.setOnClickListener(null);
    promotionShareTvView = null;
    promotionParentTvView.setOnClickListener(null);
    promotionParentTvView = null;
  }
}
