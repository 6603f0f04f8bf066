/*
 * Butter Knife binding for TeamInfoActivity. It stores the total-count text, the tab layout, the
 * recycler view and the error hint view in the activity's fields, and unbind() nulls them again.
 * No view gets a click listener here. Each lookup throws if its id is missing or the view has
 * another type, so the constructor fails on the first bad view. unbind() throws on a second call
 * because the target is already null.
 */
package com.ralretro.huiwallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.ralretro.huiwallet.view.ErrorHintView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

public class TeamInfoActivity_ViewBinding implements Unbinder {
  private TeamInfoActivity target;

  @UiThread
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target) {
    // The decor view is the search root, which needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamInfoActivity_ViewBinding(TeamInfoActivity target, View source) {
    this.target = target;

    target.mTeamTotalNum = Utils.findRequiredViewAsType(source, R.id.team_total_num, "field 'mTeamTotalNum'", TextView.class);
    target.mMemberTeamType = Utils.findRequiredViewAsType(source, R.id.member_team_type, "field 'mMemberTeamType'", TabLayout.class);
    target.mMemberTeamRecy = Utils.findRequiredViewAsType(source, R.id.member_team_recy, "field 'mMemberTeamRecy'", RecyclerView.class);
    // The error hint view is checked against the app's own ErrorHintView class.
    target.mErrorHintView = Utils.findRequiredViewAsType(source, R.id.errorHintView, "field 'mErrorHintView'", ErrorHintView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what lets the check above catch a repeated call.
    this.target = null;

    target.mTeamTotalNum = null;
    target.mMemberTeamType = null;
    target.mMemberTeamRecy = null;
    target.mErrorHintView = null;
  }
}
