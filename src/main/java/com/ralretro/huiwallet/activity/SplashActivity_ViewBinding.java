/*
 * Butter Knife binding for SplashActivity. It stores the pager and its page indicator in the
 * activity's fields and nulls them again in unbind(), with no click handling. A missing view, or
 * one that is not the expected type, makes the constructor throw. A second unbind() also throws.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import me.relex.circleindicator.CircleIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks up the ids under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashHome = Utils.findRequiredViewAsType(source, R.id.splash_home, "field 'mSplashHome'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The null target marks a binder already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashHome = null;
    target.mIndicator = null;
  }
}
