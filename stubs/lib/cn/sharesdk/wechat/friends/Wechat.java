// Stand-in for ShareSDK's WeChat platform class (not served by any registry): only the member this
// app uses, its NAME.
package cn.sharesdk.wechat.friends;

/** Platform name for ShareSDK.getPlatform. */
public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
