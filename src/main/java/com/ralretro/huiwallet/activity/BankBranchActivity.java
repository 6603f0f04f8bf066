/*
 * Shows bank branches for the province, city and bank passed in the intent, and returns the one
 * the user taps. On start it registers with StoManager and asks for every branch using an empty
 * keyword, and the search button repeats the request with the typed keyword. handleEvent wraps the
 * reply array as {"list": ...}, parses it into data and replaces the adapter's list. A tap reads
 * the name and id from data at the tapped position and finishes with FusionCode.RESULT_DATA.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.SelectBankBranchAdapter;
import com.ralretro.huiwallet.bean.BankBranckData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BankBranchActivity extends BaseActivity implements CtmListener {

    @BindView(R.id.bankBranch_rc)
    RecyclerView bankBranchRc;
    private StoManager mStoManager;
    private SelectBankBranchAdapter mAdapter;
    @BindView(R.id.bankBranch_et)
    EditText bankBranchEt;
    @BindView(R.id.bankBranch_searchTv)
    TextView bankBranchSearchTv;
    /**
     * Latest parsed reply. Item taps index into its list, which is the same list handed to the
     * adapter.
     */
    private BankBranckData data;

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_branch;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle("银行网点");
        setBarDark(this);
        mStoManager = StoManager.getInstance(this);
        mStoManager.registerCallback(this, BankBranchActivity.class.getName());
        // Starts with no items; the list fills when the first "getbranch" reply arrives.
        mAdapter = new SelectBankBranchAdapter(R.layout.item_area, null);
        bankBranchRc.setLayoutManager(new LinearLayoutManager(this));
        bankBranchRc.setAdapter(mAdapter);
        Map<String, Object> map = new HashMap<>();
        MyLogger.wLog().e("provinceId=" + getIntent().getStringExtra("provinceId"));
        MyLogger.wLog().e("cityId=" + getIntent().getStringExtra("cityId"));
        MyLogger.wLog().e("bankName=" + getIntent().getStringExtra("bankName"));
        map.put("provinceId", getIntent().getStringExtra("provinceId"));
        map.put("cityId", getIntent().getStringExtra("cityId"));
        map.put("bankName", getIntent().getStringExtra("bankName"));
        // An empty keyword asks for the unfiltered list.
        map.put("keyword", "");
        mStoManager.getBankBranch("https://wallet.example/api/index/index", map, BankBranchActivity.class.getName());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes data's list, so it matches the row the adapter showed.
                intent.putExtra("name", data.getList().get(position).getBank_name());
                intent.putExtra("id", data.getList().get(position).getId());
                setResult(FusionCode.RESULT_DATA, intent);
                finish();
            }
        });
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        if (type != null) {
            switch (type) {
                case "getbranch":
                    if (response.getCode() == 200) {
                        MyLogger.wLog().e("response.getResponseJson()=" + response.getResponseJson());
                        // Example: a reply of [{...},{...}] becomes {"list":[{...},{...}]}, which
                        // parses into BankBranckData.
                        String json = "{\"list\":" + response.getResponseJson() + "}";
                        data = JSONObject.parseObject(json, BankBranckData.class);
                        // Each reply replaces the whole list instead of appending to it.
                        mAdapter.setNewData(data.getList());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(response.getMsg());
                    }
                    break;
                default:
                    break;

            }


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops StoManager from delivering replies after the activity is gone.
        mStoManager.unregisterCallback(this);
    }

    @OnClick(R.id.bankBranch_searchTv)
    public void onClick() {
        String keyword = bankBranchEt.getText().toString();
        // An empty keyword only shows a message; nothing is sent and the current list stays.
        if (StringUtil.isEmpty(keyword)) {
            ToastUtils.showToast("请输入支行名称搜索");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("provinceId", getIntent().getStringExtra("provinceId"));
            map.put("cityId", getIntent().getStringExtra("cityId"));
            map.put("bankName", getIntent().getStringExtra("bankName"));
            map.put("keyword", keyword);
            mStoManager.getBankBranch("https://wallet.example/api/index/index", map, BankBranchActivity.class.getName());
        }

    }
}
