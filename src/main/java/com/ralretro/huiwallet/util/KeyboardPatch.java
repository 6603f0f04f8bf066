package com.ralretro.huiwallet.util;

/**
 * 软键盘遮挡处理的占位类；实际处理见 SoftHideKeyBoardUtil
 */
public class KeyboardPatch {
}
