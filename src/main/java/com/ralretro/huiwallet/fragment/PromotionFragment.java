/*
 * Shows the promotion screen and turns taps on its five text entries into navigation. The layout
 * id comes from getContentViewId, and Butter Knife fills the @BindView fields and sends clicks on
 * those five ids to onClick. Each tap first checks the logged-in user held in MyApp.userData, and
 * with none the tap opens the login screen whatever was tapped. With a user, four entries open
 * CommonWvActivity with a url extra, three of them carrying the user's uid and token as query
 * parameters. The fifth entry opens PartnerRegisterActivity.
 */
package com.ralretro.huiwallet.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.activity.CommonWvActivity;
import com.ralretro.huiwallet.activity.LoginActivity;
import com.ralretro.huiwallet.activity.PartnerRegisterActivity;
import com.ralretro.huiwallet.common.BaseFragment;
import com.ralretro.huiwallet.util.MyLogger;

public class PromotionFragment extends BaseFragment {

    @BindView(R.id.promotion_qrCodeTv)
    TextView promotionQrCodeTv;
    @BindView(R.id.promotion_materialTv)
    TextView promotionMaterialTv;
    @BindView(R.id.promotion_registerTv)
    TextView promotionRegisterTv;
    @BindView(R.id.promotion_shareTv)
    TextView promotionShareTv;
    @BindView(R.id.promotion_parentTv)
    TextView promotionParentTv;

    /**
     * Layout resource that must contain the five ids bound and listened to in this class.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_promotion;
    }

    /**
     * Left empty because this screen needs no setup beyond binding; every page is built only when
     * an entry is tapped.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.promotion_qrCodeTv, R.id.promotion_materialTv, R.id.promotion_registerTv, R.id.promotion_shareTv, R.id.promotion_parentTv})
    public void onClick(View view) {
        // Checked on each tap rather than once, so a user who logs in or out while this fragment
        // stays alive is handled by the current state.
        if (MyApp.userData == null) {
            jumpToPage(LoginActivity.class, null, false, 0);
        } else {
            // Only the five ids named in @OnClick reach this switch, and each has a case; any
            // other id would match nothing and do nothing.
            switch (view.getId()) {
                case R.id.promotion_qrCodeTv:
                    Bundle bundleMa = new Bundle();
                    // The url extra is what CommonWvActivity receives. The uid and token come from
                    // the current user at tap time, and the logged line below repeats the address
                    // with the uid only.
                    bundleMa.putString("url", "https://promo.example/api/userurl/exclusive_code?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                    MyLogger.dLog().e("https://promo.example/api/userurl/exclusive_code?uid=" + MyApp.userData.getUid());
                    jumpToPage(CommonWvActivity.class, bundleMa, false, 0);
                    break;
                case R.id.promotion_materialTv:
                    Bundle bundle = new Bundle();
                    // The only web entry with no user parameters, so every logged-in user gets the
                    // same page.
                    bundle.putString("url", "http://promo.example/api/userurl/web_marketing_media_library");
                    jumpToPage(CommonWvActivity.class, bundle, false, 0);
                    break;
                case R.id.promotion_registerTv:
                    Bundle bundleTwo = new Bundle();
                    bundleTwo.putString("url", "https://promo.example/api/userurl/share_link_list?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                    MyLogger.dLog().e("https://promo.example/api/userurl/share_link_list?uid=" + MyApp.userData.getUid());
                    jumpToPage(CommonWvActivity.class, bundleTwo, false, 0);
                    break;
                case R.id.promotion_shareTv:
                    Bundle bundleTh = new Bundle();
                    bundleTh.putString("url", "https://promo.example/api/userurl/share_link?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                    MyLogger.dLog().e("https://promo.example/api/userurl/share_link?uid=" + MyApp.userData.getUid());
                    jumpToPage(CommonWvActivity.class, bundleTh, false, 0);
                    break;
                case R.id.promotion_parentTv:
                    // Opens a native screen with no extras instead of a web page.
                    jumpToPage(PartnerRegisterActivity.class, null, false, 0);
                    break;
            }
        }
    }
}
