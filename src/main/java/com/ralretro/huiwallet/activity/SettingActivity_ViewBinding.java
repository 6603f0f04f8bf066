/*
 * Butter Knife binding for SettingActivity. The constructor stores six views in the activity's
 * fields and sends clicks from five views to onViewClicked. The logout and clean views are
 * click-only and have no activity field. The cache, time and version text views are display-only
 * and get no listener. The binder keeps every clicked view in its own field, so unbind() can
 * detach the listeners after the activity's fields are nulled. unbind() throws if called twice.
 * Construction throws if any id is missing or a view has an unexpected type.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). The null value is how a repeated unbind() is
   * detected.
   */
  private SettingActivity target;

  private View settingBackView;

  /**
   * The only reference to the logout view, which has no activity field.
   */
  private View outLoginView;

  private View setingCleanView;

  private View settingContactUsTvView;

  private View settingAboutUsLlView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Falls back to the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'mSettingBack' and method 'onViewClicked'");
    target.mSettingBack = Utils.castView(view, R.id.setting_back, "field 'mSettingBack'", ImageView.class);
    settingBackView = view;
    // The debouncing listener drops a rapid second click. All five listeners call onViewClicked
    // with the clicked view, so one handler serves the back, about-us, contact, logout and clean
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: cast and stored, with no listener and no saved view field.
    target.mSetingCache = Utils.findRequiredViewAsType(source, R.id.seting_cache, "field 'mSetingCache'", TextView.class);
    target.mSetingTime = Utils.findRequiredViewAsType(source, R.id.seting_time, "field 'mSetingTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_aboutUsLl, "field 'settingAboutUsLl' and method 'onViewClicked'");
    target.settingAboutUsLl = Utils.castView(view, R.id.setting_aboutUsLl, "field 'settingAboutUsLl'", LinearLayout.class);
    settingAboutUsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contactUsTv, "field 'settingContactUsTv' and method 'onViewClicked'");
    target.settingContactUsTv = Utils.castView(view, R.id.setting_contactUsTv, "field 'settingContactUsTv'", TextView.class);
    settingContactUsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingVersionTv = Utils.findRequiredViewAsType(source, R.id.setting_versionTv, "field 'settingVersionTv'", TextView.class);
    // Click-only: the view is found but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.out_login, "method 'onViewClicked'");
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seting_clean, "method 'onViewClicked'");
    setingCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a double unbind(), which would otherwise call setOnClickListener on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingBack = null;
    target.mSetingCache = null;
    target.mSetingTime = null;
    target.settingAboutUsLl = null;
    target.settingContactUsTv = null;
    target.settingVersionTv = null;

    // Each listener is cleared so the views no longer point back to the activity through it.
    settingBackView.setOnClickListener(null);
    settingBackView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    setingCleanView.setOnClickListener(null);
    setingCleanView = null;
    settingContactUsTvView.setOnClickListener(null);
    settingContactUsTvView = null;
    settingAboutUsLlView.setOnClickListener(null);
    settingAboutUsLlView = null;
  }
}
