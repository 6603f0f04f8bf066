/*
 * Shows the signed-in user's profile screen, filling avatar, blurred header, name, phone, member
 * level, earnings, balance, referrer, team size and card count from the shared MyApp.userData. On
 * setup it registers with StoManager under its class name, so replies to its requests come back
 * through handleEvent. A pull-to-refresh or a pending MyApp.userRefresh flag sends a profile
 * request, and a successful reply replaces MyApp.userData and reruns initData to repaint the
 * views. Taps open other activities, send users with no cached data to login, and put several
 * entries behind real-name verification through a CertificationDialog. The team entry is handed to
 * the host activity, which onAttach captures as the listener.
 */
package com.ralretro.huiwallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.activity.AttestationPcardActivity;
import com.ralretro.huiwallet.activity.AttestationSucActivity;
import com.ralretro.huiwallet.activity.AvailableBalanceActivity;
import com.ralretro.huiwallet.activity.BindAcountActivity;
import com.ralretro.huiwallet.activity.CommonWvActivity;
import com.ralretro.huiwallet.activity.CreditCardManagerActivity;
import com.ralretro.huiwallet.activity.FeedbackActivity;
import com.ralretro.huiwallet.activity.LoginActivity;
import com.ralretro.huiwallet.activity.SettingActivity;
import com.ralretro.huiwallet.activity.TotalIncomeActivity;
import com.ralretro.huiwallet.activity.UpgradeActivity;
import com.ralretro.huiwallet.activity.UserInfoActivity;
import com.ralretro.huiwallet.bean.UserData;
import com.ralretro.huiwallet.bean.WalletBean;
import com.ralretro.huiwallet.common.BaseFragment;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.PicassoUtils;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements CtmListener so StoManager can deliver request results to handleEvent.
 */
public class MeFragment extends BaseFragment implements CtmListener {

    @BindView(R.id.me_user_Icon)
    CircleImageView meUserIcon;
    @BindView(R.id.me_userNameTv)
    TextView meUserNameTv;
    @BindView(R.id.me_userPhoneTv)
    TextView meUserPhoneTv;
    @BindView(R.id.me_userTagImg)
    ImageView meUserTagImg;
    @BindView(R.id.me_userTagtv)
    TextView meUserTagtv;
    @BindView(R.id.me_allMoneyTv)
    TextView meAllMoneyTv;
    @BindView(R.id.me_tv_user_residueMoney)
    TextView meTvUserResidueMoney;
    @BindView(R.id.me_recommendTv)
    TextView meRecommendTv;
    @BindView(R.id.me_teamTv)
    TextView meTeamTv;
    @BindView(R.id.me_bankCardTv)
    TextView meBankCardTv;
    @BindView(R.id.me_attestationTv)
    TextView meAttestationTv;
    @BindView(R.id.me_accountBindTv)
    TextView meAccountBindTv;
    @BindView(R.id.me_serviceTv)
    TextView meServiceTv;
    @BindView(R.id.me_vague_img)
    ImageView meVagueImg;
    @BindView(R.id.me_upgradeTv)
    TextView meUpgradeTv;
    @BindView(R.id.me_refreshLayout)
    SwipeRefreshLayout meRefreshLayout;
    @BindView(R.id.show_message)
    TextView mShowMessage;
    @BindView(R.id.me_recommend)
    LinearLayout mMeRecommend;
    @BindView(R.id.me_balanceMoneyTv)
    LinearLayout meBalanceMoneyTv;
    @BindView(R.id.me_guideTv)
    TextView meGuideTv;
    @BindView(R.id.me_opinionTv)
    TextView meOpinionTv;
    @BindView(R.id.me_guideLl)
    LinearLayout meGuideLl;
    @BindView(R.id.me_opinionLl)
    LinearLayout meOpinionLl;
    @BindView(R.id.me_serviceLl)
    LinearLayout meServiceLl;

