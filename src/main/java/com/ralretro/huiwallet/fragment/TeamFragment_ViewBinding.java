/*
 * Binds TeamFragment to its layout with ButterKnife. Six views are only looked up and stored on
 * the fragment, the eye view is stored and clickable, and three more views are clickable only; all
 * four clicks go to the fragment's onViewClicked. unbind clears the seven fragment fields and the
 * four listeners, and throws if called twice.
 */
package com.ralretro.huiwallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class TeamFragment_ViewBinding implements Unbinder {
  private TeamFragment target;

  /**
   * One field per clickable view so unbind can remove its listener; news, sub_Run and
   * sub_commission have no fragment field, so these are their only references here.
   */
  private View teamNewsView;

  private View teamEyeView;

  private View teamSubRunView;

  private View teamSubCommissionView;

  @UiThread
  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // refresh layout and recycler view are checked against their support library types.
    target.mTeamTotalPerson = Utils.findRequiredViewAsType(source, R.id.team_total_person, "field 'mTeamTotalPerson'", TextView.class);
    target.mTeamRefresh = Utils.findRequiredViewAsType(source, R.id.team_refresh, "field 'mTeamRefresh'", SwipeRefreshLayout.class);
    target.mTeamRecy = Utils.findRequiredViewAsType(source, R.id.team_recy, "field 'mTeamRecy'", RecyclerView.class);
    target.mTeamAmount = Utils.findRequiredViewAsType(source, R.id.team_amount, "field 'mTeamAmount'", TextView.class);
    // The eye is the one view both stored on the fragment and given a listener, so it needs the
    // two-step find then cast.
    view = Utils.findRequiredView(source, R.id.team_eye, "field 'mTeamEye' and method 'onViewClicked'");
    target.mTeamEye = Utils.castView(view, R.id.team_eye, "field 'mTeamEye'", ImageView.class);
    teamEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTeamFenrunNum = Utils.findRequiredViewAsType(source, R.id.team_fenrun_num, "field 'mTeamFenrunNum'", TextView.class);
    target.mTeamCommissionNum = Utils.findRequiredViewAsType(source, R.id.team_commission_num, "field 'mTeamCommissionNum'", TextView.class);
    // These three ids bind a method only; onViewClicked must switch on the view's id to tell them
    // from the eye.
    view = Utils.findRequiredView(source, R.id.team_news, "method 'onViewClicked'");
    teamNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_sub_Run, "method 'onViewClicked'");
    teamSubRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_sub_commission, "method 'onViewClicked'");
    teamSubCommissionView = view;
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
    TeamFragment target = this.target;
    // Fails on a second call, since the first cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTeamTotalPerson = null;
    target.mTeamRefresh = null;
    target.mTeamRecy = null;
    target.mTeamAmount = null;
    target.mTeamEye = null;
    target.mTeamFenrunNum = null;
    target.mTeamCommissionNum = null;

    teamNewsView.setOnClickListener(null);
    teamNewsView = null;
    teamEyeView.setOnClickListener(null);
    teamEyeView = null;
    teamSubRunView.setOnClickListener(null);
    teamSubRunView = null;
    teamSubCommissionView.setOnClickListener(null);
    teamSubCommissionView = null;
  }
}
