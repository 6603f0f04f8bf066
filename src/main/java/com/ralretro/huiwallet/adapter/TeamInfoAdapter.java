/*
 * Binds team-member rows: mobile number, join time, certification text and avatar. Taps on
 * team_info_call go to the item-child click listener.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.MyTeamInfoData;
import com.ralretro.huiwallet.util.PicassoUtils;

import java.util.List;

public class TeamInfoAdapter extends BaseQuickAdapter<MyTeamInfoData.ListBean, BaseViewHolder> {
    public TeamInfoAdapter(@LayoutRes int layoutResId, @Nullable List<MyTeamInfoData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamInfoData.ListBean item) {
        helper.setText(R.id.team_info_phone,item.getMember_mobile())
                .setText(R.id.team_info_time,item.getMember_creat_time())
                .setText(R.id.team_info_data,item.getMember_cert())
                .addOnClickListener(R.id.team_info_call);
        ImageView view = helper.getView(R.id.team_info_icon);
        // The avatar URL is passed without an emptiness check. The placeholder shows while loading
        // and the error image shows on failure.
        PicassoUtils.getinstance().loadImageViewHolder(mContext,true,item.getMember_image(),R.mipmap.placeholder,R.mipmap.error,view);
    }
}
