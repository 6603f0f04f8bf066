/*
 * Shows a full-screen dialog with an advertisement image and passes every click to a
 * DialogListener rather than acting itself. The Advertisement comes from the Bundle under "adver",
 * and Picasso loads its alert image URL. The background and the close button both call dismiss,
 * the image calls jumpWeb and the text view calls dotNever, so the listener must close the dialog
 * itself when needed.
 */
package com.ralretro.huiwallet.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.bean.Advertisement;

public class AdvertisementDialog extends Dialog {

    private Context mContext;
    private Bundle mBundle;

    private RelativeLayout mAdvertisement;
    private ImageView mClose;
    private TextView mNever;
    private ImageView mImageAdv;
    /**
     * Must be set before the dialog is shown; every click handler calls it without a null check.
     */
    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    public AdvertisementDialog(@NonNull Context context, Bundle bundle) {
        super(context, R.style.dialog_custom);
        mContext = context;
        mBundle = bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advertisement_dialog);
        setCanceledOnTouchOutside(true);
        // setContentView must come first, because init looks up its views in this layout.
        setDialog();
        init();
    }

    private void setDialog() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Width and height are taken from the display's pixel size, e.g. 1080 x 1920 on such a
        // screen, so the window covers the whole screen.
        lp.width = d.widthPixels; // 设置dialog为全屏大小
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);
    }

    private void init() {
        // The Bundle must hold a Serializable Advertisement under "adver"; otherwise advertisement
        // is null and the next line throws.
        Advertisement advertisement =    (Advertisement) mBundle.getSerializable("adver");
        String picUrl = advertisement.getAlert_img();
        mAdvertisement = (RelativeLayout) findViewById(R.id.img_advertisement);
        mClose = (ImageView) findViewById(R.id.img_close);
        mNever = (TextView) findViewById(R.id.img_never);
        mImageAdv = (ImageView) findViewById(R.id.img_adv_pic);
        addEvent(picUrl);
    }

    private void addEvent(String pic) {
        // fit() makes Picasso wait until the ImageView has been measured and then scale the image
        // to that size.
        Picasso.with(mContext).load(pic).fit().into(mImageAdv);
        mAdvertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogListener.dismiss();
            }
        });
        mImageAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogListener.jumpWeb();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogListener.dismiss();
            }
        });
        mNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogListener.dotNever();
            }
        });
    }

    /**
     * Receives the dialog's clicks; the dialog itself never dismisses, opens a page or records a
     * choice.
     */
    public interface DialogListener{
        void dismiss();
        void jumpWeb();
        void dotNever();
    }
}
