package com.ralretro.huiwallet.util;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Picasso 图片加载
 */
public class PicassoUtils {

    private static PicassoUtils sInstance;

    private PicassoUtils() {
    }

    public static synchronized PicassoUtils getinstance() {
        if (sInstance == null) {
            sInstance = new PicassoUtils();
        }
        return sInstance;
    }

    /**
     * 加载网络图片
     *
     * @param context     上下文
     * @param holder      是否使用占位图和错误图
     * @param url         图片地址，为空时只显示占位图
     * @param placeholder 占位图
     * @param error       加载失败图
     * @param imageView   目标控件
     */
    public void loadImageViewHolder(Context context, boolean holder, String url, int placeholder, int error,
                                    ImageView imageView) {
        if (url == null || url.trim().length() == 0) {
            // Picasso 不接受空地址
            imageView.setImageResource(placeholder);
            return;
        }
        RequestCreator request = Picasso.with(context).load(url);
        if (holder) {
            request.placeholder(placeholder).error(error);
        }
        request.into(imageView);
    }
}
