/*
 * Shows the signed-in user's avatar, name and masked phone from the shared MyApp.userData. It
 * opens the change-phone and change-password pages for a result. Once either page returns, it sets
 * MyApp.userRefresh so other screens know to reload the user. If no user data is loaded, the views
 * keep their layout defaults and the two clicks do nothing.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.util.PicassoUtils;
import com.ralretro.huiwallet.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人信息: 头像、姓名、手机号, 以及修改手机号 / 修改登录密码的入口。
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Distinct request codes, so onActivityResult can tell the two pages apart.
     */
    private static final int REQUEST_MODIFY_PHONE = 1;
    private static final int REQUEST_MODIFY_PWD = 2;

    @BindView(R.id.userInfo_iconImg)
    CircleImageView mUserInfoIconImg;
    @BindView(R.id.userInfo_nameTv)
    TextView mUserInfoNameTv;
    @BindView(R.id.userInfo_phoneTv)
    TextView mUserInfoPhoneTv;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("个人信息");
        // Without user data, the title is set but the avatar, name and phone are left as they are
        // in the layout.
        if (MyApp.userData == null) {
            return;
        }
        String portrait = MyApp.userData.getPortrait();
        if (portrait != null) {
            // Backslashes become forward slashes before loading, so "img\a.png" is loaded as
            // "img/a.png".
            portrait = portrait.replace("\\", "/");
        }
        // The app icon is used both as the placeholder and as the error image. A null portrait is
        // passed through as it is.
        PicassoUtils.getinstance().loadImageViewHolder(mContext, true, portrait,
                R.mipmap.app_icon, R.mipmap.app_icon, mUserInfoIconImg);    //头像
        String name = MyApp.userData.getName();
        // An empty or missing name shows "未实名" instead of a blank line.
        mUserInfoNameTv.setText(StringUtil.isEmpty(name) ? "未实名" : name);
        mUserInfoPhoneTv.setText(StringUtil.hintPhone(MyApp.userData.getPhone()));
    }

    @OnClick({R.id.userInfo_phoneLl, R.id.userInfo_pwdLl})
    public void onClick(View view) {
        // Clicks are ignored while no user is loaded, because both pages need the user's data.
        if (MyApp.userData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.userInfo_phoneLl:    //修改手机号
                Bundle bundle = new Bundle();
                // Hands the current phone number to the change-phone page under the key "phone".
                bundle.putString("phone", MyApp.userData.getPhone());
                jumpToPage(ModifyPhoneActivity.class, bundle, true, REQUEST_MODIFY_PHONE, false);
                break;
            case R.id.userInfo_pwdLl:      //修改登录密码
                jumpToPage(UpLoginPwdActivity.class, true, REQUEST_MODIFY_PWD);
                break;
        }
    }

    /**
     * 两个修改页面都不设置返回结果, 所以不看 resultCode: 回来后让"我的"页面重新加载用户信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code leaves the refresh flag unchanged.
        if (requestCode == REQUEST_MODIFY_PHONE || requestCode == REQUEST_MODIFY_PWD) {
            // Set even when the user backed out without changing anything, because resultCode is
            // not read.
            MyApp.userRefresh = true;
        }
    }
}
