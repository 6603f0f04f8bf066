/*
 * Shows a payment amount passed in the intent and can draw a QR code from a string. Tapping the
 * amount text encodes a fixed string into a 400 by 400 QR bitmap with the launcher icon as its
 * logo. Taps on the image or the hint are wired up but match no case, so they do nothing.
 */
package com.ralretro.huiwallet.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.util.DataValidation;

public class CodeScanning extends BaseActivity {


    @BindView(R.id.code_scanning_img)
    ImageView mCodeScanningImg;
    @BindView(R.id.code_scanning_money)
    TextView mCodeScanningMoney;

    private Bitmap mBitmap;
    private String mMoney = "0.00";

    @Override
    public int getContentViewId() {
        return R.layout.activity_code_scanning;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle("二维码支付");
        // The amount is shown exactly as passed in the "money" extra, with no formatting.
        mMoney = getIntent().getExtras().getString("money");
        mCodeScanningMoney.setText(mMoney);
        ImmersionBar.with(this).statusBarDarkFont(true).init();

    }

    /**
     * 生成二维码要显示的信息,将信息转换成Bitmap对象,
     * 并显示在界面上
     */
    public void setCodeScanningImg(String code) {
        // Empty input shows a toast and keeps whatever image was there before.
        if (DataValidation.isEmpty(code)) {
            Toast.makeText(this, "您的输入为空!", Toast.LENGTH_SHORT).show();
        } else {
            // The bitmap is 400 by 400 pixels; the launcher icon decoded from resources is passed
            // as the logo.
            mBitmap = CodeUtils.createImage(code, 400, 400, BitmapFactory.decodeResource(this.getResources(),
                    R.mipmap.ic_launcher));
            mCodeScanningImg.setImageBitmap(mBitmap);
        }
    }

    @OnClick({R.id.code_scanning_money, R.id.code_scanning_img, R.id.code_scanning_hint})
    public void onViewClicked(View view) {
        // Only the amount text has a case; clicks on the image or hint fall through the switch.
        switch (view.getId()) {
            case R.id.code_scanning_money:
                String url = "www.baidu.com";
                setCodeScanningImg(url);

                break;
        }
    }
}
