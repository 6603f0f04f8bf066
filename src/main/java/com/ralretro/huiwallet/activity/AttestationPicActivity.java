/*
 * Handles the ID-photo step of real-name verification, following the flow the class comment sets
 * out. onClick either starts choosePic for a slot or checks that all three FusionField paths are
 * set before moving on. choosePic records the slot, makes sure permissions are granted, and starts
 * the camera or gallery. onActivityResult writes the result to a scratch file, shrinks it with
 * limitSize, and renames it over the slot's file before updating FusionField and the preview.
 * mSlot is the state shared between the request and its result, so a result is always filed under
 * the slot chosen last.
 */
package com.ralretro.huiwallet.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralretro.huiwallet.R;
import com.ralretro.huiwallet.common.BaseActivity;
import com.ralretro.huiwallet.config.EventBusCode;
import com.ralretro.huiwallet.config.FusionCode;
import com.ralretro.huiwallet.config.FusionField;
import com.ralretro.huiwallet.util.ToastUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 实名认证第二步: 拍摄或从相册选择身份证正面、反面、手持三张照片。
 * 照片存到 FusionCode.USER_PIC_PATH, 路径记在 FusionField (UploadService 认证成功后上传),
 * 然后把 userName、userIdNum 传给 AttestationBankActivity。收到 ATTESTATION_FINISH 时关闭。
 */
public class AttestationPicActivity extends BaseActivity {

    /**
     * Slot numbers index FILE_NAMES, so each slot maps to a fixed file name and a retake
     * overwrites the same file.
     */
    private static final int SLOT_FRONT = 0;
    private static final int SLOT_BACK = 1;
    private static final int SLOT_HAND = 2;
    /**
     * 相机或相册先写到这里, 是图片才替换该位置的照片 (取消或失败时原照片不动)
     */
    private static final int SLOT_NEW = 3;
    private static final String[] FILE_NAMES = {"id_front.jpg", "id_back.jpg", "id_hand.jpg", "id_new.jpg"};
    private static final int REQUESTCODE_PERMISSION = 13;

    @BindView(R.id.attestationPic_frontImg)
    ImageView mAttestationPicFrontImg;
    @BindView(R.id.attestationPic_backImg)
    ImageView mAttestationPicBackImg;
    @BindView(R.id.attestationPic_handImg)
    ImageView mAttestationPicHandImg;

    private String userName;
    private String userIdNum;
    /**
     * 正在选择的是哪一张 (SLOT_*), 相机返回后按它存放照片
     */
    private int mSlot;

    @Override
    public int getContentViewId() {
        return R.layout.activity_attestation_pic;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setBarDark(this);
        initTitle("实名认证");
        // The check keeps a second register call from throwing when this method runs again on the
        // same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        userName = getIntent().getStringExtra("userName");
        userIdNum = getIntent().getStringExtra("userIdNum");
    }

