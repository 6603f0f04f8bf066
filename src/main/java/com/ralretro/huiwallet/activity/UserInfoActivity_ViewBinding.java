/*
 * Butter Knife binding that fills the three @BindView fields of UserInfoActivity: the round avatar
 * image, the name and the phone. It also hooks the two @OnClick ids, the phone row and the
 * password row, to the activity's onClick. The two rows are click-only and have no activity field,
 * so this binder holds the only references to them and uses them in unbind() to detach the
 * listeners. Construction throws on a missing or wrongly typed view. unbind() throws if it is
 * called twice.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(). The null value marks the binder as already unbound.
   */
  private UserInfoActivity target;

  private View userInfoPhoneLlView;

  private View userInfoPwdLlView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches the decor view, which is only filled once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The avatar must be a CircleImageView, which matches the type of the activity's field.
    target.mUserInfoIconImg = Utils.findRequiredViewAsType(source, R.id.userInfo_iconImg, "field 'mUserInfoIconImg'", CircleImageView.class);
    target.mUserInfoNameTv = Utils.findRequiredViewAsType(source, R.id.userInfo_nameTv, "field 'mUserInfoNameTv'", TextView.class);
    target.mUserInfoPhoneTv = Utils.findRequiredViewAsType(source, R.id.userInfo_phoneTv, "field 'mUserInfoPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userInfo_phoneLl, "method 'onClick'");
    userInfoPhoneLlView = view;
    // Debounced, so a quick double tap opens the target page only once through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfo_pwdLl, "method 'onClick'");
    userInfoPwdLlView = view;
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
    UserInfoActivity target = this.target;
    // Stops a second unbind() before it reaches the already-null saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserInfoIconImg = null;
    target.mUserInfoNameTv = null;
    target.mUserInfoPhoneTv = null;

    userInfoPhoneLlView.setOnClickListener(null);
    userInfoPhoneLlView = null;
    userInfoPwdLlView.setOnClickListener(null);
    userInfoPwdLlView = null;
  }
}
