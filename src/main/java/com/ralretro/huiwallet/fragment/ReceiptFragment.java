/*
 * Provides a collection screen where the user keys an amount on an on-screen keypad, picks one of
 * two collection modes and then goes on to a payment-type page. Each key press goes through
 * onClick into computeNum. computeNum edits both the text in receipt_money_tv and a parallel list
 * of terms in numList, and numIndex points at the term being edited. The confirm key first checks
 * the user's verification state. It then calls computeNum with the pay action, which totals the
 * terms into one two-decimal string before that string is checked and passed on. In the digit,
 * point and delete branches, the string "0.00" marks an emptied entry.
 */
package com.ralretro.huiwallet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.MyApp;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.activity.AttestationPcardActivity;
import com.ralretro.huiwallet.activity.CommonWvActivity;
import com.ralretro.huiwallet.activity.PayTypeActivity;
import com.ralretro.huiwallet.common.BaseFragment;
import com.ralretro.huiwallet.util.CertificationDialog;
import com.ralretro.huiwallet.util.MyLogger;
import com.ralretro.huiwallet.util.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReceiptFragment extends BaseFragment {
    @BindView(R.id.receipt_billTv)
    TextView receiptBillTv;
    @BindView(R.id.receipt_unionPayTv)
    ImageView receiptUnionPayTv;
    @BindView(R.id.receipt_qrCodeTv)
    ImageView receiptQrCodeTv;
    @BindView(R.id.receipt_money_1)
    TextView receiptMoney1;
    @BindView(R.id.receipt_money_2)
    TextView receiptMoney2;
    @BindView(R.id.receipt_money_3)
    TextView receiptMoney3;
    @BindView(R.id.receipt_money_4)
    TextView receiptMoney4;
    @BindView(R.id.receipt_money_5)
    TextView receiptMoney5;
    @BindView(R.id.receipt_money_6)
    TextView receiptMoney6;
    @BindView(R.id.receipt_money_7)
    TextView receiptMoney7;
    @BindView(R.id.receipt_money_8)
    TextView receiptMoney8;
    @BindView(R.id.receipt_money_9)
    TextView receiptMoney9;
    @BindView(R.id.receipt_money_point)
    TextView receiptMoneyPoint;
    @BindView(R.id.receipt_money_0)
    TextView receiptMoney0;
    @BindView(R.id.receipt_money_delet)
    LinearLayout receiptMoneyDelet;
    @BindView(R.id.receipt_money_d0)
    TextView receiptMoneyD0;
    @BindView(R.id.receipt_money_sure)
    LinearLayout receiptMoneySure;
    /**
     * Starts as 2, so confirm reaches PayTypeActivity unless the user switches to mode 1.
     */
    private int mPayType = 2;//1微信 2银联
    @BindView(R.id.receipt_MoneyTv)
    TextView receipt_money_tv;
    /**
     * Starts empty, so the first keypad action reads past the end and falls into the catch branch
     * that seeds the list.
     */
    private List<String> numList = new ArrayList<>();//输入的加减数字
    /**
     * Index into numList of the term being edited. Only the delete branch moves it here, and it
     * goes back to 0 whenever the list is rebuilt.
     */
    private int numIndex = 0;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_receipty;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * Records the chosen mode and swaps the two icons between their selected and normal images.
     * Any type other than 1 or 2 changes nothing.
     */
    private void receiptyType(int type) {
        if (type == 1) {
            mPayType = 1;
            receiptQrCodeTv.setImageResource(R.mipmap.ic_gathering_qrcode_selected);
            receiptUnionPayTv.setImageResource(R.mipmap.ic_gathering_card_normal);
        } else if (type == 2) {
            mPayType = 2;
            receiptQrCodeTv.setImageResource(R.mipmap.ic_gathering_qrcode_norma);
            receiptUnionPayTv.setImageResource(R.mipmap.ic_gathering_card_selected);
        }
    }

    @OnClick({R.id.receipt_news, R.id.receipt_billTv, R.id.receipt_unionPayTv, R.id.receipt_qrCodeTv, R.id.receipt_money_1, R.id.receipt_money_2, R.id.receipt_money_3, R.id.receipt_money_4, R.id.receipt_money_5, R.id.receipt_money_6, R.id.receipt_money_7, R.id.receipt_money_8, R.id.receipt_money_9, R.id.receipt_money_d0, R.id.receipt_money_0, R.id.receipt_money_point, R.id.receipt_money_delet, R.id.receipt_money_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.receipt_news:
                Bundle bundle = new Bundle();
                // Opens the notification web page in CommonWvActivity, with the user's uid and
                // token carried as query parameters in the url extra.
                bundle.putString("url", "https://cardunion.example/api/userurl/notify?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                jumpToPage(CommonWvActivity.class, bundle, false, 0);
                break;
            case R.id.receipt_billTv://账单
                Bundle bundle2 = new Bundle();
                // Opens the bill list page the same way, again with uid and token in the query.
                bundle2.putString("url", "https://cardunion.example/api/userurl/deal_list?uid=" + MyApp.userData.getUid() + "&token=" + MyApp.userData.getToken());
                MyLogger.dLog().e("https://cardunion.example/api/uuserurl/deal_list?uid=" + MyApp.userData.getUid());
                jumpToPage(CommonWvActivity.class, bundle2, false, 0);
                break;
            case R.id.receipt_unionPayTv: //银联
                receiptyType(2);
                break;
            case R.id.receipt_qrCodeTv: //微信
                receiptyType(1);
                break;
            case R.id.receipt_money_1:
                computeNum("num", "1");
                break;
            case R.id.receipt_money_2:
                computeNum("num", "2");
                break;
            case R.id.receipt_money_3:
                computeNum("num", "3");
                break;
            case R.id.receipt_money_4:
                computeNum("num", "4");
                break;
            case R.id.receipt_money_5:
                computeNum("num", "5");
                break;
            case R.id.receipt_money_6:
                computeNum("num", "6");
                break;
            case R.id.receipt_money_7:
                computeNum("num", "7");
                break;
            case R.id.receipt_money_8:
                computeNum("num", "8");
                break;
            case R.id.receipt_money_9:
                computeNum("num", "9");
                break;
            // The double-zero key acts as two single zero presses, so each press gets the usual
            // length and decimal checks. On a display of "0", both presses leave it at "0".
            case R.id.receipt_money_d0:
                computeNum("num", "0");
                computeNum("num", "0");
                break;
            case R.id.receipt_money_0:
                computeNum("num", "0");
                break;

            case R.id.receipt_money_point:
                computeNum("point", ".");
                break;
            case R.id.receipt_money_delet:
                computeNum("back", "←");
                break;

            case R.id.receipt_money_sure:
                // Any auth state other than "1" counts as unverified. The dialog's confirm button
                // leads to AttestationPcardActivity, and no amount is processed.
                if (!MyApp.userData.getAuthState().equals("1")) {//未实名注册
                    CertificationDialog dialog = new CertificationDialog(mContext);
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
                    break;
                } else {//已认证 加法运算计算金额
                    // Totals first so the text read next is the normalized sum; for example, terms
                    // "12" and "3.5" become "15.50". The list is collapsed to that one term even
                    // if the check below rejects it.
                    computeNum("pay", "");
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("money", receipt_money_tv.getText().toString().trim());
                    MyLogger.wLog().e("computeNum  last ++++++++=" + receipt_money_tv.getText().toString().trim());
                    // Empty, "0" and "0.00" are rejected. After the pay step, a zero total shows
                    // as "0.00" and a failed total as an empty string.
                    if (receipt_money_tv.getText().toString().length() < 1 || receipt_money_tv.getText().toString().equals("0.00") || receipt_money_tv.getText().toString().equals("0")) {
                        ToastUtils.showToast("请输入金额");
                        break;
                    }
                    // Mode 1 stops here with a notice, so only mode 2 reaches PayTypeActivity with
                    // type "1".
                    if (mPayType == 1) {//微信
                        ToastUtils.showToast("维护中...");
                        break;
                    }
                    bundle1.putString("type", "1");
                    jumpToPage(PayTypeActivity.class, bundle1, false, 0);
                }
                break;
        }
    }

    /**
     * keytype: num 数字，point 小数点，back 删除，pay 求和
     *
     * @param keytype
     * @param textValue
     */
    private void computeNum(String keytype, String textValue) {
        // money is the whole displayed expression, while numList holds its separate terms, so
        // every branch has to update both together.
        String money = receipt_money_tv.getText().toString();

        if (keytype.equals("num")) {
            receipt_money_tv.setTextColor(Color.BLACK);
            try {
                // With an empty list this get throws, and the catch below starts a new list that
                // holds just the typed digit.
                String orgValue = numList.get(numIndex);

                // A display of "0" is replaced rather than extended, so leading zeros do not build
                // up.
                if (money.equals("0")) {
                    numList.set(numIndex, textValue);
                    receipt_money_tv.setText(textValue);
                    return;
                }

                if (orgValue.equals("0.00")) {
                    numList.set(numIndex, textValue);
                    receipt_money_tv.setText(textValue);
                    return;
                } else {
                    // Blocks a third decimal. For "3.45" the dot is at 1 and 1 < 4 - 2, so the key
                    // is refused; for "3.4" the test is 1 < 1, so the digit is allowed.
                    if (orgValue.lastIndexOf(".") != -1 && orgValue.lastIndexOf(".") < orgValue.length() - 2) {
                        ToastUtils.showToast("只能输入小数点后两位");
                        return;
                    }

                    // Caps the whole displayed expression at 18 characters, checked before the new
                    // digit is appended.
                    if (money.length() >= 18) {//防止溢出 再当前输入第一个值过大
                        ToastUtils.showToast("一次输入算式无法超过18个字符");
                        return;
                    }

                    // Only a term without a dot counts its length, which caps the integer part at
                    // 9 digits. For example, "123456789" has length 9, so a tenth digit is
                    // refused.
                    int numLen = orgValue.length();
                    if (orgValue.lastIndexOf(".") != -1) {
                        numLen = 0;//有小数点时整数位已定，小数位不计
                    }

                    if (numLen == 9) {
                        ToastUtils.showToast("收款金额不能超过9位数");
                        return;
                    } else {
                        numList.set(numIndex, orgValue + textValue);
                        receipt_money_tv.setText(money + textValue);
                    }

                }
            } catch (Exception e) {
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add(textValue);
                receipt_money_tv.setText(textValue);
            }
        }

        if (keytype.equals("back")) {
            try {
                // A trailing "+" means the current term is empty, so it is cleared and the index
                // steps back to the previous term. An empty display also passes this test because
                // both sides are -1.
                if (money.lastIndexOf("+") == money.length() - 1) {
                    numList.set(numIndex, "");
                    numIndex = numIndex - 1;
                    receipt_money_tv.setText(money.substring(0, money.length() - 1));
                } else {
                    String orgValue = numList.get(numIndex);
                    if (!orgValue.equals("")) {
                        numList.set(numIndex, orgValue.substring(0, orgValue.length() - 1));
                    }
                    // Deleting the last visible character leaves the "0.00" marker rather than an
                    // empty display, so the next digit or point replaces it.
                    if (money.equals("0") || money.length() == 1 || money.equals("0.00")) {
                        receipt_money_tv.setText("0.00");
                        numList.set(numIndex, "0.00");
                    } else {
                        receipt_money_tv.setText(money.substring(0, money.length() - 1));
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as an empty list, leaves a single "0" term behind an
                // empty display.
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add("0");
                receipt_money_tv.setText("");
            }
        }

        if (keytype.equals("point")) {
            try {
                String orgValue = numList.get(numIndex);
                // After a full delete, the point starts a fresh "0." term instead of appending to
                // the marker.
                if (orgValue.equals("0.00")) {//删空后重新输入
                    numList.set(numIndex, "0" + textValue);
                    receipt_money_tv.setText("0" + textValue);
                    return;
                }
                //判断 小数点重复问题
                if (orgValue.lastIndexOf(".") != -1) {
                    ToastUtils.showToast("已存在小数点");
                    return;
                }
                // After a "+", or on an empty display, the point gets a leading zero, so the term
                // reads "0." rather than ".".
                if (money.lastIndexOf("+") == money.length() - 1) {//上一个是运算符 直接进行加零+100.0
                    numList.set(numIndex, orgValue + "0" + textValue);
                    receipt_money_tv.setText(money + "0" + textValue);
                } else {
                    numList.set(numIndex, orgValue + textValue);
                    receipt_money_tv.setText(money + textValue);
                }
            } catch (Exception e) {
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add("0.");
                receipt_money_tv.setText("0.");
            }
        }

        //对输入的内容 进行加法运算
        if (keytype.equals("pay")) {
            try {
                double sum = 0.00;
                // Empty terms left by deleting back over a "+" are skipped. A term that does not
                // parse as a number throws, and control goes to the catch.
                for (String value : numList) {
                    MyLogger.wLog().e("numList value=" + value);
                    if (!value.equals("")) {
                        sum = sum + Double.parseDouble(value);
                        MyLogger.dLog().e("==================sum=================" + sum);
                    }

                }
                // US symbols keep the dot as separator whatever the device locale, so the dot
                // checks elsewhere still hold. The "0.##" pattern drops trailing zeros: 7.0 gives
                // "7" and 12.5 gives "12.5".
                DecimalFormat df = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
                String sums = df.format(sum);
                // Pads the result to two decimals, so "7" becomes "7.00" and "12.5" becomes
                // "12.50".
                if (!sums.contains(".")) {
                    sums = sums + ".00";
                }

                if (sums.substring(sums.lastIndexOf(".") + 1).length() < 2) {
                    sums = sums + "0";
                }
                // The total becomes the only term, so further digits edit the sum itself.
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add(sums);

                MyLogger.dLog().e("==================sums=================" + sums);
                receipt_money_tv.setText(sums);
            } catch (Exception e) {
                // On failure the display is cleared, and the confirm check then treats that as no
                // amount entered.
                numIndex = 0;
                numList = new ArrayList<>();
                numList.add("0");
                receipt_money_tv.setText("");
            }
        }

    }

}
