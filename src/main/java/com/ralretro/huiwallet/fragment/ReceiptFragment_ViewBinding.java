/*
 * Wires ReceiptFragment to its layout through ButterKnife: the constructor finds eighteen
 * clickable views plus one amount text view, stores seventeen of the clickables and the text view
 * on the fragment, and sends every click to the fragment's one onClick, so that method has to
 * switch on the clicked view's id. The clickables are a keypad of digits 0 to 9, point, delete, d0
 * and sure, plus the bill, unionPay, qrCode and news views. unbind releases all of it once;
 * calling it again throws.
 */
package com.ralretro.huiwallet.fragment;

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

public class ReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private ReceiptFragment target;

  /**
   * One field per clickable view, so unbind can clear listeners without going through the
   * fragment; receiptNewsView is the only one with no matching fragment field.
   */
  private View receiptNewsView;

  private View receiptBillTvView;

  private View receiptUnionPayTvView;

  private View receiptQrCodeTvView;

  private View receiptMoney1View;

  private View receiptMoney2View;

  private View receiptMoney3View;

  private View receiptMoney4View;

  private View receiptMoney5View;

  private View receiptMoney6View;

  private View receiptMoney7View;

  private View receiptMoney8View;

  private View receiptMoney9View;

  private View receiptMoneyD0View;

  private View receiptMoney0View;

  private View receiptMoneyPointView;

  private View receiptMoneyDeletView;

  private View receiptMoneySureView;

  /**
   * Must run on the main thread, since it sets listeners on views.
   */
  @UiThread
  public ReceiptFragment_ViewBinding(final ReceiptFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws from findRequiredView with the quoted field and method names in the
    // message, so a layout change that drops a keypad view fails when the fragment's view is
    // bound.
    view = Utils.findRequiredView(source, R.id.receipt_billTv, "field 'receiptBillTv' and method 'onClick'");
    target.receiptBillTv = Utils.castView(view, R.id.receipt_billTv, "field 'receiptBillTv'", TextView.class);
    receiptBillTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view is found as a plain View and castView then checks it against ImageView; despite the
    // Tv suffix in the names, the layout must supply an image view here or binding fails.
    view = Utils.findRequiredView(source, R.id.receipt_unionPayTv, "field 'receiptUnionPayTv' and method 'onClick'");
    target.receiptUnionPayTv = Utils.castView(view, R.id.receipt_unionPayTv, "field 'receiptUnionPayTv'", ImageView.class);
    receiptUnionPayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same image-view requirement as the unionPay view above.
    view = Utils.findRequiredView(source, R.id.receipt_qrCodeTv, "field 'receiptQrCodeTv' and method 'onClick'");
    target.receiptQrCodeTv = Utils.castView(view, R.id.receipt_qrCodeTv, "field 'receiptQrCodeTv'", ImageView.class);
    receiptQrCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Digit keys 1 to 9, then point and 0, get identical listeners; they differ only by id, which
    // onClick uses to know which key was pressed.
    view = Utils.findRequiredView(source, R.id.receipt_money_1, "field 'receiptMoney1' and method 'onClick'");
    target.receiptMoney1 = Utils.castView(view, R.id.receipt_money_1, "field 'receiptMoney1'", TextView.class);
    receiptMoney1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_2, "field 'receiptMoney2' and method 'onClick'");
    target.receiptMoney2 = Utils.castView(view, R.id.receipt_money_2, "field 'receiptMoney2'", TextView.class);
    receiptMoney2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_3, "field 'receiptMoney3' and method 'onClick'");
    target.receiptMoney3 = Utils.castView(view, R.id.receipt_money_3, "field 'receiptMoney3'", TextView.class);
    receiptMoney3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_4, "field 'receiptMoney4' and method 'onClick'");
    target.receiptMoney4 = Utils.castView(view, R.id.receipt_money_4, "field 'receiptMoney4'", TextView.class);
    receiptMoney4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_5, "field 'receiptMoney5' and method 'onClick'");
    target.receiptMoney5 = Utils.castView(view, R.id.receipt_money_5, "field 'receiptMoney5'", TextView.class);
    receiptMoney5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_6, "field 'receiptMoney6' and method 'onClick'");
    target.receiptMoney6 = Utils.castView(view, R.id.receipt_money_6, "field 'receiptMoney6'", TextView.class);
    receiptMoney6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_7, "field 'receiptMoney7' and method 'onClick'");
    target.receiptMoney7 = Utils.castView(view, R.id.receipt_money_7, "field 'receiptMoney7'", TextView.class);
    receiptMoney7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_8, "field 'receiptMoney8' and method 'onClick'");
    target.receiptMoney8 = Utils.castView(view, R.id.receipt_money_8, "field 'receiptMoney8'", TextView.class);
    receiptMoney8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_9, "field 'receiptMoney9' and method 'onClick'");
    target.receiptMoney9 = Utils.castView(view, R.id.receipt_money_9, "field 'receiptMoney9'", TextView.class);
    receiptMoney9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The point key is bound between 9 and 0, but the order has no effect: each lookup and
    // listener stands alone.
    view = Utils.findRequiredView(source, R.id.receipt_money_point, "field 'receiptMoneyPoint' and method 'onClick'");
    target.receiptMoneyPoint = Utils.castView(view, R.id.receipt_money_point, "field 'receiptMoneyPoint'", TextView.class);
    receiptMoneyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_money_0, "field 'receiptMoney0' and method 'onClick'");
    target.receiptMoney0 = Utils.castView(view, R.id.receipt_money_0, "field 'receiptMoney0'", TextView.class);
    receiptMoney0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView requires a LinearLayout here, unlike the TextView digit keys; changing this key's
    // view type in the layout breaks binding.
    view = Utils.findRequiredView(source, R.id.receipt_money_delet, "field 'receiptMoneyDelet' and method 'onClick'");
    target.receiptMoneyDelet = Utils.castView(view, R.id.receipt_money_delet, "field 'receiptMoneyDelet'", LinearLayout.class);
    receiptMoneyDeletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // d0 is bound after delete, yet unbind clears it before 0; the two orders need not match.
    view = Utils.findRequiredView(source, R.id.receipt_money_d0, "field 'receiptMoneyD0' and method 'onClick'");
    target.receiptMoneyD0 = Utils.castView(view, R.id.receipt_money_d0, "field 'receiptMoneyD0'", TextView.class);
    receiptMoneyD0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // sure is also a LinearLayout and, like every key, routes to the shared onClick rather than
    // its own method.
    view = Utils.findRequiredView(source, R.id.receipt_money_sure, "field 'receiptMoneySure' and method 'onClick'");
    target.receiptMoneySure = Utils.castView(view, R.id.receipt_money_sure, "field 'receiptMoneySure'", LinearLayout.class);
    receiptMoneySureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount display has no listener, so it is found and cast in one step; the field
    // receipt_money_tv and the id receipt_MoneyTv are spelled differently and are matched
    // separately, the field on the fragment and the id in the layout.
    target.receipt_money_tv = Utils.findRequiredViewAsType(source, R.id.receipt_MoneyTv, "field 'receipt_money_tv'", TextView.class);
    // receipt_news binds only a method, so the view is held just in receiptNewsView and nothing is
    // set on the fragment.
    view = Utils.findRequiredView(source, R.id.receipt_news, "method 'onClick'");
    receiptNewsView = view;
    // Each anonymous listener captures the fragment through the final target parameter, which is
    // why unbind has to detach them.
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
    ReceiptFragment target = this.target;
    // A second unbind throws here because the first set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected once the fragment drops its
    // view; any use of these fields after unbind sees null.
    target.receiptBillTv = null;
    target.receiptUnionPayTv = null;
    target.receiptQrCodeTv = null;
    target.receiptMoney1 = null;
    target.receiptMoney2 = null;
    target.receiptMoney3 = null;
    target.receiptMoney4 = null;
    target.receiptMoney5 = null;
    target.receiptMoney6 = null;
    target.receiptMoney7 = null;
    target.receiptMoney8 = null;
    target.receiptMoney9 = null;
    target.receiptMoneyPoint = null;
    target.receiptMoney0 = null;
    target.receiptMoneyDelet = null;
    target.receiptMoneyD0 = null;
    target.receiptMoneySure = null;
    target.receipt_money_tv = null;

    // Listeners are cleared before the views are dropped so the views stop holding the fragment
    // through the captured target.
    receiptNewsView.setOnClickListener(null);
    receiptNewsView = null;
    receiptBillTvView.setOnClickListener(null);
    receiptBillTvView = null;
    receiptUnionPayTvView.setOnClickListener(null);
    receiptUnionPayTvView = null;
    receiptQrCodeTvView.setOnClickListener(null);
    receiptQrCodeTvView = null;
    receiptMoney1View.setOnClickListener(null);
    receiptMoney1View = null;
    receiptMoney2View.setOnClickListener(null);
    receiptMoney2View = null;
    receiptMoney3View.setOnClickListener(null);
    receiptMoney3View = null;
    receiptMoney4View.setOnClickListener(null);
    receiptMoney4View = null;
    receiptMoney5View.setOnClickListener(null);
    receiptMoney5View = null;
    receiptMoney6View.setOnClickListener(null);
    receiptMoney6View = null;
    receiptMoney7View.setOnClickListener(null);
    receiptMoney7View = null;
    receiptMoney8View.setOnClickListener(null);
    receiptMoney8View = null;
    receiptMoney9View.setOnClickListener(null);
    receiptMoney9View = null;
    receiptMoneyD0View.setOnClickListener(null);
    receiptMoneyD0View = null;
    receiptMoney0View.setOnClickListener(null);
    receiptMoney0View = null;
    receiptMoneyPointView.setOnClickListener(null);
    receiptMoneyPointView = null;
    receiptMoneyDeletView.setOnClickListener(null);
    receiptMoneyDeletView = null;
    receiptMoneySureView.setOnClickListener(null);
    // After this every view field is null, so this binding cannot be reused; a new view needs a
    // new binding.
    receiptMoneySureView = null;
  }
}
