// Stand-in for lib_zxing's CodeUtils (not served by any registry): only the member this app calls.
// The QR encoding itself is done by com.google.zxing:core (QRCodeWriter).
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** QR code bitmaps. */
public final class CodeUtils {
    private CodeUtils() {
    }

    /**
     * A black-on-white QR code of text, w x h pixels (larger if the code needs it), with logo drawn
     * in the middle on a white square when logo is non-null. Null if text cannot be encoded.
     */
    public static Bitmap createImage(String text, int w, int h, Bitmap logo) {
        if (text == null || text.isEmpty() || w <= 0 || h <= 0) {
            return null;
        }
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            // High error correction so the code still reads with a logo over its middle.
            hints.put(EncodeHintType.ERROR_CORRECTION,
                    logo != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h, hints);
        } catch (Exception e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
            drawLogo(bitmap, logo);
        }
        return bitmap;
    }

    private static void drawLogo(Bitmap code, Bitmap logo) {
        int size = Math.min(code.getWidth(), code.getHeight()) / 5;
        float scale = Math.min((float) size / logo.getWidth(), (float) size / logo.getHeight());
        int lw = Math.max(1, Math.round(logo.getWidth() * scale));
        int lh = Math.max(1, Math.round(logo.getHeight() * scale));
        int left = (code.getWidth() - lw) / 2;
        int top = (code.getHeight() - lh) / 2;
        int pad = Math.max(2, size / 12);
        Canvas canvas = new Canvas(code);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        canvas.drawRect(left - pad, top - pad, left + lw + pad, top + lh + pad, white);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + lw, top + lh), paint);
    }
}
