/*
 * Butter Knife binding for UpgradeActivity. It stores the back image, the recycler view and three
 * linear layouts in the activity's fields. Clicks on the back image and the three layouts go to
 * onViewClicked, and the recycler view is the only field without a listener. Each clicked view is
 * also kept in this binder, so unbind() can detach the listeners after nulling the activity
 * fields. unbind() throws if it runs twice. The constructor throws on a missing or wrongly typed
 * view, naming the field in its message.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(). A null value means the bindings were already cleared.
   */
  private UpgradeActivity target;

  /**
   * Copies of the clicked views, needed because unbind() nulls the activity fields before it
   * detaches the listeners.
   */
  private View upgradeBackView;

  private View upgradeAllDetailsView;

  private View upgradeDescriptionView;

  private View upgradeAdvisoryView;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upgrade_back, "field 'mUpgradeBack' and method 'onViewClicked'");
    target.mUpgradeBack = Utils.castView(view, R.id.upgrade_back, "field 'mUpgradeBack'", ImageView.class);
    upgradeBackView = view;
    // The debouncing listener drops a second click that comes right after the first. All four
    // listeners call the same onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_all_details, "field 'mUpgradeAllDetails' and method 'onViewClicked'");
    target.mUpgradeAllDetails = Utils.castView(view, R.id.upgrade_all_details, "field 'mUpgradeAllDetails'", LinearLayout.class);
    upgradeAllDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field only: the list gets no listener, so it has no saved view field.
    target.mUpgradeRecy = Utils.findRequiredViewAsType(source, R.id.upgrade_recy, "field 'mUpgradeRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_description, "field 'mUpgradeDescription' and method 'onViewClicked'");
    target.mUpgradeDescription = Utils.castView(view, R.id.upgrade_description, "field 'mUpgradeDescription'", LinearLayout.class);
    upgradeDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upgrade_advisory, "field 'mUpgradeAdvisory' and method 'onViewClicked'");
    target.mUpgradeAdvisory = Utils.castView(view, R.id.upgrade_advisory, "field 'mUpgradeAdvisory'", LinearLayout.class);
    upgradeAdvisoryView = view;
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
    UpgradeActivity target = this.target;
    // A second call throws here instead of failing later on a null saved view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpgradeBack = null;
    target.mUpgradeAllDetails = null;
    target.mUpgradeRecy = null;
    target.mUpgradeDescription = null;
    target.mUpgradeAdvisory = null;

    // Removing each listener stops the views from keeping the activity reachable through it.
    upgradeBackView.setOnClickListener(null);
    upgradeBackView = null;
    upgradeAllDetailsView.setOnClickListener(null);
    upgradeAllDetailsView = null;
    upgradeDescriptionView.setOnClickListener(null);
    upgradeDescriptionView = null;
    upgradeAdvisoryView.setOnClickListener(null);
    upgradeAdvisoryView = null;
  }
}