    @BindView(R.id.basic_information)
    RelativeLayout mBasicInformation;
    @BindView(R.id.me_account_ll)
    LinearLayout meAccountLl;
    @BindView(R.id.me_teamLl)
    LinearLayout meTeamLl;
    @BindView(R.id.me_upgradeLl)
    LinearLayout meUpgradeLl;
    @BindView(R.id.me_bankCardLl)
    LinearLayout meBankCardLl;
    @BindView(R.id.me_attestationLl)
    LinearLayout meAttestationLl;
    @BindView(R.id.me_accountBindLl)
    LinearLayout meAccountBindLl;
    /**
     * Set in initAllMembersView; refresh and onDestroy both rely on it being set.
     */
    private StoManager mManager;
    /**
     * Taken from the host context in onAttach and used only by the team entry; a host that does
     * not implement OnClickFragmentListener makes that cast throw ClassCastException.
     */
    private OnClickFragmentListener mOnClickFragmentListener;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The class name is the registration tag, and refresh passes the same tag so its replies
        // reach this fragment.
        mManager = StoManager.getInstance(mContext);
        mManager.registerCallback(this, MeFragment.class.getName());

        // The unread badge is hidden only when hasmessage is exactly "0"; any other value shows
        // it.
        if (MyApp.userData != null) {
            if (MyApp.userData.getHasmessage().equals("0")) {
                mShowMessage.setVisibility(View.GONE);
            } else {
                mShowMessage.setVisibility(View.VISIBLE);
            }
        }

        meRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // The same color is given four times so the spinner never changes color through its cycle.
        meRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_dark, android.R.color.holo_blue_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_blue_dark);
        meRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Paints whatever user data is already cached, before any network refresh arrives.
        initData();
    }

    //初始化viwe的值
    private void initData() {
        // Copies every displayed value out of MyApp.userData; with no cached user it does nothing
        // and the layout keeps its defaults. Runs at setup and again after each successful profile
        // reply.
        if (MyApp.userData != null) {
            //赋值
            String portrait = MyApp.userData.getPortrait().replace("\\", "/");
            // The portrait string, with its backslashes turned into forward slashes just above,
            // feeds both this round avatar and the blurred header image below.
            PicassoUtils
                    .getinstance()
                    .loadImageViewHolder(mContext, true, portrait, R.mipmap.app_icon, R.mipmap.app_icon,
                            meUserIcon);    //头像加载

            // Blur radius 70 with a corner radius and margin of 0, so the backdrop is blurred but
            // its corners are not rounded.
            final MultiTransformation multi = new MultiTransformation<>(new BlurTransformation(70), new RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL));    //图片模糊处理
            Glide.with(this)
                    .load(portrait)
                    .apply(RequestOptions.bitmapTransform(multi))
                    .into(meVagueImg);

            // Only authState "1" counts as verified; every other value, "0" included, shows the
            // unverified name and label.
            if (MyApp.userData.getAuthState().equals("1")) {
                meUserNameTv.setText(MyApp.userData.getName());
                meAttestationTv.setText("认证成功");
            } else {
                meUserNameTv.setText("未实名");
                meAttestationTv.setText("尚未认证");
            }
            // Either an Alipay or a WeChat binding is enough to show the account as bound.
            if (MyApp.userData.getAlipayBindState().equals("1") || MyApp.userData.getWechatBindState().equals("1")) {
                meAccountBindTv.setText("已绑定");
            } else {
                meAccountBindTv.setText("未绑定");
            }
            // The phone is shown as StringUtil.hintPhone returns it, not as stored.
            meUserPhoneTv.setText(StringUtil.hintPhone(MyApp.userData.getPhone()));
            // Level id "1" gets the label 02 icon and every other level the label 03 icon; the
            // text is the level name in both cases.
            if (MyApp.userData.getMemberLevelId().equals("1")) {
                meUserTagImg.setImageResource(R.mipmap.ic_uc_label_02);
                meUserTagtv.setText(MyApp.userData.getMemberLevelName());
            } else {
                meUserTagImg.setImageResource(R.mipmap.ic_uc_label_03);
                meUserTagtv.setText(MyApp.userData.getMemberLevelName());
            }

            meUpgradeTv.setText(MyApp.userData.getMemberLevelName());
            // These are the raw strings from userData; a GetTeamProperty reply later overwrites
            // both with two-decimal values.
            meAllMoneyTv.setText(MyApp.userData.getWallet_total_revenue());//总收入
            meTvUserResidueMoney.setText(MyApp.userData.getWallet_amount());    //可用余额

            // A null parent leaves the referrer row as it was, an empty one hides it, and anything
            // else shows it. A parent that passes checkMobile is treated as a phone number, so
            // only parent_phone is printed; otherwise the parent value and the phone are printed
            // together.
            if (MyApp.userData.getParent() != null) {
                if (MyApp.userData.getParent().equals("") || MyApp.userData.getParent() == null) {
                    mMeRecommend.setVisibility(View.GONE);
                } else {
                    mMeRecommend.setVisibility(View.VISIBLE);
                    if (DataValidation.checkMobile(MyApp.userData.getParent())) {
                        meRecommendTv.setText("推荐人： " + MyApp.userData.getParent_phone());
                    } else {
                        meRecommendTv.setText("推荐人： " + MyApp.userData.getParent() + "  " + MyApp.userData.getParent_phone());
                    }
                }
            }
            // For example a subordinateNumber of "5" shows as "共5人".
            meTeamTv.setText("共" + MyApp.userData.getSubordinateNumber() + "人");
            meBankCardTv.setText("共" + MyApp.userData.getNumberOfCreditCard() + "张");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one raise of the flag causes exactly one
        // request.
        if (MyApp.userRefresh) {
            MyApp.userRefresh = false;
            refresh();
        }
        // Rechecked on every resume because the message state may change while another screen is
        // in front.
        if (MyApp.userData != null) {
            if (MyApp.userData.getHasmessage().equals("0")) {
                mShowMessage.setVisibility(View.GONE);
            } else {
                mShowMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refresh() {
        // With no user no request is sent, so no reply will arrive to stop the spinner; it is
        // stopped here instead.
        if (MyApp.userData == null) {
            meRefreshLayout.setRefreshing(false);
            return;
        }
        // The request carries only uid and token; the spinner is stopped when the Login_get_info
        // reply reaches handleEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", MyApp.userData.getUid());
        map.put("token", MyApp.userData.getToken());
        mManager.login_get_info("https://wallet-api.example/api/index/index", map, MeFragment.class.getName());
    }

    @OnClick({R.id.basic_information, R.id.message, R.id.seting, R.id.me_account_ll, R.id.me_teamLl, R.id.me_upgradeLl, R.id.me_balanceMoneyTv, R.id.me_bankCardLl, R.id.me_attestationLl, R.id.me_accountBindLl, R.id.me_guideLl, R.id.me_opinionLl, R.id.me_serviceLl})
    public void onClick(View view) {
        // Without a cached user only basic information, settings, the guide and customer service
        // open; every other tap goes to login, so the later cases that read userData run only with
        // a user present.
        if (MyApp.userData == null && view.getId() != R.id.basic_information && view.getId() != R.id.seting
                && view.getId() != R.id.me_guideLl && view.getId() != R.id.me_serviceLl) {
            jumpToPage(LoginActivity.class, null, false, 0);
            return;
        }
        switch (view.getId()) {
            case R.id.basic_information:
                jumpToPage(UserInfoActivity.class, null, false, 0);
                break;
            case R.id.message:  //消息
                Bundle bundle1 = new Bundle();
                // The message page gets the user's uid and token as query parameters on its URL.
                bundle1.putString("url", "https://wallet-api.example/api/userurl/notify" + "?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                jumpToPage(CommonWvActivity.class, bundle1, false, 0);
                break;
            case R.id.seting:
                jumpToPage(SettingActivity.class, null, false, 0);
                break;
            case R.id.me_account_ll:
                jumpToPage(TotalIncomeActivity.class, null, false, 0);
                break;
            case R.id.me_teamLl:
                // Unverified users see a dialog whose confirm opens ID verification and whose
                // cancel just closes it; verified users have the team entry handled by the host
                // activity.
                if (!(MyApp.userData.getAuthState().equals("1"))) {
                    final CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class, null, false, 0);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    mOnClickFragmentListener.onClick();
                }
                break;
            case R.id.me_upgradeLl:
                if (MyApp.userData != null) {
                    jumpToPage(UpgradeActivity.class, null, false, 0);
                } else {
                    jumpToPage(LoginActivity.class, null, false, 0);
                }
                break;
            case R.id.me_balanceMoneyTv:
                // Same verification gate as the team entry before the balance page can open.
                if (!MyApp.userData.getAuthState().equals("1")) {
                    final CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class, null, false, 0);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    //余额跳转
                    String wallet_amount = meTvUserResidueMoney.getText().toString().trim();
                    Bundle bundle = new Bundle();
                    bundle.putString("balanceMoney", wallet_amount);
                    jumpToPage(AvailableBalanceActivity.class, bundle, false, 0);
                }
                break;
            case R.id.me_bankCardLl:
                // Verification is required before the credit card manager opens.
                if (!MyApp.userData.getAuthState().equals("1")) {
                    final CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class, null, false, 0);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    jumpToPage(CreditCardManagerActivity.class, null, false, 0);
                }
                break;
            case R.id.me_attestationLl:
                // Only "1" and "0" lead anywhere; any other authState value makes this tap do
                // nothing.
                if (MyApp.userData.getAuthState().equals("1")) {
                    //跳入认证成功页面
                    jumpToPage(AttestationSucActivity.class, null, false, 0);
                } else if (MyApp.userData.getAuthState().equals("0")) {
                    //跳入认证页面
                    jumpToPage(AttestationPcardActivity.class, null, false, 0);
                }
                break;
            case R.id.me_accountBindLl:
                // Verification is required before account binding opens.
                if (!MyApp.userData.getAuthState().equals("1")) {
                    final CertificationDialog dialog = new CertificationDialog(mContext);
                    dialog.setOnPromptClick(new CertificationDialog.OnPromptClick() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            jumpToPage(AttestationPcardActivity.class, null, false, 0);
                        }

                        @Override
                        public void cencal() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    jumpToPage(BindAcountActivity.class, null, false, 0);
                }
                break;
            case R.id.me_guideLl:   //新手指导
                Bundle bundle3 = new Bundle();
                // The guide opens in the web view with no user parameters, which is why it stays
                // reachable when signed out.
                bundle3.putString("url", "http://wallet-api.example/api/userurl/web_freshman_guide");
                jumpToPage(CommonWvActivity.class, bundle3, false, 0);
                break;
            case R.id.me_opinionLl: //意见反馈
                if (MyApp.userData != null) {
                    jumpToPage(FeedbackActivity.class, null, false, 0);
                } else {
                    jumpToPage(LoginActivity.class, null, false, 0);
                }
                break;
            case R.id.me_serviceLl: //联系客服
                Bundle bundle = new Bundle();
                // Like the guide, the contact page takes no user parameters and opens when signed
                // out.
                bundle.putString("url", "http://wallet-api.example/api/userurl/web_contact_us");
                MyLogger.dLog().e("http://wallet-api.example/api/userurl/web_contact_us");
                jumpToPage(CommonWvActivity.class, bundle, false, 0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from delivering replies to a destroyed fragment.
        mManager.unregisterCallback(this);
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                case "Login_get_info":
                    // The spinner stops whatever the outcome. Code 200 replaces the whole global
                    // userData with the parsed reply and repaints; 317 shows the message and opens
                    // login; any other code only shows the message.
                    meRefreshLayout.setRefreshing(false);
                    if (response.getCode() == 200) {
                        MyApp.userData = JSONObject.parseObject(response.getResponseJson(), UserData.class);
                        initData();
                    } else if (response.getCode() == 317) {
                        ToastUtils.showToast(response.getMsg());
                        jumpToPage(LoginActivity.class, null, false, 0);
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                case "GetTeamProperty": //团队资产数据
                    // Success here is judged by the resultCode argument, while the failure branch
                    // looks at response.getCode() for the 317 login case.
                    if (resultCode == 200) {
                        WalletBean walletBean = JSONObject.parseObject(response.getResponseJson(), WalletBean.class);
                        // The pattern always gives two decimals, for example "12.5" becomes
                        // "12.50" and "3" becomes "3.00".
                        DecimalFormat decimalFormat = new DecimalFormat("0.00"); //构造方法的字符格式这里如果小数不足2位,会以0补足.
                        // Double.parseDouble throws NumberFormatException if either wallet field
                        // is not a numeric string, and throws NullPointerException if it is null.
                        String wallet_amount = decimalFormat.format(Double.parseDouble(walletBean.getWallet_amount()));//格式化小数
                        String wallet_total_revenue = decimalFormat.format(Double.parseDouble(walletBean.getWallet_total_revenue()));//格式化小数
                        meTvUserResidueMoney.setText(wallet_amount);
                        meAllMoneyTv.setText(wallet_total_revenue);
                        MyLogger.dLog().e(response.getResponseJson());
                    } else {
                        if (response.getCode() == 317) {
                            ToastUtils.showToast(response.getMsg());
                            jumpToPage(LoginActivity.class, null, false, 0);
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only for a non-null context; otherwise it keeps its previous value.
        if (context != null) {
            mOnClickFragmentListener = (OnClickFragmentListener) context;
        }
    }

    /**
     * Implemented by the host activity to handle a tap on the team entry by a verified user.
     */
    public interface OnClickFragmentListener {
        void onClick();
    }
}
