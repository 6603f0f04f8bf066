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

/**
 * Binds LoginActivity's title, phone and password inputs and four text controls to its fields, and
 * sends clicks on the forgot password, login, register and service controls to its onClick. The
 * constructor finds each clickable view once, casts it into the activity's field and keeps it in a
 * private field so unbind can detach the listener later. A missing or mistyped id throws during
 * construction. unbind nulls the seven activity fields and removes the four listeners. It must not
 * run twice, because it throws once target is null.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One private field per clickable control, and each is set in the constructor and cleared in
   * unbind.
   */
  private View loginRegisterTvView;

  private View loginForgetPwdTvView;

  private View loginLoginTvView;

  private View loginServiceTvView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view, so the activity must have set its layout before creating the
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The title and the two inputs are display or input only and get no click handling.
    target.loginTitleTv = Utils.findRequiredViewAsType(source, R.id.login_titleTv, "field 'loginTitleTv'", TextView.class);
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phoneEt, "field 'loginPhoneEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwdEt, "field 'loginPwdEt'", EditText.class);
    // The description string ties this id to both its field and onClick, so the error message
    // points at the annotation that needs it.
    view = Utils.findRequiredView(source, R.id.login_forgetPwdTv, "field 'loginForgetPwdTv' and method 'onClick'");
    target.loginForgetPwdTv = Utils.castView(view, R.id.login_forgetPwdTv, "field 'loginForgetPwdTv'", TextView.class);
    loginForgetPwdTvView = view;
    // All four listeners call onClick with the clicked view, and the activity uses its id to
    // choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_loginTv, "field 'loginLoginTv' and method 'onClick'");
    target.loginLoginTv = Utils.castView(view, R.id.login_loginTv, "field 'loginLoginTv'", TextView.class);
    loginLoginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registerTv, "field 'loginRegisterTv' and method 'onClick'");
    target.loginRegisterTv = Utils.castView(view, R.id.login_registerTv, "field 'loginRegisterTv'", TextView.class);
    loginRegisterTvView = view;
    // The debouncing listener ignores a repeat click that comes before the previous one has been
    // processed, so one quick double tap causes one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_serviceTv, "field 'loginServiceTv' and method 'onClick'");
    target.loginServiceTv = Utils.castView(view, R.id.login_serviceTv, "field 'loginServiceTv'", TextView.class);
    loginServiceTvView = view;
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
    LoginActivity target = this.target;
    // The first unbind sets target to null, so this check is what a second call hits.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTitleTv = null;
    target.loginPhoneEt = null;
    target.loginPwdEt = null;
    target.loginForgetPwdTv = null;
    target.loginLoginTv = null;
    target.loginRegisterTv = null;
    target.loginServiceTv = null;

    // Listeners are removed in a different order than they were set; each pair is independent, so
    // the order does not matter.
    loginRegisterTvView.setOnClickListener(null);
    loginRegisterTvView = null;
    loginForgetPwdTvView.setOnClickListener(null);
    loginForgetPwdTvView = null;
    loginLoginTvView.setOnClickListener(null);
    loginLoginTvView = null;
    loginServiceTvView.setOnClickListener(null);
    loginServiceTvView = null;
  }
}
