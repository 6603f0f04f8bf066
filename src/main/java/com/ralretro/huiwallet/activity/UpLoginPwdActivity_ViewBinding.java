/*
 * Binds the views of the login-password change screen into UpLoginPwdActivity fields. Clicks on
 * the two image views and the confirm text view all go to the activity's single onClick, which
 * must tell them apart by view id. The constructor does every lookup at once, so a missing or
 * wrongly typed view fails at bind time rather than on first use. The three clickable views are
 * also kept here so unbind can detach their listeners after clearing the activity's fields, and
 * unbind may run only once.
 */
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

public class UpLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private UpLoginPwdActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners after the
   * activity's own fields have been nulled.
   */
  private View newPsdImgView;
  private View configPsdImgView;
  private View sureView;

  @UiThread
  public UpLoginPwdActivity_ViewBinding(UpLoginPwdActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoginPwdActivity_ViewBinding(final UpLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.uploginPsdOldPsd = Utils.findRequiredViewAsType(source, R.id.uploginPsd_oldPsd, "field 'uploginPsdOldPsd'", EditText.class);
    target.uploginPsdNewPsd = Utils.findRequiredViewAsType(source, R.id.uploginPsd_newPsd, "field 'uploginPsdNewPsd'", EditText.class);
    // Uses findRequiredView and then castView rather than findRequiredViewAsType, because the
    // untyped view is also needed for the listener and the field below.
    view = Utils.findRequiredView(source, R.id.uploginPsd_newPsd_img, "field 'uploginPsdNewPsdImg' and method 'onClick'");
    target.uploginPsdNewPsdImg = Utils.castView(view, R.id.uploginPsd_newPsd_img, "field 'uploginPsdNewPsdImg'", ImageView.class);
    newPsdImgView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap produces one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.uploginPsdConfigPsd = Utils.findRequiredViewAsType(source, R.id.uploginPsd_configPsd, "field 'uploginPsdConfigPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.uploginPsd_configPsd_img, "field 'uploginPsdConfigPsdImg' and method 'onClick'");
    target.uploginPsdConfigPsdImg = Utils.castView(view, R.id.uploginPsd_configPsd_img, "field 'uploginPsdConfigPsdImg'", ImageView.class);
    configPsdImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.uploginPsd_sure, "field 'uploginPsdSure' and method 'onClick'");
    target.uploginPsdSure = Utils.castView(view, R.id.uploginPsd_sure, "field 'uploginPsdSure'", TextView.class);
    sureView = view;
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
    UpLoginPwdActivity target = this.target;
    // Nulling target on the next line makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploginPsdOldPsd = null;
    target.uploginPsdNewPsd = null;
    target.uploginPsdNewPsdImg = null;
    target.uploginPsdConfigPsd = null;
    target.uploginPsdConfigPsdImg = null;
    target.uploginPsdSure = null;

    // Detaching the listeners lets the views drop the anonymous listeners, which capture the
    // activity.
    newPsdImgView.setOnClickListener(null);
    newPsdImgView = null;
    configPsdImgView.setOnClickListener(null);
    configPsdImgView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
