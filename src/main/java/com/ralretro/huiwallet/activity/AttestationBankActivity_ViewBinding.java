/*
 * Binds AttestationBankActivity's annotated fields to views found by id under a root view, and
 * routes taps on the confirm view to the activity's onClick through a debouncing listener. unbind
 * clears every bound field and the listener, and may be called only once.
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

public class AttestationBankActivity_ViewBinding implements Unbinder {
  private AttestationBankActivity target;

  private View configTvView;

  @UiThread
  public AttestationBankActivity_ViewBinding(AttestationBankActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationBankActivity_ViewBinding(final AttestationBankActivity target, View source) {
    this.target = target;

    target.mAttestationBankNameEt = Utils.findRequiredViewAsType(source, R.id.attestationBank_nameEt, "field 'mAttestationBankNameEt'", TextView.class);
    target.mAttestationBankIdCardNumEt = Utils.findRequiredViewAsType(source, R.id.attestationBank_idCardNumEt, "field 'mAttestationBankIdCardNumEt'", TextView.class);
    target.mAttestationBankNumEt = Utils.findRequiredViewAsType(source, R.id.attestationBank_numEt, "field 'mAttestationBankNumEt'", EditText.class);
    target.mAttestationBankPhoneEt = Utils.findRequiredViewAsType(source, R.id.attestationBank_phoneEt, "field 'mAttestationBankPhoneEt'", EditText.class);
    View view;
    // The confirm view is looked up once and used both for the field and the click listener; it is
    // kept so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.attestationBank_configTv, "field 'mAttestationBankConfigTv' and method 'onClick'");
    target.mAttestationBankConfigTv = Utils.castView(view, R.id.attestationBank_configTv, "field 'mAttestationBankConfigTv'", TextView.class);
    configTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to target.onClick.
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
    AttestationBankActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAttestationBankNameEt = null;
    target.mAttestationBankIdCardNumEt = null;
    target.mAttestationBankNumEt = null;
    target.mAttestationBankPhoneEt = null;
    target.mAttestationBankConfigTv = null;

    // Removing the listener drops the reference it holds to the activity.
    configTvView.setOnClickListener(null);
    configTvView = null;
  }
}
