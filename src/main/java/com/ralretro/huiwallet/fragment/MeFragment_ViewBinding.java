/*
 * Wires the views of MeFragment's inflated layout into its fields and sends clicks on thirteen of
 * them to its single onClick(View) method. The constructor looks up each view by resource id
 * inside source, casts it to the declared widget type and assigns it to the fragment. For
 * clickable views it also attaches a debouncing listener that passes the clicked view on. Each
 * clickable view is kept in a private field here so unbind can later detach its listener. The
 * constructor runs once after the layout is inflated, and unbind must run exactly once when that
 * view goes away, because a second call throws.
 */
package com.ralretro.huiwallet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralretro.huiwallet.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the flag that the bindings are still live.
     */
    private MeFragment target;
    /**
     * These thirteen fields each hold a view that received a click listener. They exist only so
     * unbind can reach those views again to remove the listeners, including seting and message,
     * which have no field on the fragment.
     */
    private View meAccountLlView;
    private View meBalanceMoneyTvView;
    private View meTeamLlView;
    private View meUpgradeLlView;
    private View meBankCardLlView;
    private View meAttestationLlView;
    private View meAccountBindLlView;
    private View meGuideLlView;
    private View meOpinionLlView;
    private View meServiceLlView;
    private View basicInformationView;
    private View messageView;
    private View setingView;

    /**
     * The layout in source must contain every id looked up here. Butter Knife's findRequiredView
     * throws IllegalStateException, quoting the description string, when an id is absent. castView
     * throws when the view is not of the requested class. Any layout edit must therefore stay in
     * step with these lookups.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // Plain field bindings with no listener, so this binder keeps nothing for them beyond the
        // fragment field.
        target.meVagueImg = Utils.findRequiredViewAsType(source, R.id.me_vague_img, "field 'meVagueImg'", ImageView.class);
        target.meUserNameTv = Utils.findRequiredViewAsType(source, R.id.me_userNameTv, "field 'meUserNameTv'", TextView.class);
        target.meUserTagImg = Utils.findRequiredViewAsType(source, R.id.me_userTagImg, "field 'meUserTagImg'", ImageView.class);
        target.meUserTagtv = Utils.findRequiredViewAsType(source, R.id.me_userTagtv, "field 'meUserTagtv'", TextView.class);
        target.meUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.me_userPhoneTv, "field 'meUserPhoneTv'", TextView.class);
        target.meUserIcon = Utils.findRequiredViewAsType(source, R.id.me_user_Icon, "field 'meUserIcon'", CircleImageView.class);
        target.meAllMoneyTv = Utils.findRequiredViewAsType(source, R.id.me_allMoneyTv, "field 'meAllMoneyTv'", TextView.class);
        // This view backs both a field and the click method, so it is fetched once untyped and
        // then cast. The untyped reference is the one that gets the listener.
        View view = Utils.findRequiredView(source, R.id.me_account_ll, "field 'meAccountLl' and method 'onClick'");
        target.meAccountLl = Utils.castView(view, R.id.me_account_ll, "field 'meAccountLl'", LinearLayout.class);
        // Kept so unbind can remove this listener later.
        meAccountLlView = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind sets the listener back to null. DebouncingOnClickListener passes on a click, then
        // ignores clicks until the main thread runs its next queued task. Its enabled flag is
        // shared by all such listeners, so a second tap on this row or any other bound row in that
        // window is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same onClick, which has to tell them apart
                // by the id of p0.
                target.onClick(p0);
            }
        });
        target.meTvUserResidueMoney = Utils.findRequiredViewAsType(source, R.id.me_tv_user_residueMoney, "field 'meTvUserResidueMoney'", TextView.class);
        // Cast to LinearLayout, so the element with this id in the layout must be a LinearLayout
        // or castView throws.
        view = Utils.findRequiredView(source, R.id.me_balanceMoneyTv, "field 'meBalanceMoneyTv' and method 'onClick'");
        target.meBalanceMoneyTv = Utils.castView(view, R.id.me_balanceMoneyTv, "field 'meBalanceMoneyTv'", LinearLayout.class);
        meBalanceMoneyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meTeamTv = Utils.findRequiredViewAsType(source, R.id.me_teamTv, "field 'meTeamTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_teamLl, "field 'meTeamLl' and method 'onClick'");
        target.meTeamLl = Utils.castView(view, R.id.me_teamLl, "field 'meTeamLl'", LinearLayout.class);
        meTeamLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meUpgradeTv = Utils.findRequiredViewAsType(source, R.id.me_upgradeTv, "field 'meUpgradeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_upgradeLl, "field 'meUpgradeLl' and method 'onClick'");
        target.meUpgradeLl = Utils.castView(view, R.id.me_upgradeLl, "field 'meUpgradeLl'", LinearLayout.class);
        meUpgradeLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meBankCardTv = Utils.findRequiredViewAsType(source, R.id.me_bankCardTv, "field 'meBankCardTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_bankCardLl, "field 'meBankCardLl' and method 'onClick'");
        target.meBankCardLl = Utils.castView(view, R.id.me_bankCardLl, "field 'meBankCardLl'", LinearLayout.class);
        meBankCardLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meAttestationTv = Utils.findRequiredViewAsType(source, R.id.me_attestationTv, "field 'meAttestationTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_attestationLl, "field 'meAttestationLl' and method 'onClick'");
        target.meAttestationLl = Utils.castView(view, R.id.me_attestationLl, "field 'meAttestationLl'", LinearLayout.class);
        meAttestationLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meAccountBindTv = Utils.findRequiredViewAsType(source, R.id.me_accountBindTv, "field 'meAccountBindTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_accountBindLl, "field 'meAccountBindLl' and method 'onClick'");
        target.meAccountBindLl = Utils.castView(view, R.id.me_accountBindLl, "field 'meAccountBindLl'", LinearLayout.class);
        meAccountBindLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meGuideTv = Utils.findRequiredViewAsType(source, R.id.me_guideTv, "field 'meGuideTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_guideLl, "field 'meGuideLl' and method 'onClick'");
        target.meGuideLl = Utils.castView(view, R.id.me_guideLl, "field 'meGuideLl'", LinearLayout.class);
        meGuideLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meOpinionTv = Utils.findRequiredViewAsType(source, R.id.me_opinionTv, "field 'meOpinionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_opinionLl, "field 'meOpinionLl' and method 'onClick'");
        target.meOpinionLl = Utils.castView(view, R.id.me_opinionLl, "field 'meOpinionLl'", LinearLayout.class);
        meOpinionLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meServiceTv = Utils.findRequiredViewAsType(source, R.id.me_serviceTv, "field 'meServiceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_serviceLl, "field 'meServiceLl' and method 'onClick'");
        target.meServiceLl = Utils.castView(view, R.id.me_serviceLl, "field 'meServiceLl'", LinearLayout.class);
        meServiceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meRecommendTv = Utils.findRequiredViewAsType(source, R.id.me_recommendTv, "field 'meRecommendTv'", TextView.class);
        // Looked up as a SwipeRefreshLayout; no listener is attached here, so any refresh handling
        // lives in the fragment.
        target.meRefreshLayout = Utils.findRequiredViewAsType(source, R.id.me_refreshLayout, "field 'meRefreshLayout'", SwipeRefreshLayout.class);
        target.mMeRecommend = Utils.findRequiredViewAsType(source, R.id.me_recommend, "field 'mMeRecommend'", LinearLayout.class);
        // Cast to RelativeLayout, unlike the other clickable rows, which are LinearLayouts.
        view = Utils.findRequiredView(source, R.id.basic_information, "field 'mBasicInformation' and method 'onClick'");
        target.mBasicInformation = Utils.castView(view, R.id.basic_information, "field 'mBasicInformation'", RelativeLayout.class);
        basicInformationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mShowMessage = Utils.findRequiredViewAsType(source, R.id.show_message, "field 'mShowMessage'", TextView.class);
        // The seting and message views have no fragment field. They are looked up only to attach
        // the click listener, and setingView and messageView are the only references unbind uses
        // to detach them again.
        view = Utils.findRequiredView(source, R.id.seting, "method 'onClick'");
        setingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Allowed at most once. The first call takes target and clears this.target, and any later call
     * finds null and throws IllegalStateException. It drops the fragment's references to its views
     * so the torn-down hierarchy is not kept alive through the fragment.
     */
    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the resets below, so the guard above still trips on a later call even if
        // a step here throws.
        this.target = null;

        // Only fields that the constructor assigned on the fragment are nulled here; seting and
        // message never had fragment fields.
        target.meVagueImg = null;
        target.meUserNameTv = null;
        target.meUserTagImg = null;
        target.meUserTagtv = null;
        target.meUserPhoneTv = null;
        target.meUserIcon = null;
        target.meAllMoneyTv = null;
        target.meAccountLl = null;
        target.meTvUserResidueMoney = null;
        target.meBalanceMoneyTv = null;
        target.meTeamTv = null;
        target.meTeamLl = null;
        target.meUpgradeTv = null;
        target.meUpgradeLl = null;
        target.meBankCardTv = null;
        target.meBankCardLl = null;
        target.meAttestationTv = null;
        target.meAttestationLl = null;
        target.meAccountBindTv = null;
        target.meAccountBindLl = null;
        target.meGuideTv = null;
        target.meGuideLl = null;
        target.meOpinionTv = null;
        target.meOpinionLl = null;
        target.meServiceTv = null;
        target.meServiceLl = null;
        target.meRecommendTv = null;
        target.meRefreshLayout = null;
        target.mMeRecommend = null;
        target.mBasicInformation = null;
        target.mShowMessage = null;

        // Removing each listener drops the anonymous object that captured target, so the view no
        // longer reaches the fragment. Only after that is this binder's own reference released.
        meAccountLlView.setOnClickListener(null);
        meAccountLlView = null;
        meBalanceMoneyTvView.setOnClickListener(null);
        meBalanceMoneyTvView = null;
        meTeamLlView.setOnClickListener(null);
        meTeamLlView = null;
        meUpgradeLlView.setOnClickListener(null);
        meUpgradeLlView = null;
        meBankCardLlView.setOnClickListener(null);
        meBankCardLlView = null;
        meAttestationLlView.setOnClickListener(null);
        meAttestationLlView = null;
        meAccountBindLlView.setOnClickListener(null);
        meAccountBindLlView = null;
        meGuideLlView.setOnClickListener(null);
        meGuideLlView = null;
        meOpinionLlView.setOnClickListener(null);
        meOpinionLlView = null;
        meServiceLlView.setOnClickListener(null);
        meServiceLlView = null;
        basicInformationView.setOnClickListener(null);
        basicInformationView = null;
        setingView.setOnClickListener(null);
        setingView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }
}
