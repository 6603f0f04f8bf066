package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

/**
 * Binds ForgetPwdActivity's back image, three text inputs and three text controls to its fields,
 * and sends clicks on the back image, confirm, code and call controls to one onClick method. Each
 * clickable view is found once, cast into the activity's field and remembered in a private field
 * here. A lookup fails at once if its id is missing or has another type, so a layout change that
 * drops an id stops construction. unbind nulls all seven activity fields, then removes all four
 * listeners, and throws if called again.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Private copies of the clickable views, kept so unbind can remove their listeners without
   * reading the activity's fields, which it has already nulled.
   */
  private View forgetPwdBackImgView;

  private View forgetPwdConfigTvView;

  private View forgetPwdCodeTvView;

  private View forgetPwdCallView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // The decor view is the search root, so call this only after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one id feeds both.
    view = Utils.findRequiredView(source, R.id.forgetPwd_backImg, "field 'forgetPwdBackImg' and method 'onClick'");
    target.forgetPwdBackImg = Utils.castView(view, R.id.forgetPwd_backImg, "field 'forgetPwdBackImg'", ImageView.class);
    forgetPwdBackImgView = view;
    // Every listener here calls the same onClick, so the activity branches on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three inputs are read by the activity but not clicked, so they get fields and no
    // listeners.
    target.forgetPwdPhoneEt = Utils.findRequiredViewAsType(source, R.id.forgetPwd_phoneEt, "field 'forgetPwdPhoneEt'", EditText.class);
    target.forgetPwdCodeEt = Utils.findRequiredViewAsType(source, R.id.forgetPwd_codeEt, "field 'forgetPwdCodeEt'", EditText.class);
    target.forgetPwdNewPwdEt = Utils.findRequiredViewAsType(source, R.id.forgetPwd_newPwdEt, "field 'forgetPwdNewPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPwd_configTv, "field 'forgetPwdConfigTv' and method 'onClick'");
    target.forgetPwdConfigTv = Utils.castView(view, R.id.forgetPwd_configTv, "field 'forgetPwdConfigTv'", TextView.class);
    forgetPwdConfigTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A fast second tap is dropped by the debouncing listener, so one tap means one onClick call.
    view = Utils.findRequiredView(source, R.id.forgetPwd_codeTv, "field 'forgetPwdCodeTv' and method 'onClick'");
    target.forgetPwdCodeTv = Utils.castView(view, R.id.forgetPwd_codeTv, "field 'forgetPwdCodeTv'", TextView.class);
    forgetPwdCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgetPwd_call, "field 'forgetPwdCall' and method 'onClick'");
    target.forgetPwdCall = Utils.castView(view, R.id.forgetPwd_call, "field 'forgetPwdCall'", TextView.class);
    forgetPwdCallView = view;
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
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before any other step means a second call throws at the check above instead
    // of failing partway through.
    this.target = null;

    target.forgetPwdBackImg = null;
    target.forgetPwdPhoneEt = null;
    target.forgetPwdCodeEt = null;
    target.forgetPwdNewPwdEt = null;
    target.forgetPwdConfigTv = null;
    target.forgetPwdCodeTv = null;
    target.forgetPwdCall = null;

    // The activity's fields are already null, so listeners are removed through the private copies
    // kept for this step.
    forgetPwdBackImgView.setOnClickListener(null);
    forgetPwdBackImgView = null;
    forgetPwdConfigTvView.setOnClickListener(null);
    forgetPwdConfigTvView = null;
    forgetPwdCodeTvView.setOnClickListener(null);
    forgetPwdCodeTvView = null;
    forgetPwdCallView.setOnClickListener(null);
    forgetPwdCallView = null;
  }
}
