/*
 * Butter Knife binding for RegisterFillActivity. It stores the three edit texts, the check box and
 * two text views in the activity's fields. It sends clicks from four views to the activity's
 * onClick. The back image and the protocol view are only click targets with no activity field, so
 * this binder holds the only reference to them. unbind() nulls the activity fields and then
 * detaches all four listeners using the saved views. A second unbind() throws. Any missing or
 * wrongly typed view makes the constructor throw, with a message naming the field or method.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class RegisterFillActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() clears it and uses the null value to reject a second call.
   */
  private RegisterFillActivity target;

  /**
   * The only reference to the back view, which has no activity field. unbind() needs it to detach
   * the listener.
   */
  private View fillRegisterBackImgView;

  private View registerfillProtocolView;

  private View fillRegisterConfigTvView;

  private View fillRegisterServerTvView;

  @UiThread
  public RegisterFillActivity_ViewBinding(RegisterFillActivity target) {
    // Searches the ids in the window's decor view, which is only filled once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFillActivity_ViewBinding(final RegisterFillActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields with no listener, checked to be EditText instances.
    target.fillRegisterPwdEt = Utils.findRequiredViewAsType(source, R.id.fillRegister_pwdEt, "field 'fillRegisterPwdEt'", EditText.class);
    target.fillRegisterPwdConfigEt = Utils.findRequiredViewAsType(source, R.id.fillRegister_pwdConfigEt, "field 'fillRegisterPwdConfigEt'", EditText.class);
    target.fillRegisterRecommendEt = Utils.findRequiredViewAsType(source, R.id.fillRegister_recommendEt, "field 'fillRegisterRecommendEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fillRegister_configTv, "field 'fillRegisterConfigTv' and method 'onClick'");
    target.fillRegisterConfigTv = Utils.castView(view, R.id.fillRegister_configTv, "field 'fillRegisterConfigTv'", TextView.class);
    fillRegisterConfigTvView = view;
    // Debounced: clicks in quick succession after the first are dropped. Each of the four
    // listeners calls the same onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fillRegister_serverTv, "field 'fillRegisterServerTv' and method 'onClick'");
    target.fillRegisterServerTv = Utils.castView(view, R.id.fillRegister_serverTv, "field 'fillRegisterServerTv'", TextView.class);
    fillRegisterServerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRegisterfillCheck = Utils.findRequiredViewAsType(source, R.id.registerfill_check, "field 'mRegisterfillCheck'", CheckBox.class);
    // The description mentions only the method because this id is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.fillRegister_backImg, "method 'onClick'");
    fillRegisterBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registerfill_protocol, "method 'onClick'");
    registerfillProtocolView = view;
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
    RegisterFillActivity target = this.target;
    // Rejects a second unbind() on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fillRegisterPwdEt = null;
    target.fillRegisterPwdConfigEt = null;
    target.fillRegisterRecommendEt = null;
    target.fillRegisterConfigTv = null;
    target.fillRegisterServerTv = null;
    target.mRegisterfillCheck = null;

    // Detached after the fields are nulled, in an order unrelated to the order of binding.
    fillRegisterBackImgView.setOnClickListener(null);
    fillRegisterBackImgView = null;
    registerfillProtocolView.setOnClickListener(null);
    registerfillProtocolView = null;
    fillRegisterConfigTvView.setOnClickListener(null);
    fillRegisterConfigTvView = null;
    fillRegisterServerTvView.setOnClickListener(null);
    fillRegisterServerTvView = null;
  }
}
