/*
 * Butter Knife binding for AttestationSucActivity: the constructor fills the activity's bound view
 * fields from a view tree and routes taps on the card row to onClick. unbind clears those fields
 * and the listener. The one-argument constructor binds against the window's decor view, so the
 * content view must already be set.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class AttestationSucActivity_ViewBinding implements Unbinder {
  private AttestationSucActivity target;

  private View saveCardNumRlView;

  @UiThread
  public AttestationSucActivity_ViewBinding(AttestationSucActivity target) {
    // The activity's own window is used as the source, so views are looked up in the full decor
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationSucActivity_ViewBinding(final AttestationSucActivity target, View source) {
    this.target = target;

    View view;
    // If an id is absent, findRequiredViewAsType throws, and the quoted description names the
    // field in the error.
    target.attestationSucNameTv = Utils.findRequiredViewAsType(source, R.id.attestationSuc_nameTv, "field 'attestationSucNameTv'", TextView.class);
    target.attestationSucPhoneTv = Utils.findRequiredViewAsType(source, R.id.attestationSuc_phoneTv, "field 'attestationSucPhoneTv'", TextView.class);
    target.attestationSucIdNumTv = Utils.findRequiredViewAsType(source, R.id.attestationSuc_idNumTv, "field 'attestationSucIdNumTv'", TextView.class);
    target.attestationSucSaveCardNumTv = Utils.findRequiredViewAsType(source, R.id.attestationSuc_saveCardNumTv, "field 'attestationSucSaveCardNumTv'", TextView.class);
    // This row is both a bound field and a click target, so its view is fetched once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.attestationSuc_saveCardNumRl, "field 'attestationSucSaveCardNumRl' and method 'onClick'");
    target.attestationSucSaveCardNumRl = Utils.castView(view, R.id.attestationSuc_saveCardNumRl, "field 'attestationSucSaveCardNumRl'", LinearLayout.class);
    // Kept so unbind can detach the click listener after the target's field is nulled.
    saveCardNumRlView = view;
    // The debouncing listener ignores further taps that arrive before its reset runs, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestationSucActivity target = this.target;
    // A second unbind call fails fast instead of silently nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attestationSucNameTv = null;
    target.attestationSucPhoneTv = null;
    target.attestationSucIdNumTv = null;
    target.attestationSucSaveCardNumTv = null;
    target.attestationSucSaveCardNumRl = null;

    saveCardNumRlView.setOnClickListener(null);
    saveCardNumRlView = null;
  }
}
