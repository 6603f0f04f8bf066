/*
 * Binds MyTeamBean.ListBean team-level rows: level name, three member counts with fixed text
 * around them, and the level icon.
 */
package com.ralretro.huiwallet.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.MyTeamBean;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.PicassoUtils;

import java.util.List;

public class MyTeamAdapter extends BaseQuickAdapter<MyTeamBean.ListBean,BaseViewHolder> {
    public MyTeamAdapter(@LayoutRes int layoutResId, @Nullable List<MyTeamBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTeamBean.ListBean item) {
        // The views are filled by the exact mapping written here: the childAmount value goes into
        // team_grossChildAmount, and the grossChildAmount value goes into team_childAmount.
        helper.setText(R.id.team_levelName,item.getLevelName())
                .setText(R.id.team_grossChildAmount,"直接"+item.getChildAmount()+"人")
                .setText(R.id.team_grandChildAmount,"间接"+item.getGrandChildAmount()+"人")
                .setText(R.id.team_childAmount,"共"+item.getGrossChildAmount()+"人");
        ImageView view =helper.getView(R.id.team_levelIcon);
        // Only a non-empty icon URL is loaded, with placeholder and error images. An empty URL
        // leaves the image view unchanged.
        if (!DataValidation.isEmpty(item.getLevelIcon())){
            PicassoUtils.getinstance().loadImageViewHolder(mContext,true,item.getLevelIcon(),R.mipmap.placeholder,R.mipmap.error,view);

        }
    }
}
