/*
 * Mutable process-wide state: the app version, token, ID-card image paths and screen metrics. The
 * image paths start as null and the other fields start at their defaults until code assigns them.
 */
package com.ralretro.huiwallet.config;

public class FusionField {
    public static int currentCode;                  //当前APP版本号
    public static String currentVersion;            //当前APP版本名
    public static String tokenId;                   //token
    public static String frontImg = null;          //身份证正面
    public static String backImg = null;           //身份证反面
    public static String handImg = null;           //手里证件

    public static float deviceDensity;//设备像素密度
    public static int devicePixelsWidth;//设备宽度
    public static int devicePixelsHeight;//设备高度
}
