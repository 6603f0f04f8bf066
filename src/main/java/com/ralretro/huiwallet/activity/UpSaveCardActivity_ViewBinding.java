/*
 * Binds the card-change screen's text and edit fields into UpSaveCardActivity and routes clicks on
 * the save view to its onClick. That view has a listener but no field, so configView holds it only
 * so that unbind can detach the listener. Lookup failures surface in the constructor, and unbind
 * clears every bound field and may run only once.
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

public class UpSaveCardActivity_ViewBinding implements Unbinder {
  private UpSaveCardActivity target;

  private View configView;

  @UiThread
  public UpSaveCardActivity_ViewBinding(UpSaveCardActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpSaveCardActivity_ViewBinding(final UpSaveCardActivity target, View source) {
    this.target = target;

    View view;
    target.mUpSaveCardNameTv = Utils.findRequiredViewAsType(source, R.id.upSaveCard_nameTv, "field 'mUpSaveCardNameTv'", TextView.class);
    target.mUpSaveCardIdCardNumTv = Utils.findRequiredViewAsType(source, R.id.upSaveCard_idCardNumTv, "field 'mUpSaveCardIdCardNumTv'", TextView.class);
    target.mUpSaveCardNumEt = Utils.findRequiredViewAsType(source, R.id.upSaveCard_numEt, "field 'mUpSaveCardNumEt'", EditText.class);
    target.mUpSaveCardBankNameEt = Utils.findRequiredViewAsType(source, R.id.upSaveCard_bankNameEt, "field 'mUpSaveCardBankNameEt'", TextView.class);
    target.mUpSaveCardPhoneEt = Utils.findRequiredViewAsType(source, R.id.upSaveCard_phoneEt, "field 'mUpSaveCardPhoneEt'", EditText.class);
    // Looked up only for its click handler; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.upSaveCard_configTv, "method 'onClick'");
    configView = view;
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
    UpSaveCardActivity target = this.target;
    // target is nulled next, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpSaveCardNameTv = null;
    target.mUpSaveCardIdCardNumTv = null;
    target.mUpSaveCardNumEt = null;
    target.mUpSaveCardBankNameEt = null;
    target.mUpSaveCardPhoneEt = null;

    configView.setOnClickListener(null);
    configView = null;
  }
}
