/*
 * Connects AttestationPcardActivity's title bar, name and number inputs, and confirm button to the
 * activity's fields. Only the confirm button gets a click listener, and that listener calls the
 * activity's no-argument onClick(). unbind clears all seven fields and that one listener, and it
 * throws if called twice.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class AttestationPcardActivity_ViewBinding implements Unbinder {
  private AttestationPcardActivity target;

  /**
   * This is the only click target, so it is the only view the binding keeps for unbind.
   */
  private View attestationPCardConfigView;

  @UiThread
  public AttestationPcardActivity_ViewBinding(AttestationPcardActivity target) {
    // The lookup root is the window decor view, which must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationPcardActivity_ViewBinding(final AttestationPcardActivity target, View source) {
    this.target = target;

    View view;
    // The back icon, title and title layout are bound as fields only. This binding gives them no
    // click behaviour.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutRlTilte = Utils.findRequiredViewAsType(source, R.id.layout_rl_tilte, "field 'layoutRlTilte'", RelativeLayout.class);
    target.attestationPCardNameEt = Utils.findRequiredViewAsType(source, R.id.attestationPCard_nameEt, "field 'attestationPCardNameEt'", EditText.class);
    target.attestationPCardNumEt = Utils.findRequiredViewAsType(source, R.id.attestationPCard_numEt, "field 'attestationPCardNumEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.attestationPCard_config, "field 'attestationPCardConfig' and method 'onClick'");
    target.attestationPCardConfig = Utils.castView(view, R.id.attestationPCard_config, "field 'attestationPCardConfig'", TextView.class);
    attestationPCardConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no View, so the activity cannot tell which view fired. That works only
        // while this button stays the sole click target.
        target.onClick();
      }
    });
    target.attestationPCardNumEtTv = Utils.findRequiredViewAsType(source, R.id.attestationPCard_numEt_tv, "field 'attestationPCardNumEtTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestationPcardActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.layoutRlTilte = null;
    target.attestationPCardNameEt = null;
    target.attestationPCardNumEt = null;
    target.attestationPCardConfig = null;
    target.attestationPCardNumEtTv = null;

    // The listener is detached after the fields are nulled, using the binding's own reference.
    attestationPCardConfigView.setOnClickListener(null);
    attestationPCardConfigView = null;
  }
}
