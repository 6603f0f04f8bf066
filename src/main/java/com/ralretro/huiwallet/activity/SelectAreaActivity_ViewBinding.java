/*
 * Binds the area screen's side bar, letter dialog text view and list view to the activity's
 * fields. Lookups use either a given root view or the window's decor view. Each lookup throws
 * IllegalStateException if the view is missing or has the wrong type. unbind nulls the fields and
 * may run only once.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.view.SideBar;

public class SelectAreaActivity_ViewBinding implements Unbinder {
  private SelectAreaActivity target;

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
    // The decor view covers the whole content, so this constructor must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
    this.target = target;

    target.selectCitySidrbar = Utils.findRequiredViewAsType(source, R.id.selectCity_sidrbar, "field 'selectCitySidrbar'", SideBar.class);
    target.selectCityDialog = Utils.findRequiredViewAsType(source, R.id.selectCity_dialog, "field 'selectCityDialog'", TextView.class);
    target.selectCityLvcountry = Utils.findRequiredViewAsType(source, R.id.selectCity_lvcountry, "field 'selectCityLvcountry'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAreaActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCitySidrbar = null;
    target.selectCityDialog = null;
    target.selectCityLvcountry = null;
  }
}
