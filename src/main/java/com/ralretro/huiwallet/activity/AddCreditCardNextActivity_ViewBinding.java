/*
 * Connects AddCreditCardNextActivity's layout to its fields and to its single click handler
 * onViewClicked(View). The constructor finds each view under the given root, assigns it to the
 * activity, and attaches forwarding listeners to eight views. It also keeps those eight views so
 * unbind can detach the listeners. unbind nulls every activity field, clears the listeners, and
 * throws if it is called again.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class AddCreditCardNextActivity_ViewBinding implements Unbinder {
  private AddCreditCardNextActivity target;

  /**
   * The binding keeps these eight views only so that unbind can remove their listeners after the
   * activity fields are already null.
   */
  private View creditBackView;

  private View codeDescriptionView;

  private View cardValidityDialogView;

  private View cardValidityInfoView;

  private View creditBillDayView;

  private View cardLastRepaymentView;

  private View cardRemindView;

  private View addCreditNextView;

  @UiThread
  public AddCreditCardNextActivity_ViewBinding(AddCreditCardNextActivity target) {
    // The window decor view is the lookup root, which only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCreditCardNextActivity_ViewBinding(final AddCreditCardNextActivity target, View source) {
    this.target = target;

    View view;
    // Here the CVV view is requested as a TextView. The type check in findRequiredViewAsType
    // throws if the layout's view is not one.
    target.mAddCreditCvv = Utils.findRequiredViewAsType(source, R.id.add_credit_cvv, "field 'mAddCreditCvv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.credit_bill_day, "field 'mCreditBillDay' and method 'onViewClicked'");
    target.mCreditBillDay = Utils.castView(view, R.id.credit_bill_day, "field 'mCreditBillDay'", TextView.class);
    creditBillDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reminder Switch is bound only as a field. This binding attaches no listener to it, so
    // onViewClicked never sees it.
    target.mAddCreditRemind = Utils.findRequiredViewAsType(source, R.id.add_credit_remind, "field 'mAddCreditRemind'", Switch.class);
    target.mRecordingYear = Utils.findRequiredViewAsType(source, R.id.recording_year, "field 'mRecordingYear'", TextView.class);
    target.mRecordingMonth = Utils.findRequiredViewAsType(source, R.id.recording_month, "field 'mRecordingMonth'", TextView.class);
    // The reminder day text is a field only. Clicks are taken by the surrounding card_remind
    // layout bound further down.
    target.mCardRemindDay = Utils.findRequiredViewAsType(source, R.id.card_remind_day, "field 'mCardRemindDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_last_repayment, "field 'mCardLastRepayment' and method 'onViewClicked'");
    target.mCardLastRepayment = Utils.castView(view, R.id.card_last_repayment, "field 'mCardLastRepayment'", TextView.class);
    cardLastRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_validity_info, "field 'mCardValidityInfo' and method 'onViewClicked'");
    target.mCardValidityInfo = Utils.castView(view, R.id.card_validity_info, "field 'mCardValidityInfo'", TextView.class);
    cardValidityInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is both an activity field and a click target: one lookup feeds castView and
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.add_credit_next, "field 'mAddCreditNext' and method 'onViewClicked'");
    target.mAddCreditNext = Utils.castView(view, R.id.add_credit_next, "field 'mAddCreditNext'", TextView.class);
    addCreditNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_remind, "field 'mCardRemind' and method 'onViewClicked'");
    // card_remind is cast to LinearLayout. The whole row is the click target, and the activity
    // also keeps it as a field.
    target.mCardRemind = Utils.castView(view, R.id.card_remind, "field 'mCardRemind'", LinearLayout.class);
    cardRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, code description and validity dialog views are bound for clicks only, without
    // activity fields.
    view = Utils.findRequiredView(source, R.id.credit_back, "method 'onViewClicked'");
    creditBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked, which must branch on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_description, "method 'onViewClicked'");
    codeDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_validity_dialog, "method 'onViewClicked'");
    cardValidityDialogView = view;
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
    AddCreditCardNextActivity target = this.target;
    // Throwing on a null target makes a double unbind fail loudly instead of touching views a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled before the listeners are removed, which is why the binding
    // holds its own view references.
    target.mAddCreditCvv = null;
    target.mCreditBillDay = null;
    target.mAddCreditRemind = null;
    target.mRecordingYear = null;
    target.mRecordingMonth = null;
    target.mCardRemindDay = null;
    target.mCardLastRepayment = null;
    target.mCardValidityInfo = null;
    target.mAddCreditNext = null;
    target.mCardRemind = null;

    // Removing each listener drops its reference to the activity.
    creditBackView.setOnClickListener(null);
    creditBackView = null;
    codeDescriptionView.setOnClickListener(null);
    codeDescriptionView = null;
    cardValidityDialogView.setOnClickListener(null);
    cardValidityDialogView = null;
    cardValidityInfoView.setOnClickListener(null);
    cardValidityInfoView = null;
    creditBillDayView.setOnClickListener(null);
    creditBillDayView = null;
    cardLastRepaymentView.setOnClickListener(null);
    cardLastRepaymentView = null;
    cardRemindView.setOnClickListener(null);
    cardRemindView = null;
    addCreditNextView.setOnClickListener(null);
    addCreditNextView = null;
  }
}
