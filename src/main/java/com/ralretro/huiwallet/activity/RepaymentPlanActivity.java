/*
 * Lets the user set up a repayment plan for the one credit card passed in the intent. The screen
 * shows the card's bank, masked number, bill day and due day. The two date fields are filled from
 * a YearDialog. The repayment channel arrives as a PassageWayBean on the default EventBus after
 * PayTypeActivity is opened. The confirm click checks that amount, count, both dates and the
 * channel text are non-empty, then sends them with the user's uid and token through StoManager.
 * handleEvent takes the RepaymentPlan reply and, on result 200, opens a web page for the created
 * schedule id.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.CreditListBean;
import com.ralretro.huiwallet.bean.PassageWayBean;
import com.ralretro.huiwallet.bean.RepaymentBean;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.PicassoUtils;
import com.ralretro.huiwallet.util.ToastUtils;
import com.ralretro.huiwallet.util.YearDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RepaymentPlanActivity extends BaseActivity implements CtmListener {
    @BindView(R.id.repayment_plan_starttime)
    TextView mRepaymentPlanStarttime;
    @BindView(R.id.repayment_plan_endtime)
    TextView mRepaymentPlanEndtime;
    @BindView(R.id.repayment_add_bank_icon)
    CircleImageView mRepaymentAddBankIcon;
    @BindView(R.id.repayment_plan_bankname)
    TextView mRepaymentPlanBankname;
    @BindView(R.id.repayment_plan_bankid)
    TextView mRepaymentPlanBankid;
    @BindView(R.id.repayment_plan_bill)
    TextView mRepaymentPlanBill;
    @BindView(R.id.repayment_repay)
    TextView mRepaymentRepay;
    @BindView(R.id.repayment_plan_money)
    EditText mRepaymentPlanMoney;
    @BindView(R.id.repayment_plan_number)
    EditText mRepaymentPlanNumber;
    @BindView(R.id.repayment_plan_txt)
    TextView mRepaymentPlanTxt;
    private StoManager mManager;
    /**
     * The channel id from the last PassageWayBean received; it is 0 until one arrives and is sent
     * as text in the request.
     */
    private int mWayId = 0;
    /**
     * The card read from the intent extras; its card id goes into the plan request.
     */
    private CreditListBean credit;

    @Override
    public int getContentViewId() {
        return R.layout.activity_repayment_plan;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("还款计划");
        // Needed so that getPayType receives the chosen channel; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The intent must carry a CreditListBean under the key credit, otherwise this line throws
        // before the screen is filled.
        credit = (CreditListBean) this.getIntent().getExtras().getSerializable("credit");
        mRepaymentPlanBankname.setText(credit.getCard_bankname());
        // The number is masked by changeNumber, which needs at least four characters.
        mRepaymentPlanBankid.setText(changeNumber(credit.getCard_bankno()));
        mRepaymentPlanBill.setText("(" + credit.getCard_billDate() + "号)");
        mRepaymentRepay.setText("(" + credit.getCard_deadline() + "号)");

        PicassoUtils.getinstance().loadImageViewHolder(RepaymentPlanActivity.this, true, credit.getCard_bankicon(), R.mipmap.bank_default, R.mipmap.bank_default, mRepaymentAddBankIcon);
        mManager = StoManager.getInstance(RepaymentPlanActivity.this);
        // Replies are matched by this class name, which repaymentPlan also receives.
        mManager.registerCallback(this, this.getClass().getName());

    }

    @OnClick({R.id.repayment_plan_starttime, R.id.repayment_plan_endtime, R.id.repayment_plan_way, R.id.repayment_plan_sure})
    public void onViewClicked(View view) {
        // The map is only filled and sent by the confirm case.
        Map<String, Object> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.repayment_plan_starttime:
                this.setYearDialog(mRepaymentPlanStarttime);
                break;
            case R.id.repayment_plan_endtime:
                this.setYearDialog(mRepaymentPlanEndtime);
                break;
            case R.id.repayment_plan_way:
                Bundle bundle = new Bundle();
                // The chosen channel does not return as an activity result; it comes back through
                // getPayType.
                bundle.putString("type", "2");
                jumpToPage(PayTypeActivity.class, bundle);
                break;
            case R.id.repayment_plan_sure:
                // Each check returns at the first empty field, so only one toast shows; values are
                // trimmed for the check and trimmed again when put in the map.
                if (DataValidation.isEmpty(mRepaymentPlanMoney.getText().toString().trim())) {
                    ToastUtils.showToast("还款金额为空");
                    return;
                }
                if (DataValidation.isEmpty(mRepaymentPlanNumber.getText().toString().trim())) {
                    ToastUtils.showToast("还款次数为空");
                    return;
                }
                if (DataValidation.isEmpty(mRepaymentPlanStarttime.getText().toString().trim())) {
                    ToastUtils.showToast("还款开始时间为空");
                    return;
                }
                if (DataValidation.isEmpty(mRepaymentPlanEndtime.getText().toString().trim())) {
                    ToastUtils.showToast("还款结束时间为空");
                    return;
                }
                if (DataValidation.isEmpty(mRepaymentPlanTxt.getText().toString().trim())) {
                    ToastUtils.showToast("还款通道为空");
                    return;
                }
                map.put("uid", MyApp.userData.getUid());
                map.put("token", MyApp.userData.getToken());
                // Appending an empty string turns the int id into text; for example, 3 becomes
                // "3".
                map.put("passageway", mWayId + "");
                map.put("cardId", credit.getCard_id());
                map.put("payCount", mRepaymentPlanNumber.getText().toString().trim());
                map.put("billMoney", mRepaymentPlanMoney.getText().toString().trim());
                map.put("startDate", mRepaymentPlanStarttime.getText().toString().trim());
                map.put("endDate", mRepaymentPlanEndtime.getText().toString().trim());
                // The class-name tag brings the reply back to handleEvent under the method
                // RepaymentPlan.
                mManager.repaymentPlan("https://wallet.example/api/index/index", map, this.getClass().getName());
                break;
        }
    }

    /**
     * The default thread mode runs this on the posting thread, so these setText calls require the
     * bean to be posted from the main thread.
     */
    @Subscribe
    public void getPayType(PassageWayBean passageWay) {
        mRepaymentPlanTxt.setText(passageWay.getPassageway_name());
        mWayId = passageWay.getPassageway_id();

    }

    /**
     * Keeps the first four and last four characters and puts one star for each character in
     * between. For example, 6222021234567890 (16 digits) gives 6222, then 8 stars, then 7890. A
     * length under 4 makes substring throw; for lengths 4 to 8 no stars are added and the two
     * parts can overlap.
     */
    public String changeNumber(String number) {
        String stars = "";

        int length = number.length();
        String number_start = number.substring(0, 4);
        //截取后四位
        String number_end = number.substring(length - 4, length);
        //需要替换成*的位数
        int end_length = length - 8;

        for (int i = 0; i < end_length; i++) {
            stars += "*";
        }

        return number_start + stars + number_end;
    }

    /**
     * The listener writes the picked date into the given view and dismisses the dialog, so the
     * same method serves both the start and end fields.
     */
    public void setYearDialog(TextView view) {
        YearDialog dialog = new YearDialog(RepaymentPlanActivity.this);
        dialog.setOnTimeDialogClick(new YearDialog.OnTimeDialogClick() {
            @Override
            public void onClick(String date) {
                view.setText(date);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Releases both the bus registration and the StoManager callback taken in
        // initAllMembersView.
        EventBus.getDefault().unregister(this);
        mManager.unregisterCallback(this);
        super.onDestroy();
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method == null) {
            return;
        }
        switch (method) {
            case "RepaymentPlan":
                // Unlike the register screen, success here is judged by resultCode rather than by
                // the response's code.
                if (resultCode == 200) {
                    // The reply JSON is parsed only to read the schedule id, which is appended
                    // with uid and token as query parameters of the detail page URL.
                    RepaymentBean data = JSONObject.parseObject(response.getResponseJson(), RepaymentBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", "https://wallet.example/api/userurl/repayment_plan_create_detail" + "?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken() + "&order_no=" + data.getRepaymentScheduleId());
                    jumpToPage(CommonWvActivity.class, bundle);
                } else {
                    ToastUtils.showToast(response.getMsg());
                }

                break;
        }
    }
}
