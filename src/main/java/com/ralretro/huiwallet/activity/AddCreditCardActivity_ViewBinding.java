/*
 * Connects AddCreditCardActivity's layout to its fields and its click handler. The constructor
 * looks up each view by id under a root view and stores it in the matching activity field. For
 * clickable views it attaches a listener that forwards to onViewClicked(View). The binding keeps
 * its own references to the ten clickable views so that unbind can detach them later. unbind may
 * run only once; afterwards the activity's view fields are null and clicks no longer reach it.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class AddCreditCardActivity_ViewBinding implements Unbinder {
  private AddCreditCardActivity target;

  /**
   * These view references exist only so unbind can remove click listeners. They are separate from
   * the activity fields because unbind nulls those fields before it detaches the listeners, and
   * several clickable views have no activity field at all.
   */
  private View creditBackView;

  private View creditCommitView;

  private View codeDescriptionView;

  private View cardValidityDialogView;

  private View cardValidityInfoView;

  private View creditBillDayView;

  private View cardLastRepaymentView;

  private View cardReservedPhoneView;

  private View addCreditClearView;

  private View addCreditCheckcodeView;

  @UiThread
  public AddCreditCardActivity_ViewBinding(AddCreditCardActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must already have set its
    // content view, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCreditCardActivity_ViewBinding(final AddCreditCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description text, if the id
    // is missing from the layout or the view is not the requested class.
    target.mAddCreditName = Utils.findRequiredViewAsType(source, R.id.add_credit_name, "field 'mAddCreditName'", EditText.class);
    target.mAddCreditIdcard = Utils.findRequiredViewAsType(source, R.id.add_credit_idcard, "field 'mAddCreditIdcard'", EditText.class);
    target.mAddCreditBankNumber = Utils.findRequiredViewAsType(source, R.id.add_credit_bankNumber, "field 'mAddCreditBankNumber'", EditText.class);
    target.mAddCreditBank = Utils.findRequiredViewAsType(source, R.id.add_credit_bank, "field 'mAddCreditBank'", TextView.class);
    // A view that is both a field and a click target is looked up once with findRequiredView and
    // then cast with castView. The same object therefore serves as the field and as the listener
    // host.
    view = Utils.findRequiredView(source, R.id.card_validity_info, "field 'mCardValidityInfo' and method 'onViewClicked'");
    target.mCardValidityInfo = Utils.castView(view, R.id.card_validity_info, "field 'mCardValidityInfo'", TextView.class);
    cardValidityInfoView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the main thread
    // re-enables it, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target in this class forwards to the same onViewClicked, so the activity
        // must tell the views apart by id. Adding a clickable view means adding a case there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_bill_day, "field 'mCreditBillDay' and method 'onViewClicked'");
    target.mCreditBillDay = Utils.castView(view, R.id.credit_bill_day, "field 'mCreditBillDay'", TextView.class);
    creditBillDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_last_repayment, "field 'mCardLastRepayment' and method 'onViewClicked'");
    target.mCardLastRepayment = Utils.castView(view, R.id.card_last_repayment, "field 'mCardLastRepayment'", TextView.class);
    cardLastRepaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddCreditPhone = Utils.findRequiredViewAsType(source, R.id.add_credit_phone, "field 'mAddCreditPhone'", EditText.class);
    target.mAddCreditSmscode = Utils.findRequiredViewAsType(source, R.id.add_credit_smscode, "field 'mAddCreditSmscode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_credit_checkcode, "field 'mCheckcode' and method 'onViewClicked'");
    target.mCheckcode = Utils.castView(view, R.id.add_credit_checkcode, "field 'mCheckcode'", TextView.class);
    addCreditCheckcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddCreditCvv = Utils.findRequiredViewAsType(source, R.id.add_credit_cvv, "field 'mAddCreditCvv'", EditText.class);
    target.mRecordingYear = Utils.findRequiredViewAsType(source, R.id.recording_year, "field 'mRecordingYear'", TextView.class);
    target.mRecordingMonth = Utils.findRequiredViewAsType(source, R.id.recording_month, "field 'mRecordingMonth'", TextView.class);
    // The back, commit, code description, validity dialog, reserved phone and clear views are
    // bound only for clicks, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.credit_back, "method 'onViewClicked'");
    creditBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_commit, "method 'onViewClicked'");
    creditCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.card_reserved_phone, "method 'onViewClicked'");
    cardReservedPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_credit_clear, "method 'onViewClicked'");
    addCreditClearView = view;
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
    AddCreditCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so even a partial unbind counts as done.
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the views are gone.
    target.mAddCreditName = null;
    target.mAddCreditIdcard = null;
    target.mAddCreditBankNumber = null;
    target.mAddCreditBank = null;
    target.mCardValidityInfo = null;
    target.mCreditBillDay = null;
    target.mCardLastRepayment = null;
    target.mAddCreditPhone = null;
    target.mAddCreditSmscode = null;
    target.mCheckcode = null;
    target.mAddCreditCvv = null;
    target.mRecordingYear = null;
    target.mRecordingMonth = null;

    // Each listener closes over the activity, so removing it stops a view from keeping the
    // activity reachable after unbind.
    creditBackView.setOnClickListener(null);
    creditBackView = null;
    creditCommitView.setOnClickListener(null);
    creditCommitView = null;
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
    cardReservedPhoneView.setOnClickListener(null);
    cardReservedPhoneView = null;
    addCreditClearView.setOnClickListener(null);
    addCreditClearView = null;
    addCreditCheckcodeView.setOnClickListener(null);
    addCreditCheckcodeView = null;
  }
}
