/*
 * Collects free-text feedback and submits it, together with the user's uid and token, through
 * StoManager. The reply comes back in handleEvent. On success a confirmation dialog appears, and
 * confirming it closes the screen; otherwise the server message is toasted. The callback is
 * registered in initAllMembersView and removed in onDestroy.
 */
package com.ralretro.huiwallet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.manager.StoManager;
import com.ralretro.huiwallet.response.CtmListener;
import com.ralretro.huiwallet.response.CtmResponse;
import com.ralretro.huiwallet.util.DataValidation;
import com.ralretro.huiwallet.util.SureDialog;
import com.ralretro.huiwallet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity implements CtmListener{

    @BindView(R.id.feedback_txt)
    EditText mFeedbackTxt;
    @BindView(R.id.feedback_commit)
    TextView mFeedbackCommit;
    private StoManager mStoManager;

    @Override
    public int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("意见反馈");
        mStoManager = StoManager.getInstance(this);
        // This class name is also passed with the feedBack request below.
        mStoManager.registerCallback(this, FeedbackActivity.class.getName());
    }

    @OnClick(R.id.feedback_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_commit:
                // Trimming means input made only of whitespace counts as empty and is rejected
                // with a toast before any request is built.
                String feed = mFeedbackTxt.getText().toString().trim();
                if (DataValidation.isEmpty(feed)) {
                    ToastUtils.showToast("请填写反馈内容");
                } else {
                    // Each tap with non-empty text builds and sends a new request.
                    Map<String,Object> map = new HashMap<>();
                    map.put("text",feed);
                    map.put("token", MyApp.userData.getToken());
                    map.put("uid", MyApp.userData.getUid());
                    mStoManager.feedBack("https://service.example/api/index/index",map,FeedbackActivity.class.getName());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleEvent(int resultCode, CtmResponse response) {
        analyzeAsyncResultCodeNoShow(resultCode, response);
        String method = response.getRequestMethod();
        if (method != null) {
            switch (method) {
                // Only USER_FEEDBACK replies are acted on; any other method name falls through to
                // default.
                case "USER_FEEDBACK":
                    // Success here is judged from the resultCode argument, not from
                    // response.getCode(); any other value toasts the server message.
                    if (resultCode == 200) {
                        final SureDialog dialog = new SureDialog(this);
                        dialog.setOnPromptClick(new SureDialog.OnPromptClick() {
                            @Override
                            public void sure() {
                                // The screen closes only after the user confirms the dialog, not
                                // as soon as the reply arrives.
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    }else {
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
        // Unregistering after super.onDestroy stops later replies from reaching this finished
        // activity.
        mStoManager.unregisterCallback(this);
    }
}
