/*
 * Connects a PromotionMaterialActivity to its web view. The constructor finds the required WebView
 * by id and stores it in the activity's field, using the window's decor view when no root is
 * given. unbind clears that field, and a second unbind throws because the target has already been
 * cleared.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class PromotionMaterialActivity_ViewBinding implements Unbinder {
  private PromotionMaterialActivity target;

  @UiThread
  public PromotionMaterialActivity_ViewBinding(PromotionMaterialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromotionMaterialActivity_ViewBinding(PromotionMaterialActivity target, View source) {
    this.target = target;

    target.mPromotionMaterialWeb = Utils.findRequiredViewAsType(source, R.id.Promotion_material_web, "field 'mPromotionMaterialWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromotionMaterialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromotionMaterialWeb = null;
  }
}
