/*
 * Collects a real name and an ID card number, groups the number with spaces while it is typed, and
 * on the confirm tap checks both fields before opening AttestationPicActivity with the name and
 * the space-free number. The TextWatcher's onTextChanged stores the edit position and the length
 * of the replaced text in fields, and afterTextChanged then uses them to rebuild the text and
 * place the cursor. The activity registers with the default EventBus when it is set up and
 * unregisters in onDestroy, so a later ATTESTATION_FINISH string event closes it.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.EventBusCode;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.StringUtil;
import com.ralretro.huiwallet.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttestationPcardActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_rl_tilte)
    RelativeLayout layoutRlTilte;
    @BindView(R.id.attestationPCard_nameEt)
    EditText attestationPCardNameEt;
    @BindView(R.id.attestationPCard_numEt)
    EditText attestationPCardNumEt;
    @BindView(R.id.attestationPCard_config)
    TextView attestationPCardConfig;
    @BindView(R.id.attestationPCard_numEt_tv)
    TextView attestationPCardNumEtTv;
    /**
     * Last start, before and count values from onTextChanged, read by afterTextChanged to move the
     * cursor past inserted or removed separator spaces.
     */
    private int start;
    private int before;
    private int count;

    @Override
    public int getContentViewId() {
        return R.layout.activity_attestation_pcard;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("实名认证");
        // The guard is needed because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        attestationPCardNumEt.addTextChangedListener(idCardWatcher);
    }


    @OnClick(R.id.attestationPCard_config)
    public void onClick() {
        if (StringUtil.isEmpty(attestationPCardNameEt.getText().toString())) {
            ToastUtils.showToast("请输入您的真实姓名");
            return;
        }
        // trim only removes outer whitespace, and the separator spaces added by the watcher stay
        // in the text.
        String card = attestationPCardNumEt.getText().toString().trim();
        if (card.isEmpty()) {
            ToastUtils.showToast("请输入身份证号码");
            return;
        }
        // The watcher's separator spaces must be stripped first, or the validator would see a
        // string such as "110101 19900101 1234".
        if (!DataValidation.checkIdCard(delSpace(card))) {
            ToastUtils.showToast("身份证号格式错误");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userName", attestationPCardNameEt.getText().toString());
        bundle.putString("userIdNum", delSpace(card));
        jumpToPage(AttestationPicActivity.class, bundle);
    }

    /**
     * Removes carriage returns, line feeds and spaces anywhere in the string, and returns null
     * unchanged.
     */
    private String delSpace(String str) {
        if (str != null) {
            str = str.replaceAll("\r", ""); // 去掉回车
            str = str.replaceAll("\n", ""); // 去掉换行
            str = str.replace(" ", ""); // 去掉空格
        }
        return str;
    }

    TextWatcher idCardWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher's parameters shadow the activity fields, so the outer instance must be
            // named to store them.
            AttestationPcardActivity.this.start = start;
            AttestationPcardActivity.this.before = before;
            AttestationPcardActivity.this.count = count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String contents = "";
            // Rebuilds the text so a space sits only at indices 6 and 15, which gives 6, 8 and the
            // remaining digits per group. Characters already at those two indices are kept even if
            // they are spaces, and other spaces are dropped. When the builder reaches length 7 or
            // 16 with a digit last, a space is inserted before that digit. Typing "1101011" gives
            // "110101" and then "1101011", which becomes "110101 1".
            if (s != null && s.length() != 0) {
                String space = " ";
                StringBuilder newStr = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i == 6 || i == 15 || s.charAt(i) != ' ') {
                        newStr.append(s.charAt(i));
                        if ((newStr.length() == 7 || newStr.length() == 16) && newStr.charAt(newStr.length() - 1) != ' ') {
                            newStr.insert(newStr.length() - 1, space);
                        }
                    }
                }
                contents = newStr.toString();
                // Replacing the text fires this watcher again, and the equality check ends that
                // recursion once the text is already formatted.
                if (!contents.equals(s.toString())) {
                    // Example: the seventh digit is typed with start 6 and before 0, so index is
                    // 7. After formatting, position 6 holds the new space, so index becomes 8 and
                    // the cursor lands after the digit. On a deletion (before 1) the index moves
                    // back by one.
                    int index = start + 1;
                    if (start < newStr.length() && newStr.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    s.replace(0, s.length(), newStr.toString());
                    // The index is clamped to the new length, because index++ can point past the
                    // end.
                    attestationPCardNumEt.setSelection(Math.min(index, newStr.length()));
                }
                // The helper TextView mirrors the formatted number and is hidden when the field is
                // empty.
                attestationPCardNumEtTv.setVisibility(View.VISIBLE);
                attestationPCardNumEtTv.setText(contents);
            } else {
                attestationPCardNumEtTv.setVisibility(View.GONE);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String code) {
        if (code.equals(EventBusCode.ATTESTATION_FINISH)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
