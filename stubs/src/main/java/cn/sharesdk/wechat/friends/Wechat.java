// Stand-in for ShareSDK: the WeChat platform name.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {}
}
