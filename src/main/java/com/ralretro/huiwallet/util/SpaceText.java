/*
 * TextWatcher that rewrites the whole text into groups of four characters after every edit and
 * puts the cursor back after the same number of non-space characters. Replacing the text fires
 * afterTextChanged again, so mFormatting turns that nested call into a no-op.
 */
package com.ralretro.huiwallet.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框每 4 位自动加空格（银行卡号），取值时需去掉空格
 */
public class SpaceText implements TextWatcher {

    private final EditText mEditText;
    private boolean mFormatting;    //自己修改文字时不再处理

    public SpaceText(EditText editText) {
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mFormatting) {
            return;
        }
        String text = s.toString();
        // 光标前的非空格字符个数，格式化后据此恢复光标
        int cursor = mEditText.getSelectionEnd();
        // getSelectionEnd is -1 when there is no selection; any out-of-range value falls back to
        // the end of the text.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        int charsBeforeCursor = text.substring(0, cursor).replace(" ", "").length();

        String raw = text.replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                formatted.append(' ');
            }
            formatted.append(raw.charAt(i));
        }
        if (formatted.toString().equals(text)) {
            return;
        }

        mFormatting = true;
        s.replace(0, s.length(), formatted);
        mFormatting = false;

        // Adds one space per full group before the cursor, but a cursor right at the end of a
        // group stays before the space: 5 chars gives 5+1=6, 4 chars gives 4+0=4, 9 chars gives
        // 9+2=11.
        int newCursor = charsBeforeCursor + (charsBeforeCursor > 0 ? (charsBeforeCursor - 1) / 4 : 0);
        mEditText.setSelection(Math.min(newCursor, s.length()));
    }
}
