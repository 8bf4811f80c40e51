// Stand-in for ShareSDK: the WeChat platform name.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";
    /** The same name, as the app also reads it. */
    public static final String p = NAME;

    private Wechat() {}
}