    @OnClick({R.id.attestationPic_frontImg, R.id.attestationPic_backImg, R.id.attestationPic_handImg, R.id.attestationPic_nextTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attestationPic_frontImg:
                choosePic(SLOT_FRONT);
                break;
            case R.id.attestationPic_backImg:
                choosePic(SLOT_BACK);
                break;
            case R.id.attestationPic_handImg:
                choosePic(SLOT_HAND);
                break;
            case R.id.attestationPic_nextTv:
                // The three checks run in order front, back, hand, and only the first missing
                // photo is reported. The paths come from FusionField, so photos chosen on an
                // earlier visit to this screen also count.
                if (FusionField.frontImg == null) {
                    ToastUtils.showToast("请上传身份证正面照片");
                    return;
                }
                if (FusionField.backImg == null) {
                    ToastUtils.showToast("请上传身份证反面照片");
                    return;
                }
                if (FusionField.handImg == null) {
                    ToastUtils.showToast("请上传手持身份证照片");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("userName", userName);
                bundle.putString("userIdNum", userIdNum);
                jumpToPage(AttestationBankActivity.class, bundle);
                break;
        }
    }

    /**
     * 选择拍照还是相册 (先确保有相机和存储权限)
     */
    private void choosePic(int slot) {
        // mSlot is saved first so that onRequestPermissionsResult can repeat the same choice after
        // the user grants access.
        mSlot = slot;
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If any one permission is missing, both are requested together and the method returns.
        // The dialog only appears on a later call with everything granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, REQUESTCODE_PERMISSION);
                return;
            }
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 is "拍照" (take photo); any other index opens the gallery picker.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FusionCode.IMAGE_UNSPECIFIED);
                            startActivityForResult(intent, FusionCode.REQUESTCODE_PICK);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUESTCODE_PERMISSION) {
            return;
        }
        // A single denial stops the flow with a toast. The user has to tap the image again to
        // retry.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showToast("请允许使用相机和存储权限");
                return;
            }
        }
        // An empty grantResults, as on a cancelled request, matches no loop case, and this check
        // keeps it from reopening the dialog.
        if (grantResults.length > 0) {
            choosePic(mSlot);
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = picFile(SLOT_NEW);
        // Deleting the scratch file first means that, after the camera returns, taken.exists() is
        // true only if the camera actually wrote a new picture.
        file.delete();
        // 7.0 起不能把 file:// 交给其他应用, 改用 FileProvider
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, FusionCode.PKG_NAME + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The grant flags let the camera app write to the FileProvider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, FusionCode.REQUESTCODE_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one from another request code, leaves every slot file and
        // FusionField untouched.
        if (resultCode != RESULT_OK
                || (requestCode != FusionCode.REQUESTCODE_TAKE && requestCode != FusionCode.REQUESTCODE_PICK)) {
            return;
        }
        File file = picFile(mSlot);
        File taken = picFile(SLOT_NEW);
        try {
            if (requestCode == FusionCode.REQUESTCODE_PICK) {
                if (data == null || data.getData() == null) {
                    return;
                }
                // Gallery content is copied into the scratch file, so both sources reach the same
                // size check and rename.
                copyUri(data.getData(), taken);
            }
            // These checks short-circuit in order: no file, then not decodable, then rename
            // failure. Each one leaves the slot's previous photo in place. renameTo replaces the
            // slot file only once the new image has passed limitSize.
            if (!taken.exists() || !limitSize(taken) || !taken.renameTo(file)) {
                ToastUtils.showToast("图片读取失败,请重新选择");
                return;
            }
        } catch (IOException e) {
            ToastUtils.showToast("图片读取失败,请重新选择");
            return;
        }
        switch (mSlot) {
            case SLOT_FRONT:
                FusionField.frontImg = file.getAbsolutePath();
                break;
            case SLOT_BACK:
                FusionField.backImg = file.getAbsolutePath();
                break;
            // default covers SLOT_HAND; SLOT_NEW never reaches here, because mSlot is only ever
            // set from the three photo slots.
            default:
                FusionField.handImg = file.getAbsolutePath();
                break;
        }
        showPic(mSlot);
    }

    /**
     * 认证完成 (AttestationBankActivity 发出) 时随其他认证页面一起关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String code) {
        if (EventBusCode.ATTESTATION_FINISH.equals(code)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示该位置的照片; 重拍会覆盖同一文件, 所以不走内存缓存
     */
    private void showPic(int slot) {
        // The chained ternaries map anything that is neither front nor back to the hand photo and
        // its view.
        String path = slot == SLOT_FRONT ? FusionField.frontImg : slot == SLOT_BACK ? FusionField.backImg : FusionField.handImg;
        ImageView imageView = slot == SLOT_FRONT ? mAttestationPicFrontImg : slot == SLOT_BACK ? mAttestationPicBackImg : mAttestationPicHandImg;
        // A null path means that slot has no photo yet, and the ImageView keeps its current
        // content.
        if (path != null) {
            Picasso.with(this).load(new File(path)).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .fit().centerInside().into(imageView);
        }
    }

    private static File picFile(int slot) {
        File dir = new File(FusionCode.USER_PIC_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every slot resolves to the same directory. mkdirs runs only when the directory is
        // missing.
        return new File(dir, FILE_NAMES[slot]);
    }

    /**
     * 把相册返回的 Uri 内容复制到 file
     */
    private void copyUri(Uri uri, File file) throws IOException {
        // openInputStream can return null for some providers, and that case is turned into an
        // IOException so the caller shows its failure toast.
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // The copy runs in 8 KB chunks until read returns -1. Both streams are closed in
            // finally, even if a write fails.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * 超过 FusionCode.PICSIZELIMIT 时缩小并重新压缩为 JPEG。返回 false 表示不是图片。
     */
    private static boolean limitSize(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the dimensions are read and no bitmap is allocated. An
        // outWidth of 0 or less means the file could not be decoded as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0) {
            return false;
        }
        // A file already within the limit is kept byte for byte, so no re-encoding happens.
        if (file.length() <= FusionCode.PICSIZELIMIT) {
            return true;
        }
        options.inSampleSize = 1;
        // The sample size doubles until the longer side is at most 1600 pixels. For example, a
        // 4000x3000 photo gives 4000, then 2000, then 1000, so inSampleSize is 4 and the bitmap
        // decodes at about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1600) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return false;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        // Quality starts at 90 and drops by 10 after each attempt. The loop stops once the output
        // fits or quality reaches 10, so the lowest quality actually tried is 20, and that output
        // is kept even if it is still too large.
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > FusionCode.PICSIZELIMIT && quality > 10);
        bitmap.recycle();
        // The compressed bytes overwrite the same file that was measured, so the caller's rename
        // moves the smaller version.
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return true;
    }
}
