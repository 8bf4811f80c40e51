// Stand-in for ShareSDK: the WeChat moments platform name.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";
    /** The same name, as the app reads it. */
    public static final String l = NAME;

    private WechatMoments() {}
}
