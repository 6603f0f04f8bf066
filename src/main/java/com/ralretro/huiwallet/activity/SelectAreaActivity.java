/*
 * Shows the areas of a province and city fetched through StoManager, sorted with PinyinComparator,
 * with a letter side bar that scrolls to the first entry for a letter. initAllMembersView
 * registers this activity as a callback under its class name, then setListener wires the adapter
 * and listeners and sends the request. The reply arrives in handleEvent. handleEvent fills the
 * list that the adapter was built on and rebuilds the side bar letters. Tapping an entry returns
 * its name and id through setResult with FusionCode.RESULT_DATA and closes the screen. onDestroy
 * unregisters the callback.
 */
package com.ralretro.huiwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.adapter.SelectAreaAdapter;
import com.ralretro.huiwallet.adapter.SelectCitySortAdapter;
import com.ralretro.huiwallet.api.PinyinComparator;
import com.ralretro.huiwallet.bean.AreaData;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择地区
 */

public class SelectAreaActivity extends BaseActivity implements CtmListener {
    private StoManager mStoManager;
    @BindView(R.id.selectCity_dialog)
    TextView selectCityDialog;
    @BindView(R.id.selectCity_lvcountry)
    ListView selectCityLvcountry;// 城市ListView;
    @BindView(R.id.selectCity_sidrbar)
    SideBar selectCitySidrbar;// 城市滑动索引栏;
    private SelectCitySortAdapter adapter;
    private SelectAreaAdapter areaAdapter;
    private AreaData data = null;
    /**
     * The adapter was built on this list, so it must be changed in place, not replaced, for
     * notifyDataSetChanged to show new entries.
     */
    private List<AreaData.ListBean> list = new ArrayList<>();
    /**
     * Each letter appears at most once here, in sorted order.
     */
    private ArrayList<String> indexString = new ArrayList<>();  //右侧字母导航

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_area;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle("选择地区");
        setBarDark(this);
        mStoManager = StoManager.getInstance(this);
        // Registration comes before setListener because setListener sends the request whose reply
        // is delivered under this key.
        mStoManager.registerCallback(this, SelectAreaActivity.class.getName());
        setListener();
    }

    private void setListener() {
        adapter = new SelectCitySortAdapter(this, list);
        selectCityLvcountry.setAdapter(adapter);
        // While the user touches the side bar, the touched letter is shown in this dialog text
        // view.
        selectCitySidrbar.setTextView(selectCityDialog);
        selectCitySidrbar
                .setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // 该字母首次出现的位置
                        int position = adapter.getPositionForSection(s.charAt(0));
                        // A result of -1 means no entry starts with that letter, so the list is
                        // left where it is.
                        if (position != -1) {
                            selectCityLvcountry.setSelection(position);
                        }
                    }
                });
        selectCityLvcountry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent();
                // The tapped position is used as an index into list.
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("id", list.get(position).getId());
                setResult(FusionCode.RESULT_DATA, intent);
                finish();
            }
        });

        Map<String, Object> map = new HashMap<>();
        // Both ids come from the launching intent's extras. A missing extra puts null into the
        // map.
        map.put("provinceId", getIntent().getStringExtra("provinceId"));
        map.put("cityId", getIntent().getStringExtra("cityId"));
        // The class name tags the request so the reply reaches the callback registered in
        // initAllMembersView.
        mStoManager.getCity("https://api.example/api/index/index", map, SelectAreaActivity.class.getName());
    }

    @Override
    public void handleEvent(int resultCode, final CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String type = response.getRequestMethod();
        // Replies without a request method are ignored.
        if (type != null) {
            switch (type) {
                case "getCity":
                    if (response.getCode() == 200) {
                        MyLogger.wLog().e("response.getResponseJson()=" + response.getResponseJson());
                        // The raw reply is wrapped under the key "list" so fastjson can map it
                        // onto AreaData. For example, [{...}] becomes {"list":[{...}]}.
                        String json = "{\"list\":" + response.getResponseJson() + "}";
                        data = JSONObject.parseObject(json, AreaData.class);
                        // Entries are appended, so anything already in the list stays.
                        for (AreaData.ListBean listBean : data.getList()) {
                            list.add(listBean);
                        }
                        // Sorting happens before the notify, so the adapter's section lookup for
                        // the side bar works on sorted order.
                        Collections.sort(list, new PinyinComparator());
                        adapter.notifyDataSetChanged();
                        //获取所有排序后的首字母
                        for (int i = 0; i < list.size(); i++) {
                            // The contains check drops repeats. For example, the letters B, B, C
                            // yield B, C.
                            if (!indexString.contains(list.get(i).getChar_index())) {
                                indexString.add(list.get(i).getChar_index());
                            }
                        }
                        // Sorting gives the side bar its letters in alphabetical order.
                        Collections.sort(indexString);
                        selectCitySidrbar.setIndexText(indexString);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the manager from delivering replies to a destroyed activity.
        mStoManager.unregisterCallback(this);
    }
}
